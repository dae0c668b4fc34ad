/*
 * Supplies fragments to a ViewPager and builds a custom tab view for each page. The constructor
 * copies the caller's fragment and title lists into its own lists, so later changes to the
 * caller's lists do not reach it. Both lists are indexed by the same page position, so they must
 * have equal length and matching order.
 */
package hik.common.os.acshdintegratemodule.retrieval;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import hik.common.os.acshdintegratemodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 菜单页Adapter
 */
public class RetrievalTabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private Context context;

    public RetrievalTabPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.context = context;
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.titles.clear();
        this.titles.addAll(titles);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public View getTabView(int position) {
        // Inflates a fresh view with no parent on every call. The colour-state-list selector
        // changes the title colour with the view's selected state.
        View view = LayoutInflater.from(context).inflate(R.layout.os_hchd_acs_item_tablayout_tab, null);
        TextView title = view.findViewById(R.id.tab_title_text);
        title.setTextColor(context.getResources().getColorStateList(R.color.black_tab_text_color_selector));
        // The size is set in scaled pixels, so it follows the user's font-size setting.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        title.setText(titles.get(position));
        return view;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
