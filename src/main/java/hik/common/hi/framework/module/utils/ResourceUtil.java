/*
 * Looks up resource ids by name with getIdentifier in the app's own package, returning 0 when no
 * resource of that name and type exists.
 */
package hik.common.hi.framework.module.utils;

import android.content.Context;

/**
 * Looks resources up by name in the app's package (menus name their strings and images).
 */
public class ResourceUtil {

    public static int getStringId(Context context, String name) {
        // 0 means there is no string of that name, and it is not a usable resource id.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /** A drawable of that name, else a mipmap; 0 when there is neither. */
    public static int getImageResourceId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
