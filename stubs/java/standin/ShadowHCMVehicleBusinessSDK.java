package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hik.common.os.hcmvehiclebusiness.HCMVehicleBusinessSDK;
import hik.common.os.hcmvehiclebusiness.OSUModelBridge;

/** Stands in for the native init of HCMVehicleBusinessSDK: keeps the bridge through which the native side mints vehicle objects. */
@Implements(HCMVehicleBusinessSDK.class)
public class ShadowHCMVehicleBusinessSDK {

    @Implementation
    protected static void init(OSUModelBridge bridge) {
        StandIn.get().bridges.put("vehicle", bridge);
    }
}
