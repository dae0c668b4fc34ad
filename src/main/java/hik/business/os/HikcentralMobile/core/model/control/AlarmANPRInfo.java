/*
 * Exposes an ANPR alarm's vehicle brand, type and colour as the app's control types through
 * covariant overrides. Each getter reads the superclass entity and narrows it with an instanceof
 * check. A null entity, or one of another class, yields null rather than a ClassCastException.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleInfo;
import hik.common.os.alarmlog.datatype.OSAlarmANPRInfo;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;

/**
 * The vehicle of an ANPR alarm. Brand, type and colour are the vehicle SDK's entities, made by
 * the app's VehicleModelFactory.
 */
public class AlarmANPRInfo extends OSAlarmANPRInfo implements VehicleInfo {

    @Override
    public VehicleBrandControl getVehicleBrand() {
        OSUVehicleBrandEntity brand = super.getVehicleBrand();
        // For example, a plain OSUVehicleBrandEntity that is not a VehicleBrandControl returns
        // null.
        return brand instanceof VehicleBrandControl ? (VehicleBrandControl) brand : null;
    }

    @Override
    public VehicleTypeControl getVehicleType() {
        OSUVehicleTypeEntity type = super.getVehicleType();
        return type instanceof VehicleTypeControl ? (VehicleTypeControl) type : null;
    }

    @Override
    public VehicleColorControl getVehicleColor() {
        OSUVehicleColorEntity color = super.getVehicleColor();
        return color instanceof VehicleColorControl ? (VehicleColorControl) color : null;
    }
}
