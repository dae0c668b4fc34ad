package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hik.common.os.hcmalarmdevicebusiness.HCMAlarmDeviceBussinessSDK;
import hik.common.os.hcmalarmdevicebusiness.OSADModelBridge;

/** Stands in for the native init of HCMAlarmDeviceBussinessSDK: keeps the bridge through which the native side mints alarmDevice objects. */
@Implements(HCMAlarmDeviceBussinessSDK.class)
public class ShadowHCMAlarmDeviceBussinessSDK {

    @Implementation
    protected static void init(OSADModelBridge bridge) {
        StandIn.get().bridges.put("alarmDevice", bridge);
    }
}
