/*
 * Builds a fixed set of XCError values and gathers them in AUTH_ERRORS. Each value pairs a numeric
 * code and a module name with a localized message read from the application's string resources.
 * Every message is fetched during class initialization, so HiModuleManager must be able to supply
 * the application context before this class is first touched. Most codes belong to the protocol
 * module; codes 1 and 2 belong to the auth business module. Several errors share one message: 261
 * and 1117 use the licence-not-activated text, 200, 293 and 1 the invalid-session text, and 206
 * and 227 the account-inactive text.
 */
package hik.common.os.authbusiness.error;

import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.auth.R;
import hik.common.os.xcfoundation.XCError;

/**
 * Holds no instance state; every member is static, so the class is used only through its fields.
 * Each message string is resolved once, in the language the context has at initialization. A later
 * locale change therefore leaves these texts unchanged until the process restarts.
 */
public class PortalErrorParser {

    /**
     * Module name paired with every error except ERROR_KEEPALIVE_MAX_FAILED and ERROR_PARAM_ERROR.
     * This includes ERROR_PARSE_FAILED, whose code is -1. Code and module together identify an
     * error, so both must be compared when matching one.
     */
    private static final String HCPROTOCOL_MODULE = "HCProtocolModule";
    /**
     * Module name used only by ERROR_KEEPALIVE_MAX_FAILED with code 1 and ERROR_PARAM_ERROR with
     * code 2. A new error under this module needs a code other than 1 or 2 to stay
     * distinguishable.
     */
    private static final String HCMAUTHBUSINESS_MODULE = "HCMAuthBusinessModule";

