/*
 * A user-defined event, of which only the name is exposed.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A user-defined event.
 */
public interface CustomEvent {

    String getName();
}
