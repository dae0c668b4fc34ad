package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.acsbusiness.domain.OSACLogicalResourceStateChangeMsgEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;

/** Stands in for the natives of OSACLogicalResourceStateChangeMsgEntity: a pushed state change of a door, elevator or radar (already applied to its record). */
@Implements(OSACLogicalResourceStateChangeMsgEntity.class)
public class ShadowOSACLogicalResourceStateChangeMsgEntity {

    @RealObject
    private OSACLogicalResourceStateChangeMsgEntity real;

    private StandIn.Message m() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResource() {
        return (IOSBLogicalResourceEntity) m().resource;
    }
}
