/*
 * A pushed face-match message that also gives the capturing resource.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A face-match push message.
 */
public interface FacialMatchMessage extends MessageEvent {

    AlarmResource getResource();
}
