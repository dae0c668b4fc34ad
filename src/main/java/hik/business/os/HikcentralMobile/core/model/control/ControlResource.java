/*
 * Declares only a name for resources that take commands.
 */
package hik.business.os.HikcentralMobile.core.model.control;

/**
 * A resource that takes commands (elevators).
 */
public interface ControlResource {

    String getName();
}
