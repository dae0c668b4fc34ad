package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hik.common.os.authbusiness.ILoginInvalidDelegate;
import hik.common.os.authbusiness.OSAUPortalService;
import hik.common.os.xcfoundation.XCError;

/**
 * Stands in for the natives of OSAUPortalService: the login session on the server of the site
 * file (users and passwords, server address and port).
 */
@Implements(OSAUPortalService.class)
public class ShadowOSAUPortalService {

    @Implementation
    protected static boolean login(String address, int port, String userName, String password, XCError error) {
        return StandIn.get().login(address, port, userName, password, error);
    }

    @Implementation
    protected static boolean logout(XCError error) {
        return StandIn.get().logout(error);
    }

    @Implementation
    protected static boolean keepAlive(XCError error) {
        return StandIn.get().online(error);
    }

    /** Logs in again as the last user, on the address and port last logged in to. */
    @Implementation
    protected static boolean reLogin(XCError error) {
        StandIn s = StandIn.get();
        Site.User last = s.lastUser;
        if (last == null) {
            return StandIn.result(error, StandIn.ERR_INVALID_SESSION);
        }
        return s.login(s.address, s.port, last.name, last.password, error);
    }

    @Implementation
    protected static void setApplicationState(int state) {
        StandIn.get().applicationState = state;
    }

    @Implementation
    protected static void setLoginInvalidDelegate(ILoginInvalidDelegate delegate) {
        StandIn.get().loginInvalidDelegate = delegate;
    }

    static void fireLoginInvalid(Object delegate, XCError error) {
        ((ILoginInvalidDelegate) delegate).onLoginInvalid(error);
    }
}
