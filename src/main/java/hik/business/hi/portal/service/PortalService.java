/*
 * Lets a module's service register a listener for the portal's login events.
 */
package hik.business.hi.portal.service;

import hik.business.hi.portal.api.PortalListener;

/**
 * The portal's login events, for a module's service callback.
 */
public interface PortalService {
    void registerCallback(PortalListener callback);
}
