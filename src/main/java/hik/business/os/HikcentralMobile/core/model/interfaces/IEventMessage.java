package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Opens an event search.
 */
public interface IEventMessage extends SearchMessage {
}
