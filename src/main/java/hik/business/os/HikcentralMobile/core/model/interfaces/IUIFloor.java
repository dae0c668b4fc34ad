/*
 * One elevator floor with its name and its lock and policy states as int codes.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A floor of an elevator.
 */
public interface IUIFloor {

    String getName();

    int getLockState();

    int getPolicyState();
}
