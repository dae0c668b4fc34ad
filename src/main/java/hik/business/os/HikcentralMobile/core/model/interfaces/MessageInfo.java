package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A message handed to the record search.
 */
public interface MessageInfo {
}
