/*
 * Backs a tabbed pager with a fixed set of fragments and their titles. The constructor copies both
 * caller lists into its own lists. The pager then reads the count, the pages and the titles from
 * those copies, and getTabView builds a custom tab label from the same title list. Titles are
 * matched to fragments by index, so the title list must be at least as long as the fragment list,
 * or a title lookup throws IndexOutOfBoundsException.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.view.facepicture;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;

import java.util.ArrayList;
import java.util.List;

public class PersonSearchFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private Context context;


    public PersonSearchFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> tabList) {
        super(fm);
        this.context = context;
        // Copies the entries, so later changes to the caller's lists do not reach the pager.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.titles.clear();
        this.titles.addAll(tabList);
    }

    public View getTabView(int position) {
        // The view is inflated with a null parent, so the root layout params from the XML are not
        // applied, and the caller must attach the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_item_tablayout_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.tab_title_text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        tv.setText(titles.get(position));
        return view;
    }


    @Override
    public int getCount() {
        // Only the fragments set the page count; any extra titles are ignored.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
