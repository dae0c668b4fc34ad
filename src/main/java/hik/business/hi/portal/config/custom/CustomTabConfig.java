/*
 * Supplies everything a tab needs: its page fragment, its label and icon resources, a title view,
 * and an extra view built from a Context.
 */
package hik.business.hi.portal.config.custom;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A tab supplied by the host in place of the portal's menu or "me" tab.
 */
public interface CustomTabConfig {
    Fragment getFragment();

    int getTextRes();

    int getIconRes();

    View getTitleView();

    View getExtraView(Context context);
}
