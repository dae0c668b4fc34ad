/*
 * Turns an XCError into localized user-facing text. It switches on the error code, then reads the
 * chosen string from the application context. Named codes come from XCResultChecker; a few
 * platform codes are matched as literals. Anything unmatched gets the unknown-error text.
 */
package hik.business.os.HikcentralMobile.core.error;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.AppContextHolder;
import hik.business.os.HikcentralMobile.core.R;
import hik.common.os.xcfoundation.XCError;

/**
 * 由XCError错误码得到界面上的提示文字。
 */
public class XCErrorMessage {

    private XCErrorMessage() {
    }

    public static String getMessage(XCError error) {
        Context context = AppContextHolder.getInstance().getContext();
        // A null error is treated as FAILURE_CODE (-1), which matches no case and falls to the
        // default text.
        int code = error == null ? XCResultChecker.FAILURE_CODE : error.getErrorCode();
        int resId;
        // Case labels must be distinct constants. SILENT_ERROR is 200 and NO_DATA_ERROR is 404, so
        // a new case equal to either, or to any alias of 404, will not compile.
        switch (code) {
            case XCResultChecker.SILENT_ERROR:
                resId = R.string.os_hcm_InvalidSession;
                break;
            case XCResultChecker.ERROR_NO_NETWORK:
                resId = R.string.os_hcm_LoadingFailedCheckNetwork;
                break;
            case XCResultChecker.ERROR_CONNECT_FAILED:
                resId = R.string.os_hcm_ServerException;
                break;
            case XCResultChecker.NO_DATA_ERROR:
                resId = R.string.os_hcm_ResourceNotExist;
                break;
            // Literal codes are matched directly; for example, an error whose code is 214 yields
            // the os_hcm_UserOrPasswordError text.
            case 10:
                resId = R.string.os_hcm_NoPermission;
                break;
            case 201:
                resId = R.string.os_hcm_UserNotExist;
                break;
            case 214:
                resId = R.string.os_hcm_UserOrPasswordError;
                break;
            default:
                resId = R.string.os_hcm_UnkonwError;
                break;
        }
        return context.getString(resId);
    }

    /**
     * Same result as getMessage for every input, null included.
     */
    public static String getErrorMessage(XCError error) {
        return getMessage(error);
    }
}
