package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.IUIRecordPosition;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;

/**
 * A record position handed to playback.
 */
public class RecordPosition extends OSVRecordPositionEntity implements IUIRecordPosition {
}
