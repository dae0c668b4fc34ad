/*
 * The private constructor keeps the single eager instance. getSession asks OSBServer for the
 * logged-in user on every call, so no session is held here.
 */
package hik.common.hi.core.function.session;

import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBUserEntity;

/**
 * 当前登录会话：播放参数随带的会话信息。
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** The logged-in user's session (id and token), or null before login. */
    public Object getSession() {
        OSBUserEntity user = OSBServer.getLoginUser();
        // Typed as Object, so callers must cast it to the session type they expect.
        return user == null ? null : user.getSessionInfo();
    }
}