    /**
     * 激活失败
     */
    public static final XCError ERROR_INACTIVE_LINCENSE =
            new XCError(261, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_LicenseNotActivated));

    /**
     * 激活失败
     */
    public static final XCError ERROR_INACTIVE_PLATFORM =
            new XCError(1117, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_LicenseNotActivated));

    /**
     * 不支持HTTP
     */
    public static final XCError ERROR_ACCESS_HTTP =
            new XCError(1015, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_Usehttp));

    /**
     * 不支持HTTPS
     */
    public static final XCError ERROR_ACCESS_HTTPS =
            new XCError(1016, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_Usehttps));

    /**
     * 会话ID无效
     */
    public static final XCError ERROR_SESSIONID_INVALID =
            new XCError(200, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_InvalidSession));

    /**
     * 会话被踢
     */
    public static final XCError ERROR_SESSION_KICKEDOFF =
            new XCError(293, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_InvalidSession));

    /**
     * 用户首次登录
     */
    public static final XCError ERROR_USER_FIRST_LOGIN =
            new XCError(266, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_FirstLogin));

    /**
     * 管理员首次登录
     */
    public static final XCError ERROR_ADMIN_USER_FIRST_LOGIN =
            new XCError(256, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_AdminFirstLogin));

    /**
     * 密码过期
     */
    public static final XCError ERROR_PASSWORD_EXPIRE =
            new XCError(263, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_PasswordExpired));

    /**
     * 密码重置未改
     */
    public static final XCError ERROR_PASSWORD_RESET =
            new XCError(264, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_PasswordReset));

    /**
     * 密码强度低
     */
    public static final XCError ERROR_PASSWORD_STRENGTH_LOW =
            new XCError(265, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_PasswordNotStrong));

    /**
     * 用户不存在
     */
    public static final XCError ERROR_USER_NOT_EXIST =
            new XCError(201, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_UserNotExist));

    /**
     * 冻结用户登录
     */
    public static final XCError ERROR_USER_FREEZE =
            new XCError(206, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_AccountInActive));

    /**
     * 连接domain server失败
     */
    public static final XCError ERROR_CONNECT_DOMAIN_SERVER_FAILED =
            new XCError(205, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_LinkDomainServerFailed));

    /**
     * 风险账号不能登录
     */
    public static final XCError ERROR_LOGIN_ACCOUNT_RISK =
            new XCError(210, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_AccountExistRisk));

    /**
     * 验证码错误
     */
    public static final XCError ERROR_WRONG_VERIFICATION_CODE =
            new XCError(211, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_VerifyCodeError));

    /**
     * 验证码过期
     */
    public static final XCError ERROR_VERIFICATION_CODE_EXPIRE =
            new XCError(212, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_VerifyCodeTimeOut));

    /**
     * 密码错误
     */
    public static final XCError ERROR_WRONG_PASSWORD =
            new XCError(214, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_PasswordError));

    /**
     * 服务器公网地址无效
     */
    public static final XCError ERROR_SERVER_WAN_ADDRESS_INVALID =
            new XCError(260, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_IpAddressNotCorrect));

    /**
     * 服务器达到最大登录用户数
     */
    public static final XCError ERROR_SERVER_REACH_MAX_LOGIN_ACCOUNT =
            new XCError(203, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_LoggedNumberReachedUpperLimit));

    /**
     * 账号已过期，无法登录
     */
    public static final XCError ERROR_ACCOUNT_EXPIRE =
            new XCError(207, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_UserExpired));

    /**
     * 获取验证码失败
     */
    public static final XCError ERROR_GET_VERIFICATION_CODE_FAILED =
            new XCError(215, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_VerifyCodeGetFailed));

    /**
     * IP锁定
     */
    public static final XCError ERROR_IP_FREEZE =
            new XCError(262, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_ClientIPLocked));

    /**
     * 账号异常
     */
    public static final XCError ERROR_USER_INACTIVE =
            new XCError(227, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_AccountInActive));

    /**
     * 用户无权登录
     */
    public static final XCError ERROR_USER_PERMISSION_DENIED =
            new XCError(10, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_NoUserPermissions));

    /**
     * 旧密码错误
     */
    public static final XCError ERROR_OLD_PASSWORD_ERROR =
            new XCError(258, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_OldPasswordNotCorrect));

    /**
     * 计费校验无效
     */
    public static final XCError ERROR_BILL_INVALID =
            new XCError(225, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_LoginInvalid));

    /**
     * 计费校验过期
     */
    public static final XCError ERROR_BILL_EXPIRED =
            new XCError(226, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_LoginExpired));

    /**
     *  用户没有可用的角色
     */
    public static final XCError ERROR_USER_HAVE_NO_AVALIABLE_ROLE =
            new XCError(219, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_UserLinkedRolesExpired));

    /**
     * 心跳失败次数达最大
     */
    public static final XCError ERROR_KEEPALIVE_MAX_FAILED =
            new XCError(1, HCMAUTHBUSINESS_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_InvalidSession));

    /**
     * 参数错
     */
    public static final XCError ERROR_PARAM_ERROR =
            new XCError(2, HCMAUTHBUSINESS_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_ParamError));

    /**
     * 解析失败
     */
    public static final XCError ERROR_PARSE_FAILED =
            new XCError(-1, HCPROTOCOL_MODULE, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_ErrorInfo));

    /**
     * Lists all 32 errors declared above, once each and in declaration order. Static fields
     * initialize in textual order, so this array must stay after the fields it lists. If it moved
     * above them, its elements would be null. No two entries share a code within the same module,
     * and a newly declared error is absent here until it is added by hand.
     */
    public final static XCError[] AUTH_ERRORS = new XCError[]{
            ERROR_INACTIVE_LINCENSE,
            ERROR_INACTIVE_PLATFORM,
            ERROR_ACCESS_HTTP,
            ERROR_ACCESS_HTTPS,
            ERROR_SESSIONID_INVALID,
            ERROR_SESSION_KICKEDOFF,
            ERROR_USER_FIRST_LOGIN,
            ERROR_ADMIN_USER_FIRST_LOGIN,
            ERROR_PASSWORD_EXPIRE,
            ERROR_PASSWORD_RESET,
            ERROR_PASSWORD_STRENGTH_LOW,
            ERROR_USER_NOT_EXIST,
            ERROR_USER_FREEZE,
            ERROR_CONNECT_DOMAIN_SERVER_FAILED,
            ERROR_LOGIN_ACCOUNT_RISK,
            ERROR_WRONG_VERIFICATION_CODE,
            ERROR_VERIFICATION_CODE_EXPIRE,
            ERROR_WRONG_PASSWORD,
            ERROR_SERVER_WAN_ADDRESS_INVALID,
            ERROR_SERVER_REACH_MAX_LOGIN_ACCOUNT,
            ERROR_ACCOUNT_EXPIRE,
            ERROR_GET_VERIFICATION_CODE_FAILED,
            ERROR_IP_FREEZE,
            ERROR_USER_INACTIVE,
            ERROR_USER_PERMISSION_DENIED,
            ERROR_OLD_PASSWORD_ERROR,
            ERROR_BILL_INVALID,
            ERROR_BILL_EXPIRED,
            ERROR_USER_HAVE_NO_AVALIABLE_ROLE,
            ERROR_KEEPALIVE_MAX_FAILED,
            ERROR_PARAM_ERROR,
            ERROR_PARSE_FAILED
    };
}
