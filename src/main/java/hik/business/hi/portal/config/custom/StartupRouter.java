/*
 * Host hook that starts its page from the activity the portal passes in.
 */
package hik.business.hi.portal.config.custom;

import android.app.Activity;

/**
 * Opens the host's page shown once after an upgrade.
 */
public interface StartupRouter {
    void startActivity(Activity activity);
}
