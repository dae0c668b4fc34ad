package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordMsgEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

/** Stands in for the natives of OSACCardSwipeRecordMsgEntity: a pushed card swipe at a door (see CardSwipes). */
@Implements(OSACCardSwipeRecordMsgEntity.class)
public class ShadowOSACCardSwipeRecordMsgEntity {

    @RealObject
    private OSACCardSwipeRecordMsgEntity real;

    private StandIn.Message m() {
        return StandIn.get().rec(real);
    }

    private CardSwipes.Swipe swipe() {
        return (CardSwipes.Swipe) m().payload;
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResource() {
        return (IOSBLogicalResourceEntity) m().resource;
    }

    /** The reader knows no person: the card's holder is not sent with the push. */
    @Implementation
    protected OSBPersonEntity getPerson() {
        return null;
    }

    @Implementation
    protected String getEventName() {
        return swipe().eventName;
    }

    @Implementation
    protected String getEventTime() {
        return swipe().time;
    }

    @Implementation
    protected String getDescription() {
        return swipe().description;
    }
}
