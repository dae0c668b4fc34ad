/*
 * Immutable pair of a server address and a user name; the account page builds one from the stored
 * host and port each time the account changes.
 */
package hik.business.hi.portal.login.bean;

/**
 * The logged-in account: the server's address (https://host:port) and the user name.
 */
public class LoginInfo {

    private final String serverAddress;
    private final String userName;

    public LoginInfo(String serverAddress, String userName) {
        this.serverAddress = serverAddress;
        this.userName = userName;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getUserName() {
        return userName;
    }
}
