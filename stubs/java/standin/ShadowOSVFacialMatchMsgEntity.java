package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchMsgEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;

/** Stands in for the natives of OSVFacialMatchMsgEntity: a pushed face match on a camera. */
@Implements(OSVFacialMatchMsgEntity.class)
public class ShadowOSVFacialMatchMsgEntity {

    @RealObject
    private OSVFacialMatchMsgEntity real;

    private StandIn.Message m() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResource() {
        return (IOSBLogicalResourceEntity) m().resource;
    }
}
