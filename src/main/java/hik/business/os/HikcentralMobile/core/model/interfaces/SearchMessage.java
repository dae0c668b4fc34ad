/*
 * The base of the messages that open retrieval; each one carries its content string.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A message that opens the retrieval screen.
 */
public interface SearchMessage {

    String getContent();
}
