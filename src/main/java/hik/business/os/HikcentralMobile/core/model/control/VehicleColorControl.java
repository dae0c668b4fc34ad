package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleColor;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;

/**
 * A vehicle colour.
 */
public class VehicleColorControl extends OSUVehicleColorEntity implements IVehicleColor {
}
