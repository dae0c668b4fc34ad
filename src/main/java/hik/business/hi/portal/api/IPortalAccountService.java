/*
 * Lets a caller reach the portal's account page through its own activity.
 */
package hik.business.hi.portal.api;

import android.app.Activity;

/**
 * Opens the portal's "me" page on its account row.
 */
public interface IPortalAccountService {
    void showAccountPage(Activity activity);
}
