/*
 * The vehicle of an alarm: plate, owner and phone, brand, type and colour, with int codes for the
 * direction and the country.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * The vehicle of an ANPR alarm.
 */
public interface VehicleInfo {

    String getPlateNumber();

    String getOwnerName();

    String getOwnerPhone();

    IVehicleBrand getVehicleBrand();

    IVehicleType getVehicleType();

    IVehicleColor getVehicleColor();

    int getVehicleDirectionType();

    int getCountry();
}
