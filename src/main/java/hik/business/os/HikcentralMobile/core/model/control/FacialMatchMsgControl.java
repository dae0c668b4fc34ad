/*
 * Wraps a pushed face-match message for the access message list. It reports a fixed face-match
 * type and narrows the matched resource and person to the app's types. getSource and getResource
 * return the same value.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.FacialMatchMessage;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonEvent;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchMsgEntity;

/**
 * A pushed face match, as the access message list shows it.
 */
public class FacialMatchMsgControl extends OSVFacialMatchMsgEntity implements FacialMatchMessage, PersonEvent {

    @Override
    public SUBSCRIPTION_MSG_TYPE getType() {
        // Always the face-match type, whatever the message holds.
        return SUBSCRIPTION_MSG_TYPE.FACIALMATCH;
    }

    @Override
    public AlarmResource getResource() {
        // A resource outside AlarmResource, or none, gives null.
        IOSBLogicalResourceEntity resource = getLogicalResource();
        return resource instanceof AlarmResource ? (AlarmResource) resource : null;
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
