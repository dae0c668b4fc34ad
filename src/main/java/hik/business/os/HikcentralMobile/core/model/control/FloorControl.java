package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.IUIFloor;
import hik.common.os.acsbusiness.domain.OSACFloorEntity;

/**
 * A floor of an elevator.
 */
public class FloorControl extends OSACFloorEntity implements IUIFloor {
}
