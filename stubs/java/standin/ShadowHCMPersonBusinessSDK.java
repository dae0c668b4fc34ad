package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hik.common.os.personanalysisbusiness.HCMPersonBusinessSDK;
import hik.common.os.personanalysisbusiness.OSPModelBridge;

/** Stands in for the native init of HCMPersonBusinessSDK: keeps the bridge through which the native side mints person objects. */
@Implements(HCMPersonBusinessSDK.class)
public class ShadowHCMPersonBusinessSDK {

    @Implementation
    protected static void init(OSPModelBridge bridge) {
        StandIn.get().bridges.put("person", bridge);
    }
}
