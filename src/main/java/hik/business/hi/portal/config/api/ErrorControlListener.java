/*
 * Host hook that maps an XCError to user-facing text.
 */
package hik.business.hi.portal.config.api;

import hik.common.os.xcfoundation.XCError;

/**
 * Turns a login error into the text shown to the user.
 */
public interface ErrorControlListener {
    String getErrorMessage(XCError error);
}
