/*
 * Registration point for modules that want the portal's login and logout callbacks.
 */
package hik.business.hi.portal.api;

/**
 * The portal, as a module sees it: where it listens to the login events.
 */
public interface PortalEntry {
    void addPortalListener(PortalListener listener);
}
