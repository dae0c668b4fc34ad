/*
 * Wraps the given factory in an OSTModelBridge and passes it to native init; a null factory throws
 * from the bridge constructor, so init never runs.
 */
package hik.common.os.hcmthirdpartybusiness;

/**
 * <dl>
 *  <dt>HCMThirdPartyBusinessSDK</dt>
 *  <dd>Description: 第三方资源业务SDK </dd>
 */
public class HCMThirdPartyBusinessSDK {

    // 初始化SDK
    private static native void init(OSTModelBridge modelBridge);

    /**
     * 初始化  初始化第三方资源业务SDK
     *
     * @param factory
     * @throws Exception
     */
    public static void initSDK(OSTModelFactory factory) throws Exception {
        init(new OSTModelBridge(factory));
    }
}
