package hik.common.os.hcmbasebusiness.domain;

/**
 * <dl>
 * <dt>OSBAppConfigs</dt>
 * <dd>Description: 公共配置 </dd>
 */
public class OSBAppConfigs {

    /**
     * 接入方式
     * @return 接入方式 {@link hik.common.os.hcmbasebusiness.constant.OSBDeviceAceessType}
     */
    public static native int getDeviceAccessType();

    /**
     * 设置接入方式
     * @param deviceAccessType 接入方式
     */
    public static native void setDeviceAcessType(int deviceAccessType);

    /**
     * 设置录像离线下载、截图保存路径
     *
     * @param documentPath 录像离线下载、截图保存路径
     */
    public static native void setDocumentPath(String documentPath);

}
