/*
 * Pager adapter backed by a fragment list and a resource-type list supplied by the caller; index i
 * in both lists describes the same page. It reports 0 pages until setData is called. Page titles
 * and custom tab views both take their text from the type's string resource.
 */
package hik.business.os.HikcentralHD.view.view;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;

import java.util.List;

public class ResultPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private Context context;
    private List<LOGICAL_RESOURCE_TYPE> resourceTypes;

    public ResultPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public View getTabView(int position) {
        // The tab layout is inflated with no parent, and the caller attaches it as the tab's
        // custom view.
        View view = LayoutInflater.from(context).inflate(R.layout.os_hchd_item_tablayout_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_title_text);
        textView.setText(resourceTypes.get(position).getResId());
        return view;
    }

    public void setData(List<Fragment> fragmentList, List<LOGICAL_RESOURCE_TYPE> resourceTypes) {
        this.fragments = fragmentList;
        this.resourceTypes = resourceTypes;
        // The notification lets the ViewPager, and a TabLayout linked to it, pick up the new page
        // count.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returning 0 when there is no list lets the pager attach this adapter before setData.
        if (fragments == null) {
            return 0;
        }
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks for a page's fragment only when its manager does not already hold one for
        // that position.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(resourceTypes.get(position).getResId());
    }
}
