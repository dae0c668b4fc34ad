/*
 * Gives only the name of a vehicle type.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A vehicle type.
 */
public interface IVehicleType {

    String getName();
}
