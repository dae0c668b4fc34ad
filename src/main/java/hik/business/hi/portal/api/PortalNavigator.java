/*
 * The same kind of contract as PortalNavigation, with the method named open.
 */
package hik.business.hi.portal.api;

import android.app.Activity;

/**
 * Opens the portal's "me" page.
 */
public interface PortalNavigator {
    void open(Activity activity);
}
