/*
 * Supplies fragments and tab titles to a ViewPager through FragmentPagerAdapter, and inflates
 * custom tab views that carry those titles. setData stores both lists by reference and notifies
 * the pager. The lists are read by the same index, so they must have the same length and matching
 * order.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import hik.common.os.acshdintegratemodule.R;

import java.util.List;

/**
 * Fragment适配器
 */
public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;
    private Context context;

    public TabPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws NullPointerException if called before setData, because fragments is still unset.
        return fragments.get(position);
    }

    public void setData(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    public View createTabView(int position) {
        // Inflated with no parent, so the size of the tab's root element is left to the tab
        // container that receives it.
        View tabView = LayoutInflater.from(context).inflate(R.layout.os_hchd_acs_item_tablayout_tab, null);
        TextView titleText = tabView.findViewById(R.id.tab_title_text);
        titleText.setText(titles.get(position));
        return tabView;
    }

    @Override
    public int getCount() {
        // Returns 0 before setData, so the pager shows no pages; getPageTitle and createTabView
        // have no such guard and need titles to be set.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
