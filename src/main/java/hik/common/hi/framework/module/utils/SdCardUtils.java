/*
 * Returns absolute path strings for locations on the external storage.
 */
package hik.common.hi.framework.module.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Paths on the external storage.
 */
public class SdCardUtils {

    /** The app's private folder on the external storage. */
    public static String getSdCardPrivateDirPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // Null when the external storage is not available, since getExternalFilesDir then returns
        // null.
        return dir == null ? null : dir.getAbsolutePath();
    }

    /** The root of the external storage. */
    public static String getSDCardBaseDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
