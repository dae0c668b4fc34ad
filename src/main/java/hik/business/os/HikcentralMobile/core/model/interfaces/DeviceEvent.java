/*
 * A pushed device message with its source resource and a description.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A device event.
 */
public interface DeviceEvent extends MessageEvent {

    AlarmResource getSource();

    String getDescription();
}
