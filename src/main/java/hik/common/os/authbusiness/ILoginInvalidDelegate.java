/*
 * Callback the host implements and registers through OSAUPortalService.setLoginInvalidDelegate.
 */
package hik.common.os.authbusiness;

import hik.common.os.xcfoundation.XCError;

/**
 * Told by the SDK when the server ends the session.
 */
public interface ILoginInvalidDelegate {
    void onLoginInvalid(XCError xcError);
}
