/*
 * A pushed card-swipe message that also gives the resource swiped at.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A card-swipe push message.
 */
public interface CardSwipeMessage extends MessageEvent {

    AlarmResource getResource();
}
