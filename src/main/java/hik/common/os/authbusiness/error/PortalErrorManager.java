/*
 * Static helpers that match errors by value and scan the known error list in order.
 */
package hik.common.os.authbusiness.error;

import android.text.TextUtils;

import hik.common.os.xcfoundation.XCError;

/**
 * Compares errors (code and module) and finds the text of a login error in PortalErrorParser.
 */
public class PortalErrorManager {

    /**
     * A null on either side never matches, so two nulls compare unequal.
     */
    public static boolean equals(XCError first, XCError second) {
        if (first == null || second == null) {
            return false;
        }
        // The module is compared with TextUtils.equals, so two null modules count as equal.
        return first.getErrorCode() == second.getErrorCode()
                && TextUtils.equals(first.getErrorModule(), second.getErrorModule());
    }

    /**
     * The text of the known error with the same code and module, or defaultString when there is
     * none.
     */
    public static String getStringByErrorCode(XCError error, String defaultString) {
        // The first match in list order wins; a null error matches nothing.
        for (XCError known : PortalErrorParser.AUTH_ERRORS) {
            if (equals(known, error)) {
                return known.getErrorDescription();
            }
        }
        return defaultString;
    }
}
