/*
 * Holds a server's address and port; until set, the address is null and the port is 0.
 */
package hik.common.os.hcmbasebusiness.param;

/**
 * <dl>
 * <dt>OSBServerInfo</dt>
 * <dd>Description: 登录的服务器 </dd>
 */
public class OSBServerInfo {

    private String mAddress;

    private int mPort;

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int port) {
        mPort = port;
    }
}
