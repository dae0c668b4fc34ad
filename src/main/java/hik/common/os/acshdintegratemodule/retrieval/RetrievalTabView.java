/*
 * Builds a tab bar over a ViewPager holding a single page, AccessControlFragment, whose title is
 * the access-control search string. Views come from two places: the tab bar and the Me button from
 * the title view cached by MenuTitleCache, and the pager from this view's root. initListener logs
 * an event and passes Me taps to the presenter, and it updates selected state as tabs change.
 */
package hik.common.os.acshdintegratemodule.retrieval;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.common.os.acshdintegratemodule.MenuTitleCache;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.AccessControlFragment;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 菜单View
 */
public class RetrievalTabView extends BaseView implements TabContract.TabView {

    private TabContract.Presenter presenter;
    private FragmentManager fragmentManager;

    private ViewPager viewPager;

    private TabLayout tabLayout;

    private LinearLayout meLayout;

    private RetrievalTabPagerAdapter adapter;

    private RetrievalTabView(View view, FragmentManager fragmentManager) {
        super(view);
        this.fragmentManager = fragmentManager;
    }

    public static RetrievalTabView create(View view, FragmentManager fragmentManager) {
        RetrievalTabView manViewModule = new RetrievalTabView(view, fragmentManager);
        manViewModule.onCreateView();
        return manViewModule;
    }

    @Override
    public void setPresenter(TabContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initData() {
        // Capacity 1 fits the single page added below. To add a page, add its fragment and its
        // title at the same position in both lists.
        List<Fragment> fragments = new ArrayList<>(1);
        List<String> titles = new ArrayList<>(1);
        fragments.add(new AccessControlFragment());
        titles.add(getString(R.string.os_hcm_AccessControlSearch));
        adapter = new RetrievalTabPagerAdapter(fragmentManager, getContext(), fragments, titles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the custom views
        // must be set after it, one per tab.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }

    @Override
    protected void initListener() {
        //切换到‘我的’页面
        meLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryLogger.logEvent(FlurryAnalysisEnum.APP_TITLEBAR_ME);
                presenter.onMeClick();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                adapter.getTabView(tab.getPosition()).setSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                adapter.getTabView(tab.getPosition()).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initView() {
        // The tab bar and the Me button both come from the cached title view under
        // "acspad_invertigation", the same key the grid view uses.
        View rootView = MenuTitleCache.getInstance().getView("acspad_invertigation");
        meLayout = rootView.findViewById(R.id.title_me_layout);
        tabLayout = rootView.findViewById(R.id.retrieval_tab);
        if (OSBServer.getServerType() == 3) {
            //该服务器类型下隐藏标题下的横线
            tabLayout.setSelectedTabIndicatorHeight(0);
        }
        viewPager = findViewById(R.id.retrieval_viewpager);
    }
}
