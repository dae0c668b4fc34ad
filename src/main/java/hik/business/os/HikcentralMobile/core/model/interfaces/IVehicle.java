/*
 * Gives only the name of a vehicle list.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A vehicle list.
 */
public interface IVehicle {

    String getName();
}
