/*
 * Records the client type and the client IP address a subsystem service alarm came from, both kept
 * as unparsed strings.
 */
package hik.common.os.alarmlog.datatype;

/**
 * 子系统服务信息
 */
public class OSAlarmSysServiceInfo {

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
