package hik.common.os.hcmbasebusiness;

/**
 * <dl>
 * <dt>HCMBaseBusinessSDK</dt>
 * <dd>Description: HCM基础业务SDK </dd>
 */

public class HCMBaseBusinessSDK {


    // 初始化SDK (传入工厂对象bridge给CPP)
    private static native void init(OSBModelBridge osbModelBridge);

    /**
     * 初始化  初始化基础业务SDK
     *
     * @param osbModelFactory
     * @throws Exception
     */
    public static void initSDK(OSBModelFactory osbModelFactory) throws Exception {
        // The bridge is constructed first, so an exception from it propagates out of initSDK and
        // native init is skipped.
        init(new OSBModelBridge(osbModelFactory));
    }

}
