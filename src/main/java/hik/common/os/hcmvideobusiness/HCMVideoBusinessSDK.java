package hik.common.os.hcmvideobusiness;

/**
 * <dl>
 * <dt>HCMVideoBusinessSDK</dt>
 * <dd>Description: 视频业务SDK </dd>
 */
public class HCMVideoBusinessSDK {

    // 初始化SDK
    private static native void init(OSVModelBridge modelBridge);

    /**
     * 初始化  初始化视频业务SDK
     *
     * @param modelFactory
     * @throws Exception
     */
    public static void initSDK(OSVModelFactory modelFactory) throws Exception {
        // OSVModelBridge throws here when modelFactory is null, so native init is never called
        // without a factory.
        init(new OSVModelBridge(modelFactory));
    }

}
