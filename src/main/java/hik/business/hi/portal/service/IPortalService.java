/*
 * The single call for opening the "me" page from an activity.
 */
package hik.business.hi.portal.service;

import android.app.Activity;

/**
 * Opens the portal's "me" page.
 */
public interface IPortalService {
    void startMePage(Activity activity);
}
