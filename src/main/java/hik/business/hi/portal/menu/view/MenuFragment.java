/*
 * Builds the home tab's list in code, one text row per primary menu from PortalConfigManager,
 * labelled with the string resource found for the menu's key. A long press on any row turns on
 * edit mode. The flag is kept here and pushed to the hosting activity so its title bar can follow.
 */
package hik.business.hi.portal.menu.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;
import hik.business.hi.portal.base.BaseTabFragment;
import hik.business.hi.portal.config.PortalConfigManager;
import hik.common.hi.framework.menu.entity.HiMenu;
import hik.common.hi.framework.module.utils.ResourceUtil;

/**
 * The home tab listing the primary menus. A long press enters edit mode; the title bar's finish
 * button (or back) leaves it.
 */
public class MenuFragment extends BaseTabFragment {

    private boolean editMode = false;

    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(R.color.hi_portal_common_page_bg);
        for (HiMenu menu : PortalConfigManager.getInstance().getPrimaryMenus()) {
            // Inflated against the list for its layout parameters but not attached; the row is
            // added explicitly once its text and listener are set.
            TextView item = (TextView) inflater.inflate(R.layout.hi_portal_item_menu, list, false);
            item.setText(ResourceUtil.getStringId(inflater.getContext(), menu.getKey()));
            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setEditMode(true);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
            list.addView(item);
        }
        return list;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Only a BasePortalActivity host is told; under any other host the flag changes here
        // alone.
        if (getActivity() instanceof BasePortalActivity) {
            ((BasePortalActivity) getActivity()).updateEditMode(editMode);
        }
    }
}
