/*
 * Callbacks a module implements to learn the outcomes of login, logout, re-logout and change of
 * user from the portal.
 */
package hik.business.hi.portal.api;

/**
 * The portal's login events, for the modules.
 */
public interface PortalListener {
    void portalBeforeLogin();

    void portalBeforeLogout();

    void portalLoginSuccess();

    void portalLoginFailed();

    void portalReLogoutFinish();

    void changeUserSucess();
}
