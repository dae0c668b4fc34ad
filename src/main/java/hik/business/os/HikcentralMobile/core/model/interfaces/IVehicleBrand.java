/*
 * Gives only the name of a vehicle brand.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A vehicle brand.
 */
public interface IVehicleBrand {

    String getName();
}
