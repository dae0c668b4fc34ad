/*
 * Wraps the map model factory in a ModelOSMBridge and passes that bridge to native init.
 */
package hik.common.os.hcmmapbusiness;

public class HCMMapBusinessSDK {

    private static native void init(ModelOSMBridge modelOSMBridge);

    public static void initSDK(ModelOSMFactory modelOSMFactory) throws Exception {
        init(new ModelOSMBridge(modelOSMFactory));
    }

}
