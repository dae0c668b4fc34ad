package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hik.common.os.hcmvideobusiness.HCMVideoBusinessSDK;
import hik.common.os.hcmvideobusiness.OSVModelBridge;

/** Stands in for the native init of HCMVideoBusinessSDK: keeps the bridge through which the native side mints video objects. */
@Implements(HCMVideoBusinessSDK.class)
public class ShadowHCMVideoBusinessSDK {

    @Implementation
    protected static void init(OSVModelBridge bridge) {
        StandIn.get().bridges.put("video", bridge);
    }
}
