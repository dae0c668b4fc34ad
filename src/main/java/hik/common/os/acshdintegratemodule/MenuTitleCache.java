/*
 * Process-wide singleton holding the most recent menu title view for each menu key, filled by
 * MenuDelegate.
 */
package hik.common.os.acshdintegratemodule;

import android.view.View;

import java.util.HashMap;

/**
 * 按菜单 key 缓存菜单标题 View
 */

public class MenuTitleCache {

    /**
     * Created lazily on first getInstance call.
     */
    private static MenuTitleCache instance;
    /**
     * Maps each key to the last view stored for it. A later put replaces the earlier view.
     */
    private HashMap<String, View> views = new HashMap<>();

    private MenuTitleCache() {
    }

    public static MenuTitleCache getInstance() {
        // The class lock ensures two threads calling at once cannot both create an instance.
        synchronized (MenuTitleCache.class) {
            if (instance == null) {
                instance = new MenuTitleCache();
            }
        }
        return instance;
    }

    public View getView(String key) {
        return views.get(key);
    }

    public void putView(String key, View value) {
        views.put(key, value);
    }
}
