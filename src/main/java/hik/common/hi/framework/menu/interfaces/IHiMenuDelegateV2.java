/*
 * HiMenuManager calls getMenuFragment and getMenuTitle on the delegate of the module that owns the
 * key, and returns null itself when no such delegate exists.
 */
package hik.common.hi.framework.menu.interfaces;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A module's menus: the fragment and title view of each menu key it declares.
 */
public interface IHiMenuDelegateV2 {

    Fragment getMenuFragment(String menuKey);

    View getMenuTitle(Context context, String menuKey);

    boolean startMenuActivity(Context context, String menuKey);
}
