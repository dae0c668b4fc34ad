package hik.common.os.hcmvehiclebusiness;

/**
 * <dl>
 *  <dt>HCMVehicleBusinessSDK</dt>
 *  <dd>Description: 车辆业务SDK </dd>
 */
public class HCMVehicleBusinessSDK {

    // 初始化SDK
    private static native void init(OSUModelBridge modelBridge);

    /**
     * 初始化  初始化车辆业务SDK
     *
     * @param factory
     * @throws Exception
     */
    public static void initSDK(OSUModelFactory factory) throws Exception {
        // The bridge is constructed before native init, so an exception from it prevents init from
        // running.
        init(new OSUModelBridge(factory));
    }



}
