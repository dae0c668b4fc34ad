/*
 * Host hook that PortalConfigManager holds; the portal passes in the activity to start from.
 */
package hik.business.hi.portal.delegate;

import android.app.Activity;

/**
 * Opens the host's first-run guide after a login.
 */
public interface PortalGuideActivityDelegate {
    void startGuideActivity(Activity activity);
}
