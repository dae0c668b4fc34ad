/*
 * Fills the settings container with rows built by the modules. For each module in the "me" menu
 * map, HiItemViewManager gets the module name and its list of entries and returns row views. The
 * rows are appended in the order the map's keys iterate, which depends on the map the config
 * returns.
 */
package hik.business.hi.portal.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BaseTabFragment;
import hik.business.hi.portal.config.PortalConfigManager;
import hik.common.hi.framework.manager.HiItemViewManager;

import java.util.List;
import java.util.Map;

/**
 * The settings page: the rows the active modules add. A row's page replaces this page in its
 * container.
 */
public class SettingFragment extends BaseTabFragment {

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hi_portal_fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout rows = (LinearLayout) view.findViewById(R.id.hi_portal_settings_container);
        Map<String, List<String>> modules = PortalConfigManager.getInstance().getMeMenuModules();
        for (String moduleName : modules.keySet()) {
            // getId() is the id of the container holding this fragment, which lets a row's page
            // replace this fragment there.
            List<View> views = HiItemViewManager.getInstance().getSettingItemViewsOfModule(getContext(), getId(),
                    moduleName, modules.get(moduleName));
            // A module that returns no rows is skipped without adding anything.
            if (views == null) {
                continue;
            }
            for (View row : views) {
                rows.addView(row);
            }
        }
    }
}
