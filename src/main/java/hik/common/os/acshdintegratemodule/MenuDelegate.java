/*
 * Maps this module's menu keys to the fragment and title view the framework shows for each
 * navigation tab. Each title view is inflated fresh and stored in MenuTitleCache under its key, so
 * other code can reach the current title by key. Keys not handled here yield null from both
 * methods.
 */
package hik.common.os.acshdintegratemodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import hik.common.hi.framework.menu.interfaces.IHiMenuDelegateV2;
import hik.common.os.acshdintegratemodule.access.messagelist.view.AccessMessageFragment;
import hik.common.os.acshdintegratemodule.logicalresource.LogicalResourceFragment;
import hik.common.os.acshdintegratemodule.retrieval.RetrievalTabFragment;

/**
 * 导航页文件
 */

public class MenuDelegate implements IHiMenuDelegateV2 {
    @Override
    public Fragment getMenuFragment(String s) {
        // A switch on a null String throws NullPointerException, hence the early return.
        if (s == null) {
            return null;
        }

        // "acspad_person" is declared as a menu but has no case, so it gets a null fragment.
        switch (s) {
            case "acspad_resource":
                return new LogicalResourceFragment();
            case "acspad_accessrecord":
                return new AccessMessageFragment();
            case "acspad_invertigation":
                return new RetrievalTabFragment();
        }
        return null;
    }

    @Override
    public View getMenuTitle(Context context, String s) {
        View titleView = null;
        // Each call inflates a new view and replaces any view already cached under the same key.
        // An unknown key caches nothing and returns null.
        switch (s) {
            case "acspad_resource":
                titleView = LayoutInflater.from(context).inflate(R.layout.os_hchd_acs_access_logicalres_tab_title, null);
                MenuTitleCache.getInstance().putView("acspad_resource", titleView);
                break;
            case "acspad_accessrecord":
                titleView = LayoutInflater.from(context).inflate(R.layout.os_hchd_acs_acces_log_tab_title, null);
                // Only the access record title sets its text in code. The other two titles keep
                // whatever their layouts define.
                TextView textView = (TextView) titleView.findViewById(R.id.access_log_tab_title);
                textView.setText(R.string.os_hcm_DoorRecord);
                MenuTitleCache.getInstance().putView("acspad_accessrecord", titleView);
                break;
            case "acspad_invertigation":
                titleView = LayoutInflater.from(context).inflate(R.layout.os_hchd_acs_retrieval_tab_title, null);
                MenuTitleCache.getInstance().putView("acspad_invertigation", titleView);
                break;
            default:
                break;
        }
        return titleView;
    }

    @Override
    public boolean startMenuActivity(Context context, String s) {
        // Returning false leaves it to the framework to handle every menu, since this delegate
        // starts no activity itself.
        return false;
    }



}
