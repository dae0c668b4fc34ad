/*
 * Wraps the supplied model factory in a bridge and passes that bridge to native initialization,
 * which may throw.
 */
package hik.common.os.acsbusiness;

public class HCMAccessControlBusinessSDK {
    private static native void init(OSACModelBridge bridge);

    public static void initSDK(OSACModelFactory factory) throws Exception {
        init(new OSACModelBridge(factory));
    }
}
