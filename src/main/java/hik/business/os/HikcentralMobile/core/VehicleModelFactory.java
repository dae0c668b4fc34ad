/*
 * Overrides the vehicle SDK's factory so that each entity it creates is a new object of the app's
 * own control class.
 */
package hik.business.os.HikcentralMobile.core;

import hik.business.os.HikcentralMobile.core.model.control.CarCheckUnitControl;
import hik.business.os.HikcentralMobile.core.model.control.VehicleBrandControl;
import hik.business.os.HikcentralMobile.core.model.control.VehicleColorControl;
import hik.business.os.HikcentralMobile.core.model.control.VehicleLogControl;
import hik.business.os.HikcentralMobile.core.model.control.VehicleTypeControl;
import hik.common.os.hcmvehiclebusiness.OSUModelFactory;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;

/**
 * The app's objects for the vehicle SDK: UVSS units and vehicle brands, colours and types.
 */
public class VehicleModelFactory extends OSUModelFactory {

    @Override
    public OSUCarCheckUnitEntity createCarCheckUnitEntity() {
        return new CarCheckUnitControl();
    }

    @Override
    public OSUVehicleBrandEntity createVehicleBrandEntity() {
        return new VehicleBrandControl();
    }

    @Override
    public OSUVehicleColorEntity createVehicleColorEntity() {
        return new VehicleColorControl();
    }

    @Override
    public OSUVehicleTypeEntity createVehicleTypeEntity() {
        return new VehicleTypeControl();
    }

    @Override
    public OSUVehicleLogEntity createVehicleLogEntity() {
        // Vehicle logs are created here as well, as VehicleLogControl.
        return new VehicleLogControl();
    }
}
