package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A vehicle pass record.
 */
public interface IVehicleLog {

    String getPlateNumber();

    int getCountry();

    IVehicleColor getVehicleColor();

    IVehicleType getVehicleType();
}
