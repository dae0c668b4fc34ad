/*
 * Host hook that PortalConfigManager stores; the boolean is the requested state.
 */
package hik.business.hi.portal.config.api;

/**
 * Turns the reception of push messages on or off.
 */
public interface PushSwitchDelegate {
    void setPushMessageEnabled(boolean enabled);
}
