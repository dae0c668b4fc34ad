package hik.common.os.authbusiness;

import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 * <dt>OSAUPortalService</dt>
 * <dd>Description: 登录会话服务 (SDK) </dd>
 */
public class OSAUPortalService {

    /** Logs the user in on the server at address:port; fills error and returns false on failure. */
    public static native boolean login(String address, int port, String userName, String password, XCError error);

    /** Ends the current session on the server. */
    public static native boolean logout(XCError error);

    /** Keeps the current session alive; error tells an invalid session or too many failures. */
    public static native boolean keepAlive(XCError error);

    /** Logs in again with the last user, address and password. */
    public static native boolean reLogin(XCError error);

    /** Tells the SDK the application state: 0 foreground, 1 background. */
    public static native void setApplicationState(int state);

    /** Sets the delegate told when the server ends the session. */
    public static native void setLoginInvalidDelegate(ILoginInvalidDelegate delegate);
}
