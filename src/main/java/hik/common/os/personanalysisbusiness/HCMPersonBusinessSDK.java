/*
 * Wraps the caller's model factory in a bridge and passes it to native initialization.
 */
package hik.common.os.personanalysisbusiness;

public class HCMPersonBusinessSDK {

    private static native void init(OSPModelBridge modelBridge);

    public static void initSDK(OSPModelFactory factory) throws Exception {
        init(new OSPModelBridge(factory));
    }
}
