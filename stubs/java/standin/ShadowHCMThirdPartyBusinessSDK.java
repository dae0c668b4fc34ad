package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hik.common.os.hcmthirdpartybusiness.HCMThirdPartyBusinessSDK;
import hik.common.os.hcmthirdpartybusiness.OSTModelBridge;

/** Stands in for the native init of HCMThirdPartyBusinessSDK: keeps the bridge through which the native side mints thirdParty objects. */
@Implements(HCMThirdPartyBusinessSDK.class)
public class ShadowHCMThirdPartyBusinessSDK {

    @Implementation
    protected static void init(OSTModelBridge bridge) {
        StandIn.get().bridges.put("thirdParty", bridge);
    }
}
