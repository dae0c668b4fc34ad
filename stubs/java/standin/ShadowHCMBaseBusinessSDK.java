package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hik.common.os.hcmbasebusiness.HCMBaseBusinessSDK;
import hik.common.os.hcmbasebusiness.OSBModelBridge;

/**
 * Stands in for the native init of HCMBaseBusinessSDK: the native library starts on the site file
 * and keeps the base bridge, through which it mints areas, sites, users, params, and (routed to
 * the registered delegates) logical resources and messages.
 */
@Implements(HCMBaseBusinessSDK.class)
public class ShadowHCMBaseBusinessSDK {

    @Implementation
    protected static void init(OSBModelBridge bridge) {
        StandIn.start().baseBridge = bridge;
    }
}
