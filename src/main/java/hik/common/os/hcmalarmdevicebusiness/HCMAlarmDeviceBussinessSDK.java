package hik.common.os.hcmalarmdevicebusiness;

/**
 * <dl>
 *  <dt>HCMAlarmDeviceBussinessSDK</dt>
 *  <dd>Description: 报警设备业务SDK </dd>
 */
public class HCMAlarmDeviceBussinessSDK {


    // 初始化SDK
    private static native void init(OSADModelBridge osadModelBridge);

    /**
     * 初始化  初始化报警设备业务SDK
     *
     * @param osadModelFactory
     * @throws Exception
     */
    public static void initSDK(OSADModelFactory osadModelFactory) throws Exception {
        // The bridge is built before native init runs, so if its constructor throws, init is never
        // called.
        init(new OSADModelBridge(osadModelFactory));
    }


}
