/*
 * Defines the XCError codes the app branches on and the predicates that test them. Many names
 * share a value: several equal SUCCESS (0) and many equal NO_DATA_ERROR (404). Every comparison
 * funnels through isErrorCode, so a null error never matches any code. Two shared XCError
 * instances describe an invalid session and an empty result.
 */
package hik.business.os.HikcentralMobile.core.error;

import hik.common.os.xcfoundation.XCError;

/**
 * 业务接口结果（XCError错误码）的判断。
 */
public class XCResultChecker {

    public static final int SUCCESS = 0;
    /**
     * These names all equal 0, so testing against any of them gives the same answer as isSuccess.
     */
    public static final int CODE_SUCCESS = SUCCESS;
    /** 快照请求成功的错误码 */
    public static final int SNAPSHOT_REQUEST = SUCCESS;
    /** 门禁操作等期望的结果：成功 */
    public static final int EXPECTED_CODE = SUCCESS;

    /** 一般失败 */
    public static final int FAILURE_CODE = -1;

    /** 没有（更多）数据：按成功处理，列表显示已有内容 */
    public static final int NO_DATA_ERROR = 404;
    /**
     * Every name from here to CACHE_FALLBACK_CODE equals 404. Comparing against any of them is
     * equivalent, and no two of them can sit in the same switch.
     */
    public static final int CODE_EMPTY = NO_DATA_ERROR;
    public static final int TOLERATED_ERROR = NO_DATA_ERROR;
    public static final int TOLERATED_CODE = NO_DATA_ERROR;
    public static final int IGNORABLE_ERROR = NO_DATA_ERROR;
    public static final int IGNORABLE_ERROR_CODE = NO_DATA_ERROR;
    public static final int ACCEPTED = NO_DATA_ERROR;
    public static final int PARTIAL_SUCCESS = NO_DATA_ERROR;
    public static final int ACCEPTED_LOCATION_ERROR = NO_DATA_ERROR;
    public static final int CACHE_FALLBACK_CODE = NO_DATA_ERROR;

    /** 网络不可用、连接服务器失败 */
    public static final int ERROR_NO_NETWORK = 2;
    public static final int ERROR_CONNECT_FAILED = 3;
    /**
     * Equals ERROR_CONNECT_FAILED, so isNetworkError also reports true for it.
     */
    public static final int RETRYABLE_ERROR = ERROR_CONNECT_FAILED;

    /** 会话失效：由会话失效对话框统一提示，其它地方不再提示 */
    public static final int SILENT_ERROR = 200;
    /** 用户取消的操作，不提示 */
    public static final int OTHER_SILENT_ERROR = -2;

    /**
     * Shared static instances built with the silent-error and no-data codes, so the predicates
     * above match them by code.
     */
    public static final XCError SESSION_INVALID = new XCError(SILENT_ERROR, "HCMBaseBusiness");
    public static final XCError EMPTY_RESULT = new XCError(NO_DATA_ERROR, "HCMBaseBusiness");

    private XCResultChecker() {
    }

    /**
     * False for a null error, so null is never treated as success.
     */
    public static boolean isSuccess(XCError error) {
        return isErrorCode(error, SUCCESS);
    }

    /**
     * True only when the error's code equals the given code. For example, isSuccess(NO_DATA_ERROR,
     * e) accepts an empty result.
     */
    public static boolean isSuccess(int code, XCError error) {
        return isErrorCode(error, code);
    }

    public static boolean isErrorCode(XCError error, int code) {
        // Null-safe core of every predicate here: a null error is false for every code, 0
        // included.
        return error != null && error.getErrorCode() == code;
    }

    public static boolean isErrorEqual(int code, XCError error) {
        return isErrorCode(error, code);
    }

    public static boolean isErrorEqual(XCError error, int code) {
        return isErrorCode(error, code);
    }

    public static boolean isCodeOf(int code, XCError error) {
        return isErrorCode(error, code);
    }

    public static boolean matches(XCError error, int code) {
        return isErrorCode(error, code);
    }

    public static boolean hasCode(XCError error, int code) {
        return isErrorCode(error, code);
    }

    public static boolean isCode(XCError error, int code) {
        return isErrorCode(error, code);
    }

    public static boolean isError(XCError error, int code) {
        return isErrorCode(error, code);
    }

    public static boolean hasErrorCode(XCError error, int code) {
        return isErrorCode(error, code);
    }

    public static boolean checkResult(XCError error, int code) {
        return isErrorCode(error, code);
    }

    /**
     * 成功，或是可以当作成功的错误码
     */
    public static boolean isSuccessIgnoring(int ignoredCode, XCError error) {
        // Accepts 0 or the one tolerated code. With ignoredCode 404, a 404 error gives true, a
        // code 3 error gives false, and null gives false.
        return isSuccess(error) || isErrorCode(error, ignoredCode);
    }

    /**
     * Same test as isSuccessIgnoring with the arguments swapped.
     */
    public static boolean isSuccessOrIgnored(XCError error, int ignoredCode) {
        return isSuccessIgnoring(ignoredCode, error);
    }

    public static boolean isNetworkError(XCError error) {
        // True for code 2 or 3 only; any other code or null gives false.
        return isErrorCode(error, ERROR_NO_NETWORK) || isErrorCode(error, ERROR_CONNECT_FAILED);
    }
}
