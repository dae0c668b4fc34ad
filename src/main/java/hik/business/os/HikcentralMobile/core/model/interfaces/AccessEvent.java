/*
 * A pushed access message that adds a text description to MessageEvent.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * An access event.
 */
public interface AccessEvent extends MessageEvent {

    String getDescription();
}
