package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleType;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;

/**
 * A vehicle type.
 */
public class VehicleTypeControl extends OSUVehicleTypeEntity implements IVehicleType {
}
