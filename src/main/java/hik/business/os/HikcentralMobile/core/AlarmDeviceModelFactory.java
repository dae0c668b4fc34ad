/*
 * Overrides the alarm-device SDK's factory so that alarm inputs and radars are created as
 * AlarmInputControl and RadarControl, one new object per call.
 */
package hik.business.os.HikcentralMobile.core;

import hik.business.os.HikcentralMobile.core.model.control.AlarmInputControl;
import hik.business.os.HikcentralMobile.core.model.control.RadarControl;
import hik.common.os.hcmalarmdevicebusiness.OSADModelFactory;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADAlarmInputEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;

/**
 * The app's objects for the alarm-device SDK: alarm inputs and radars.
 */
public class AlarmDeviceModelFactory extends OSADModelFactory {

    @Override
    public OSADAlarmInputEntity createAlarmInputEntity() {
        return new AlarmInputControl();
    }

    @Override
    public OSADRadarEntity createRadarEntity() {
        return new RadarControl();
    }
}
