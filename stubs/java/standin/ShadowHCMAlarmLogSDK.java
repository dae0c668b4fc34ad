package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hik.common.os.alarmlog.HCMAlarmLogSDK;
import hik.common.os.alarmlog.IOSAlarmObjectFactory;

/** Stands in for the native init of HCMAlarmLogSDK: keeps the factory through which the native side makes alarm-log objects. */
@Implements(HCMAlarmLogSDK.class)
public class ShadowHCMAlarmLogSDK {

    @Implementation
    protected static void init(IOSAlarmObjectFactory factory) {
        StandIn.get().bridges.put("alarmLog", factory);
    }
}
