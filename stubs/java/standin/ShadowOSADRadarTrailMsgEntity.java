package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.List;

import hik.common.os.hcmalarmdevicebusiness.params.OSADRadarTrail;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarTrailMsgEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;

/** Stands in for the natives of OSADRadarTrailMsgEntity: a pushed radar trail message (its trails as the payload). */
@Implements(OSADRadarTrailMsgEntity.class)
public class ShadowOSADRadarTrailMsgEntity {

    @RealObject
    private OSADRadarTrailMsgEntity real;

    private StandIn.Message m() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResource() {
        return (IOSBLogicalResourceEntity) m().resource;
    }

    @Implementation
    protected List<OSADRadarTrail> getRadarTrails() {
        return StandIn.cast(m().payload);
    }
}
