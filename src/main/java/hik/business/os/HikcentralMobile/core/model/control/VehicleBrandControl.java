package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleBrand;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;

/**
 * A vehicle brand.
 */
public class VehicleBrandControl extends OSUVehicleBrandEntity implements IVehicleBrand {
}
