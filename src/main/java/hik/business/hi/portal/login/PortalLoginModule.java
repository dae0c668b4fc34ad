/*
 * What the host calls to set the receiver of the login events.
 */
package hik.business.hi.portal.login;

/**
 * The login part of the portal, as the host sees it.
 */
public interface PortalLoginModule {
    void setLoginEventDelegate(PortalLoginEventDelegate delegate);
}
