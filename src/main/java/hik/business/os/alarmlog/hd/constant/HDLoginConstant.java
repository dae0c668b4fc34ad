/*
 * Shared login values: login and user type codes, server type codes, extra key names, a
 * cascaded-user name prefix and server version strings.
 */
package hik.business.os.alarmlog.hd.constant;

public class HDLoginConstant {
    public static final int NORMAL_LOGIN = 0;
    public static final int DOMAIN_LOGIN = 1;
    /**
     * Has the same value 1 as DOMAIN_LOGIN, so code comparing by value cannot tell the two apart.
     */
    public static final int PRO_DOMAIN_LOGIN = 1;
    // 专业版登录
    public static final int PRO_NORMAL_LOGIN = 2;
    public static final int NORMAL_USER = 0;
    // 跨域或跨平台用户
    public static final int CASCADED_USER = 1;

    public static final String CASCADED_USER_PREFIX = "RSM/";

    public static final String LOGIN_SERVER = "SERVER";
    public static final String LOGIN_PORT = "PORT";

    public static final String LOGIN_RETURN_INFO = "login_return_info";
    public static final String LOGIN_RETURN_SERVERS = "login_return_servers";
    public static final String LOGIN_REMAIN_ATTEMPTS = "Remaining attempts: ";

    public static final String PASSWORD_RISK = "PASSWORD_RISK";

    public static final int SERVER_TYPE_EXPRESS = 0;
    public static final int SERVER_TYPE_PRO = 1;

    public static final String CMS_VERSION = "CMS_VERSION";
    public static final String PRO_3_3_3 = "v3.3.3";
    public static final String PRO_3_3_4 = "v3.3.4";
    public static final String PRO_3_2_300 = "v3.02.300";



    /**
     * Not final, so this is one process-wide flag that any code can change at runtime.
     */
    public static boolean IS_EZ_LOGIN = false;
    public static final String EZ_SELECT_CODE = "ezSelectCode";

    //入口标识，从登录设置进入
    public static final int FROM_LOGIN_SETTING = 1;
}
