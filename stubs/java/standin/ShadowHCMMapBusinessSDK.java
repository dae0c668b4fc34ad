package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hik.common.os.hcmmapbusiness.HCMMapBusinessSDK;
import hik.common.os.hcmmapbusiness.ModelOSMBridge;

/** Stands in for the native init of HCMMapBusinessSDK: keeps the bridge through which the native side mints map objects. */
@Implements(HCMMapBusinessSDK.class)
public class ShadowHCMMapBusinessSDK {

    @Implementation
    protected static void init(ModelOSMBridge bridge) {
        StandIn.get().bridges.put("map", bridge);
    }
}
