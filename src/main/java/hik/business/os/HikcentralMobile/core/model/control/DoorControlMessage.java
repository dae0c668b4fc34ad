/*
 * Wraps a pushed card-swipe message for the access message list. It reports a fixed card-swipe
 * type, narrows the swiped resource and the person to the app's types, and exposes the door for
 * the door control panel. getSource and getResource give the same resource, and getDoorEntity
 * gives it only when it is a door.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessSearchMessage;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.CardSwipeMessage;
import hik.business.os.HikcentralMobile.core.model.interfaces.DetailInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUnlockableMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonEvent;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordMsgEntity;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

/**
 * A pushed card swipe at a door or elevator, as the access message list shows it. The door
 * control panel works on its door; the related-record search opens on its door and person.
 */
public class DoorControlMessage extends OSACCardSwipeRecordMsgEntity implements CardSwipeMessage, IUnlockableMsg, PersonEvent,
        AccessSearchMessage, DetailInfo {

    @Override
    public SUBSCRIPTION_MSG_TYPE getType() {
        // Always the card-swipe type, whatever the payload holds.
        return SUBSCRIPTION_MSG_TYPE.CARDSWIPERECORD;
    }

    @Override
    public AlarmResource getResource() {
        // A resource outside AlarmResource, or none, gives null.
        IOSBLogicalResourceEntity resource = getLogicalResource();
        return resource instanceof AlarmResource ? (AlarmResource) resource : null;
    }

    /** The related-record search takes no face picture from a swipe. */
    @Override
    public String getContent() {
        return null;
    }

    /** The door swiped at, or null for an elevator. */
    public OSACDoorEntity getDoorEntity() {
        IOSBLogicalResourceEntity resource = getLogicalResource();
        // Checks the ACS door entity type rather than the app's Door, so a door entity of the base
        // type is still returned.
        return resource instanceof OSACDoorEntity ? (OSACDoorEntity) resource : null;
    }

    @Override
    public AlarmResource getSource() {
        return getResource();
    }

    @Override
    public PersonControl getPerson() {
        // Null unless the person is a PersonControl.
        OSBPersonEntity person = super.getPerson();
        return person instanceof PersonControl ? (PersonControl) person : null;
    }
}
