/*
 * Gives only the name of a vehicle colour.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A vehicle colour.
 */
public interface IVehicleColor {

    String getName();
}
