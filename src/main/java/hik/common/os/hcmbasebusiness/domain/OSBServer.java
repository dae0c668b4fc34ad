/*
 * Exposes server and login-session details as static native calls, so no instance is needed and
 * the class holds no Java state of its own. setServerInfo is the only setter; every other member
 * reads a value back, with ints standing for type codes.
 */
package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.hcmbasebusiness.param.OSBLicenseDetails;
import hik.common.os.hcmbasebusiness.param.OSBServerInfo;

/**
 * <dl>
 * <dt>OSBServer</dt>
 * <dd>Description: 服务器 </dd>
 */

public class OSBServer {

    public static native String getHostAddress();

    public static native int getHostPort();

    public static native String getProductName();

    public static native int getProductType();

    public static native String getSoftwareVersion();

    public static native int getSoftwareType();

    public static native String getProtocolVersion();

    public static native int getServerType();

    public static native OSBLicenseDetails getLicenseDetails();

    public static native OSBUserEntity getLoginUser();

    /**
     * Takes a whole OSBServerInfo at once; there are no setters for single fields.
     */
    public static native void setServerInfo(OSBServerInfo serverInfo);

    /**
     * 登陆接入方式
     *
     * @return 登陆接入方式 {@link hik.common.os.hcmbasebusiness.constant.OSBAccessType}
     */
    public static native int getAccessType();

    /**
     * @return 服务器是否启用第三方资源
     */
    public static native boolean getThirdPartyEnable();

}
