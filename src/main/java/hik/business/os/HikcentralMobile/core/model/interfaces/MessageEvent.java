/*
 * The base of the pushed message types: each gives its SUBSCRIPTION_MSG_TYPE, its event name and
 * its event time as a string.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;

/**
 * A pushed message of the access message list (card swipe, face match ...).
 */
public interface MessageEvent {

    SUBSCRIPTION_MSG_TYPE getType();

    String getEventName();

    String getEventTime();
}
