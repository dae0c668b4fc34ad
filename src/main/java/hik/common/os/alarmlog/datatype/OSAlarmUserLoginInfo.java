/*
 * Holds the client type and the client IP address of a user login alarm as plain strings, with no
 * parsing or validation.
 */
package hik.common.os.alarmlog.datatype;

/**
 * 用户登录信息
 */
public class OSAlarmUserLoginInfo {

    private String mClientType;

    private String mClientIP;

    public String getClientType() {
        return mClientType;
    }

    public void setClientType(String clientType) {
        mClientType = clientType;
    }

    public String getClientIP() {
        return mClientIP;
    }

    public void setClientIP(String clientIP) {
        mClientIP = clientIP;
    }
}
