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

    /** The card's holder, one of the site's persons; null for a card the site doesn't know. */
    @Implementation
    protected OSBPersonEntity getPerson() {
        return Persons.entity(swipe().person);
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
