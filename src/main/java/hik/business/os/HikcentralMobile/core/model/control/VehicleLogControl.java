/*
 * Narrows a vehicle pass record's colour, type and brand from the SDK entities to the app's own
 * control classes.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleLog;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;

/**
 * A vehicle pass record (ANPR / UVSS).
 */
public class VehicleLogControl extends OSUVehicleLogEntity implements IVehicleLog {

    @Override
    public VehicleColorControl getVehicleColor() {
        OSUVehicleColorEntity color = super.getVehicleColor();
        // Each of these getters returns null both when the SDK has no value and when the value is
        // not the app's subclass. Callers cannot tell the two cases apart and must handle null.
        return color instanceof VehicleColorControl ? (VehicleColorControl) color : null;
    }

    @Override
    public VehicleTypeControl getVehicleType() {
        OSUVehicleTypeEntity type = super.getVehicleType();
        return type instanceof VehicleTypeControl ? (VehicleTypeControl) type : null;
    }

    @Override
    public VehicleBrandControl getVehicleBrand() {
        OSUVehicleBrandEntity brand = super.getVehicleBrand();
        return brand instanceof VehicleBrandControl ? (VehicleBrandControl) brand : null;
    }
}
