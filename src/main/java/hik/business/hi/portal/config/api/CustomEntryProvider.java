/*
 * Single factory method the host implements; it receives the Context to build the view with.
 */
package hik.business.hi.portal.config.api;

import android.content.Context;
import android.view.View;

/**
 * Supplies the view that replaces the avatar row of the "me" page.
 */
public interface CustomEntryProvider {
    View createView(Context context);
}
