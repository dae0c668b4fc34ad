/*
 * One vehicle pass: the plate and its country code, the colour, type and brand, the owner's name,
 * the name of the passed resource, and the pass time as XCTime.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.common.os.xcfoundation.XCTime;

/**
 * A vehicle pass record.
 */
public interface IVehicleLog {

    String getPlateNumber();

    int getCountry();

    IVehicleColor getVehicleColor();

    IVehicleType getVehicleType();

    IVehicleBrand getVehicleBrand();

    String getOwnerName();

    /** The camera or UVSS the vehicle passed. */
    String getResourceName();

    XCTime getPassTime();
}
