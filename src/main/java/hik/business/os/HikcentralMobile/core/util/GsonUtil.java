/*
 * Holds one Gson instance for the whole app; Gson is thread-safe, so every caller shares it.
 */
package hik.business.os.HikcentralMobile.core.util;

import com.google.gson.Gson;

/**
 * 共用的Gson实例。
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
