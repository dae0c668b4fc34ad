/*
 * Process-wide singleton that maps string tags to title views. Saving under an existing tag
 * replaces the earlier view, and getTitleView returns null for a tag that was never saved.
 */
package hik.business.os.alarmlog.hd.alarm.manager;

import android.view.View;

import java.util.HashMap;

public class HDFragmentTitleViewManager {

    private static HDFragmentTitleViewManager instance;

    private HashMap<String, View> mTitleView;

    private HDFragmentTitleViewManager() {
        mTitleView = new HashMap<>();
    }

    public static HDFragmentTitleViewManager getInstance() {
        // The lock covers only the lazy creation, so concurrent first calls still produce a single
        // instance.
        synchronized (HDFragmentTitleViewManager.class) {
            if (instance == null) {
                instance = new HDFragmentTitleViewManager();
            }
        }
        return instance;
    }

    public View getTitleView(String tag) {
        return mTitleView.get(tag);
    }

    public void saveTitleView(String tag, View titleView) {
        mTitleView.put(tag, titleView);
    }
}
