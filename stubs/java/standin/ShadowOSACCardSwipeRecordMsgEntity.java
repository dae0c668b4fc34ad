package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordMsgEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;

/** Stands in for the natives of OSACCardSwipeRecordMsgEntity: a pushed card swipe at a door. */
@Implements(OSACCardSwipeRecordMsgEntity.class)
public class ShadowOSACCardSwipeRecordMsgEntity {

    @RealObject
    private OSACCardSwipeRecordMsgEntity real;

    private StandIn.Message m() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResource() {
        return (IOSBLogicalResourceEntity) m().resource;
    }
}
