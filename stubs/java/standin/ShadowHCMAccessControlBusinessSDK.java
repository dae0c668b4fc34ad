package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hik.common.os.acsbusiness.HCMAccessControlBusinessSDK;
import hik.common.os.acsbusiness.OSACModelBridge;

/** Stands in for the native init of HCMAccessControlBusinessSDK: keeps the bridge that mints floors and ACS objects. */
@Implements(HCMAccessControlBusinessSDK.class)
public class ShadowHCMAccessControlBusinessSDK {

    @Implementation
    protected static void init(OSACModelBridge bridge) {
        StandIn.get().acsBridge = bridge;
    }
}
