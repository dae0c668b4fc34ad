/*
 * A holder for one tab: its key, text and icon resources, title views and fragment. Callers fill
 * it through the setters and find a tab with matchesTag. Every field is null or 0 until it is set.
 */
package hik.business.hi.portal.main;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * One bottom tab of the main screen: its menu key (tag), text, icon, title views and page.
 */
public class MainTabItem {

    private String tag;
    private int textRes;
    private int iconRes;
    private View titleView;
    private View extraView;
    private Fragment fragment;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTextRes() {
        return textRes;
    }

    public void setTextRes(int textRes) {
        this.textRes = textRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public View getExtraView() {
        return extraView;
    }

    public void setExtraView(View extraView) {
        this.extraView = extraView;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null key never matches, and neither does any key while the tag is unset; the comparison is
     * exact and case-sensitive.
     */
    public boolean matchesTag(String key) {
        return key != null && key.equals(tag);
    }
}
