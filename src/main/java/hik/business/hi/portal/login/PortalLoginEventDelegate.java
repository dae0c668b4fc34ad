/*
 * A host listener that, besides the shared login events, is the only receiver of a failed change
 * of user.
 */
package hik.business.hi.portal.login;

import hik.business.hi.portal.api.PortalListener;

/**
 * The host's receiver of the login events; it also hears a failed change of user.
 */
public interface PortalLoginEventDelegate extends PortalListener {
    void changeUserFailed();
}
