/*
 * Writes portal messages to the Android log at debug level, under the tag the caller passes in.
 */
package hik.business.hi.portal.utils;

import android.util.Log;

/**
 * The portal's debug log.
 */
public class PortalLog {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
