package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Opens the access-record search.
 */
public interface AccessSearchMessage extends SearchMessage {
}
