/*
 * Hosts the person-search screen: a title bar with back and filter buttons, a tab strip, and a
 * ViewPager of search pages. setPages gives each page this view as its filter listener, plus a
 * status callback that records which page index handles each SecondSearchStatus. showNotification
 * later uses that map to switch to the right page and hand it a picture for a second search. Pages
 * set the filter button through updateFilterButton, and onClick toggles it and reports the new
 * state to the current page.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.contract.AccessControlContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.AuthenticationFragment;
import hik.business.os.HikcentralHD.retrieval.personsearch.FacePictureFragment;
import hik.business.os.HikcentralHD.retrieval.personsearch.FileSearchFragment;
import hik.business.os.HikcentralHD.retrieval.personsearch.PersonSearchFragment;
import hik.business.os.HikcentralHD.retrieval.personsearch.constant.SecondSearchStatus;
import hik.business.os.HikcentralHD.retrieval.personsearch.contract.SecondSearchContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.facepicture.PersonSearchFragmentPagerAdapter;
import hik.business.os.HikcentralMobile.core.base.BaseView;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

/**
 * 人员检索页：标题栏（返回、页签、筛选按钮）与各检索页（抓拍、档案、认证）。
 * 各页把自己的检索方式报给本页，二次检索时据此切到对应页并检索。
 */
public class PersonSearchView extends BaseView implements AccessControlContract.FilterListener, View.OnClickListener {

    private final Activity activity;
    private ImageView backImage;
    private ImageView filterImage;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Same order as the adapter and tabs, so a pager position indexes this list directly.
     */
    private final List<Fragment> pages = new ArrayList<>();
    /**
     * Filled only when a page reports a status. A later report of the same status from another
     * page overwrites the index.
     */
    private final EnumMap<SecondSearchStatus, Integer> statusPages = new EnumMap<>(SecondSearchStatus.class);

    public PersonSearchView(Activity activity, View rootView) {
        super(activity, rootView);
        this.activity = activity;
    }

    /**
     * Use this instead of the constructor, which does not run onCreateView.
     */
    public static PersonSearchView create(Activity activity, View rootView) {
        PersonSearchView view = new PersonSearchView(activity, rootView);
        view.onCreateView();
        return view;
    }

    @Override
    protected void initView() {
        backImage = findViewById(R.id.person_search_back);
        filterImage = findViewById(R.id.person_search_filter);
        tabLayout = findViewById(R.id.person_search_tab);
        viewPager = findViewById(R.id.person_search_pager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        filterImage.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only pages whose view already exists are told, and the pager position is passed
                // as the type. The cast requires every page to implement SearchTypeListener.
                Fragment page = pages.get(position);
                if (page.getView() != null) {
                    ((PersonSearchFragment.SearchTypeListener) page).onSearchTypeChanged(position);
                }
            }
        });
    }

    /**
     * 放入检索页；各页的筛选按钮与检索方式回调须在页面建视图前设置
     */
    public void setPages(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        pages.clear();
        pages.addAll(fragments);
        for (int i = 0; i < pages.size(); i++) {
            // A per-iteration copy, so each callback records its own page's index.
            final int index = i;
            SecondSearchContract.StatusCallback callback = new SecondSearchContract.StatusCallback() {
                @Override
                public void onStatusChanged(SecondSearchStatus status) {
                    // Whatever status page i reports maps to index i, so routing follows what the
                    // page says about itself.
                    statusPages.put(status, index);
                }
            };
            Fragment page = pages.get(i);
            // A page of any other type gets no filter listener or status callback, so
            // showNotification can never route to it.
            if (page instanceof FacePictureFragment) {
                ((FacePictureFragment) page).setFilterListener(this);
                ((FacePictureFragment) page).setStatusCallback(callback);
            } else if (page instanceof FileSearchFragment) {
                ((FileSearchFragment) page).setFilterListener(this);
                ((FileSearchFragment) page).setStatusCallback(callback);
            } else if (page instanceof AuthenticationFragment) {
                ((AuthenticationFragment) page).setFilterListener(this);
                ((AuthenticationFragment) page).setStatusCallback(callback);
            }
        }
        PersonSearchFragmentPagerAdapter adapter = new PersonSearchFragmentPagerAdapter(fragmentManager, activity, pages, titles);
        // 各页一直保留，切页时不重建视图
        viewPager.setOffscreenPageLimit(Math.max(1, pages.size() - 1));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates the tabs from the adapter, so their custom views can only be
        // set afterwards.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }
    }

    /**
     * 二次检索：切到该检索方式的页并以图检索；页面视图未建好时稍后再试
     */
    public void showNotification(final SecondSearchStatus type, final Bitmap data) {
        // An unknown status is retried once after a post, and only if a page has registered that
        // status by then. Otherwise the picture is dropped. The retry re-enters only with a known
        // key, so it cannot loop.
        Integer index = statusPages.get(type);
        if (index == null) {
            if (!pages.isEmpty()) {
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (statusPages.containsKey(type)) {
                            showNotification(type, data);
                        }
                    }
                });
            }
            return;
        }
        // The page is switched before the data is handed over, so the result shows on the visible
        // page.
        viewPager.setCurrentItem(index);
        Fragment page = pages.get(index);
        // The authentication page receives true only for Authentication_Target and false for any
        // other status routed to it.
        if (page instanceof FacePictureFragment) {
            ((FacePictureFragment) page).showCapturedPicture(data);
        } else if (page instanceof FileSearchFragment) {
            ((FileSearchFragment) page).searchByPicture(data);
        } else if (page instanceof AuthenticationFragment) {
            ((AuthenticationFragment) page).onSearchResult(data, type == SecondSearchStatus.Authentication_Target);
        }
    }

    @Override
    public void updateFilterButton(boolean visible, boolean selected) {
        filterImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        filterImage.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        if (v == backImage) {
            activity.finish();
        } else if (v == filterImage && !pages.isEmpty()) {
            // The button state is toggled first and the new state sent to the current page. The
            // cast requires every page to implement SearchView.
            filterImage.setSelected(!filterImage.isSelected());
            ((AccessControlContract.SearchView) pages.get(viewPager.getCurrentItem())).onFilterSelected(filterImage.isSelected());
        }
    }
}
