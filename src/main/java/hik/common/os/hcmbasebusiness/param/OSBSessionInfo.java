/*
 * Holds a session ID and a token as a pair, each set and read on its own; both stay null until
 * their setters run.
 */
package hik.common.os.hcmbasebusiness.param;

/**
 * <dl>
 * <dt>OSBSessionInfo</dt>
 * <dd>Description: 会话信息 </dd>
 */
public class OSBSessionInfo {

    private String mSessionID;

    private String mToken;

    public String getSessionID() {
        return mSessionID;
    }

    public void setSessionID(String sessionID) {
        mSessionID = sessionID;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }
}
