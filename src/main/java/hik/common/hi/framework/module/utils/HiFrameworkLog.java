/*
 * Thin wrapper over Log.d, so framework debug output goes through one place.
 */
package hik.common.hi.framework.module.utils;

import android.util.Log;

/**
 * The framework's debug log.
 */
public class HiFrameworkLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
