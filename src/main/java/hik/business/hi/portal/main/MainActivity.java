/*
 * Builds the portal's main screen from the menus in PortalConfigManager and HiMenuManager. The
 * menus become a list of MainTabItem objects: an optional home tab, tabs for secondary menus and,
 * in tab mode, a "me" or "more" tab. These show either as bottom tabs or alongside a start-side
 * drawer that holds the "me" fragment. onCreate runs the setup in a fixed order. The finish view
 * must exist before initTabs, and initTabs must set isTabMode before the drawer, title bar and tab
 * layout read it. An account switch reloads the menus, drops every fragment and sets needRefresh,
 * so the next onResume rebuilds the tabs. onResume also checks for an app upgrade, selects the tab
 * named by the launch intent and toggles the alarm dot.
 */
package hik.business.hi.portal.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hik.business.hi.portal.R;
import hik.business.hi.portal.account.AccountObservable;
import hik.business.hi.portal.base.BasePortalActivity;
import hik.business.hi.portal.config.AlarmCounter;
import hik.business.hi.portal.config.HiMeMenuStyle;
import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfigManager;
import hik.business.hi.portal.config.PortalStyleConfig;
import hik.business.hi.portal.config.api.CustomEntryProvider;
import hik.business.hi.portal.config.custom.CustomTabConfig;
import hik.business.hi.portal.config.custom.StartupRouter;
import hik.business.hi.portal.me.MeFragment;
import hik.business.hi.portal.menu.view.MenuFragment;
import hik.business.hi.portal.data.PortalCounterStore;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;
import hik.business.hi.portal.utils.PortalLog;
import hik.common.hi.core.function.version.AppVersionUtil;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiMenuManager;
import hik.common.hi.framework.menu.entity.HiMenu;
import hik.common.hi.framework.module.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Observes AccountObservable from onCreate until onDestroy so that an account switch can schedule
 * a rebuild of the tabs.
 */
public class MainActivity extends BasePortalActivity implements Observer
{
    /**
     * Looked up in initNavigationDrawer even in tab mode, because onBackPressed and
     * updateDrawerLockMode use it in both modes.
     */
    private DrawerLayout drawerLayout = null;

    private LinearLayout tabBackground = null;

    private TabLayout tabLayout = null;

    private FrameLayout navigationContent = null;

    /**
     * Replaces the standard titleBarView while the selected tab supplies its own title view;
     * selectTab hides it otherwise.
     */
    private FrameLayout customTitleLayout = null;

    /**
     * Built by createMenuFinishView and used as the extra title-bar view of the default home
     * MenuFragment tab; clicking it leaves edit mode.
     */
    private View finishView = null;

    //上次按返回键的时间，用于退出处理
    private long lastBackPressTime = 0L;

    //是否是TAB模式
    private boolean isTabMode = true;

    //底部TAB对象List
    private List<MainTabItem> tabItems = null;

    //当前激活的TabItem
    private MainTabItem currentTabItem = null;

    //界面是否需要刷新
    private boolean needRefresh = false;

    //保存之前的tab
    private int savedTabIndex = -1;

    //需要升级
    private boolean upgradeRequired = false;

    /**
     * 获取主界面布局ID
     *
     * @return 主界面布局ID
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.hi_portal_activity_main;
    }

    /**
     * Uses an empty tag, so findTabIndex never finds this tab and the tab listener reports it as
     * the CLICKTABBAR_ME analytics event.
     */
    private MainTabItem createTabItem(int tabText, int tabIcon,
            View titleView, View extraView, Fragment fragment)
    {
        return createTabItemWithTag("", tabText, tabIcon, titleView, extraView, fragment);
    }

    private MainTabItem createTabItemWithTag(String tag, int tabText,
            int tabIcon, View titleView, View extraView, Fragment fragment)
    {
        MainTabItem tabItem = new MainTabItem();
        tabItem.setTag(tag);
        tabItem.setTextRes(tabText);
        tabItem.setIconRes(tabIcon);
        tabItem.setTitleView(titleView);
        tabItem.setExtraView(extraView);
        tabItem.setFragment(fragment);
        return tabItem;
    }

    /**
     * 查找menuArray中也含有的菜单
     */
    private List<HiMenu> retainMatchingMenus(List<HiMenu> menuArray, List<HiMenu> menus)
    {
        // Keeps the order of menus and drops entries whose key is not in menuArray; for example
        // menus [A, B, C] against menuArray [B, C, D] gives [B, C]. A null menus list gives an
        // empty list.
        List<HiMenu> retainMenus = new ArrayList<HiMenu>();
        if (menus != null)
        {
            for (HiMenu menu : menus)
            {
                if (containsMenu(menuArray, menu))
                {
                    retainMenus.add(menu);
                }
            }
        }
        return retainMenus;
    }

    /**
     * 启动系统首页，转发到手机版首页或平板版首页
     */
    public static void start(Context context)
    {
        startWithMenuKey(context, null);
    }

    /**
     * 启动首页并跳转对应的TAB
     * @param context 上下文
     * @param menuKey key值(对应TabItem的tag属性)
     */
    public static void startWithMenuKey(Context context, String menuKey)
    {
        Intent intent;
        // Tablets get MainHDActivity and everything else gets MainPhoneActivity; both receive the
        // same optional extra.
        if (PortalConfigManager.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD)
        {
            intent = new Intent(context, MainHDActivity.class);
        }
        else
        {
            intent = new Intent(context, MainPhoneActivity.class);
        }
        if (!TextUtils.isEmpty(menuKey))
        {
            // onResume reads this extra and selects the first tab whose tag matches it.
            intent.putExtra("menu_key", menuKey);
        }
        context.startActivity(intent);
    }

    private void initTabViews(TabLayout tab, LayoutInflater inflater)
    {
        // Adds one tab per entry in tabItems order, so a tab's position always equals its index in
        // tabItems, which selectTab and findTabIndex rely on.
        for (int i = 0; i < tabItems.size(); i++)
        {
            TabLayout.Tab tabFrame = tab.newTab();
            MainTabItem mainTabItem = tabItems.get(i);

            View view = inflater.inflate(R.layout.hi_portal_item_tab, null);
            TextView tv_tab = (TextView) view.findViewById(R.id.tv_tab);
            tv_tab.setText(mainTabItem.getTextRes());
            int textColorId = PortalStyleConfig.getInstance().getTabTextColor();
            // -1 means no custom colour is configured, so the layout's default text colour stays
            // in place.
            if (textColorId != -1)
            {
                ColorStateList csl = getBaseContext().getResources().getColorStateList(textColorId);
                if (csl != null)
                {
                    tv_tab.setTextColor(csl);
                }
            }
            ImageView tab_image = (ImageView) view.findViewById(R.id.img_tab);
            tab_image.setImageResource(mainTabItem.getIconRes());
            ImageView imgTabIn = (ImageView) view.findViewById(R.id.img_tab_in);
            imgTabIn.setImageResource(R.drawable.hi_portal_alarm_shape);
            // Every alarm dot starts hidden; updateTabAlarm shows or hides it later by tab key.
            imgTabIn.setVisibility(View.INVISIBLE);
            tabFrame.setCustomView(view);
            tab.addTab(tabFrame);
        }
    }

    private void setCustomTitleView(View titleView)
    {
        // Cleared first so at most one custom title view is attached; a null view leaves the
        // container empty.
        customTitleLayout.removeAllViews();
        if (titleView == null)
        {
            return;
        }
        customTitleLayout.addView(titleView);
    }

    private void switchFragment(String fragmentTag, Fragment fragment)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The previous tab's fragment is hidden rather than removed, so its state survives
        // switching between tabs.
        if (currentTabItem != null)
        {
            Fragment preFragment = currentTabItem.getFragment();
            transaction.hide(preFragment);
        }

        // The fragment is added only on first use, under a tag made from the tab text resource id.
        // After that it is just shown again.
        if (fragmentManager.findFragmentByTag(fragmentTag) == null
                && !fragment.isAdded())
        {
            transaction.add(R.id.main_fragment_content, fragment, fragmentTag);
        }
        else
        {
            transaction.show(fragment);
        }
        // State loss is allowed so a switch made after onSaveInstanceState does not throw.
        // Executing the pending transaction at once means the fragment is attached before
        // selectTab returns.
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    private boolean containsMenu(List<HiMenu> menus, HiMenu temp)
    {
        if (temp != null && menus != null)
        {
            for (HiMenu menu : menus)
            {
                // Menus match by key alone, so two menu objects with the same key count as the
                // same menu.
                if (menu.getKey().equals(temp.getKey()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置当前显示的TAB
     *
     * @param position tab序号
     */
    private void selectTab(int position)
    {
        // position must be a valid index into tabItems; the tab listener and initTabLayout pass
        // tab positions, which equal those indexes.
        MainTabItem tabItem = tabItems.get(position);
        View customTitleView = tabItem.getTitleView();
        if (customTitleView != null)
        {
            customTitleLayout.setVisibility(View.VISIBLE);
            titleBarView.setVisibility(View.GONE);
            setCustomTitleView(customTitleView);
        }
        else
        {
            customTitleLayout.setVisibility(View.GONE);
            titleBarView.setVisibility(View.VISIBLE);
            setTitle(tabItem.getTextRes());
            setRightView(tabItem.getExtraView());
        }
        //在选择Tab的时候需要特殊处理系统首页
        Fragment currentFragment = tabItem.getFragment();
        // The home MenuFragment's edit state is passed to updateEditMode so the title bar matches
        // it when the tab comes back.
        if (currentFragment instanceof MenuFragment)
        {
            MenuFragment homeFragment = (MenuFragment) currentFragment;
            updateEditMode(homeFragment.isEditMode());
        }
        switchFragment(String.valueOf(tabItem.getTextRes()), currentFragment);
        // Updated only after switchFragment, which still needs the old item in order to hide its
        // fragment.
        currentTabItem = tabItem;
    }

    private boolean checkUpgrade()
    {
        StartupRouter router = PortalConfigManager.getInstance().getStartupRouter();
        int pVersion = PortalCounterStore.getInstance().getVersionCode();
        int cVersion = AppVersionUtil.getVersionCode(this);
        // For example, a stored version 3 and an installed version 5 require an upgrade. Equal or
        // lower installed versions do not.
        upgradeRequired = cVersion > pVersion ? true : false;
        if (!upgradeRequired)
        {
            return false;
        }
        // Without a router the stored version is left unchanged, so every resume repeats this
        // comparison and keeps returning false.
        if (router == null)
        {
            return false;
        }
        // The new version is stored before the router starts, so the router runs once per
        // installed version.
        PortalCounterStore.getInstance().setVersionCode(cVersion);
        router.startActivity(this);
        return true;
    }

    private void removeAllFragments()
    {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        // An empty or null fragment list needs no transaction.
        if (fragments == null || fragments.size() == 0)
        {
            return;
        }
        // Removes every fragment, the drawer fragment included. The rebuild in onResume can then
        // add fresh fragments for the new account's menus.
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments)
        {
            ft.remove(fragment);
        }
        ft.commitAllowingStateLoss();
    }

    private void updateDrawerLockMode(boolean locked)
    {
        // The drawer is unlocked only in drawer mode when nothing requests a lock; tab mode always
        // keeps it locked closed.
        if (!locked && !isTabMode)
        {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        else
        {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    private void registerAccountObserver()
    {
        AccountObservable.getInstance().addObserver(this);
    }

    private void createMenuFinishView()
    {
        TextView menuFinishLayout = (TextView) View
                .inflate(this, R.layout.hi_portal_default_menu_finish_layout, null);
        menuFinishLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reads currentTabItem at click time, so the click only acts while a MenuFragment
                // tab is current.
                Fragment fragment = currentTabItem.getFragment();
                if (fragment instanceof MenuFragment)
                {
                    MenuFragment homeFragment = (MenuFragment) fragment;
                    homeFragment.setEditMode(false);
                }
            }
        });
        finishView = menuFinishLayout;
    }

    private void initTabs()
    {
        //同步并调整List<HiMenu>，保证主界面和【我的】页面的HiMenu都包含在HiMenuManager的menuList中
        syncMenuLists();

        // The list is rebuilt from scratch on each call, so a refresh after an account switch
        // never keeps stale tabs.
        tabItems = new ArrayList<MainTabItem>();
        List<HiMenu> primaryMenus = PortalConfigManager.getInstance().getPrimaryMenus();
        List<HiMenu> secondaryMenus = PortalConfigManager.getInstance().getSecondaryMenus();
        List<HiMenu> menus = HiMenuManager.getInstance().getMenuArray();

        boolean hasPrimaryMenu = primaryMenus != null && primaryMenus.size() > 0;
        boolean hasSecondaryMenu = secondaryMenus != null && secondaryMenus.size() > 0;
        // Tab mode needs the TAB "me" style and a non-tablet idiom. It may still be forced on
        // below when no other tab exists.
        isTabMode = PortalConfigManager.getInstance().getMeMenuStyle() == HiMeMenuStyle.TAB
                && PortalConfigManager.getInstance().getUserInterfaceIdiom() != HiPortalUserInterfaceIdiom.PAD;

        CustomTabConfig menuTabConfig = PortalConfigManager.getInstance().getMenuTabConfig();
        CustomTabConfig meTabConfig = PortalConfigManager.getInstance().getMeTabConfig();
        int tabTextRes;
        int tabImgRes;
        View titleView = null;
        View extraView = null;
        Fragment fragment;

        MainTabItem tabItem;
        // The home tab comes from, in priority order, a custom menu-tab config with a fragment, a
        // MenuFragment when primary menus exist, or the single registered menu. With only
        // secondary menus there is no home tab.
        if (menuTabConfig != null && menuTabConfig.getFragment() != null)
        {
            tabTextRes = menuTabConfig.getTextRes();
            tabImgRes = menuTabConfig.getIconRes();
            titleView = menuTabConfig.getTitleView();
            extraView = menuTabConfig.getExtraView(this);
            fragment = menuTabConfig.getFragment();
            tabItem = createTabItem(tabTextRes, tabImgRes, titleView, extraView, fragment);
            tabItems.add(tabItem);
        }
        else if (hasPrimaryMenu || hasSecondaryMenu)
        {
            if (hasPrimaryMenu)
            {
                tabTextRes = R.string.hi_portal_kMenu;
                tabImgRes = R.drawable.hi_portal_tab_menu_selector;
                fragment = MenuFragment.newInstance();
                tabItem = createTabItem(tabTextRes, tabImgRes, titleView, finishView, fragment);
                tabItems.add(tabItem);
            }
        }
        else if (menus != null && menus.size() == 1)
        {
            HiMenu menu = menus.get(0);
            fragment = HiMenuManager.getInstance().getMenuFragment(menu.getKey());
            if (fragment != null)
            {
                tabItem = createTabItemWithTag(menu.getKey(),
                        ResourceUtil.getStringId(this, menu.getKey()),
                        ResourceUtil.getImageResourceId(this, menu.getTabImage()),
                        HiMenuManager.getInstance().getMenuTitle(this, menu.getKey()),
                        HiMenuManager.getInstance().getMenuExtraView(this, menu.getKey()), fragment);
                tabItems.add(tabItem);
            }
            else
            {
                PortalLog
                        .log(MainActivity.class.getSimpleName(), menus.get(0).getKey() + "menu can not return null Fragment");
            }
        }

        //底部按钮数量上限，取决于是否已有首页TAB以及是否为TAB模式
        int maxBottomCount = 6;
        // The caps keep at most seven bottom items. Home plus tab mode gives home, 5 secondary and
        // "me". No home in drawer mode gives 7 secondary. The other two cases give 6 secondary
        // plus one home or "me" tab.
        if (tabItems.size() > 0 && isTabMode)
        {
            maxBottomCount = 5;
        }
        else if (tabItems.size() == 0 && !isTabMode)
        {
            maxBottomCount = 7;
        }

        if (hasSecondaryMenu)
        {
            // Only the first maxBottomCount secondary menus are read. For example 9 menus with a
            // cap of 5 use entries 0 to 4. An entry without a fragment is logged and skipped, and
            // no later entry takes its place.
            maxBottomCount = secondaryMenus.size() <= maxBottomCount ?
                    secondaryMenus.size() :
                    maxBottomCount;
            for (int i = 0; i < maxBottomCount; i++)
            {
                HiMenu menu = secondaryMenus.get(i);
                fragment = HiMenuManager.getInstance().getMenuFragment(menu.getKey());
                if (fragment != null)
                {
                    tabItem = createTabItemWithTag(menu.getKey(),
                            ResourceUtil.getStringId(this, menu.getKey()),
                            ResourceUtil.getImageResourceId(this, menu.getTabImage()),
                            HiMenuManager.getInstance().getMenuTitle(this, menu.getKey()),
                            HiMenuManager.getInstance().getMenuExtraView(this, menu.getKey()),
                            fragment);
                    tabItems.add(tabItem);
                }
                else
                {
                    PortalLog
                            .log(MainActivity.class.getSimpleName(), menu.getKey() + "menu can not return null Fragment");
                }
            }
        }
        // With no tabs at all, tab mode is forced so that the "me" tab is at least present on the
        // screen.
        if (tabItems.size() == 0)
        {
            isTabMode = true;
        }
        if (isTabMode)
        {
            // The default tab reads "More" unless user info is shown or a custom entry provider
            // exists; then it reads "My" and uses the configured icon, or the default selector
            // when that is -1.
            if (meTabConfig == null)
            {
                tabTextRes = R.string.hi_portal_kMore;
                tabImgRes = R.drawable.hi_portal_tab_more_selector;
                boolean customMe = PortalConfigManager.getInstance().isShowUserInfo()
                        || PortalConfigManager.getInstance().getCustomEntryProvider() != null;
                if (customMe)
                {
                    tabTextRes = R.string.hi_portal_kMy;
                    tabImgRes = PortalStyleConfig.getInstance().getMyTabIcon();
                    if (tabImgRes == -1)
                    {
                        tabImgRes = R.drawable.hi_portal_tab_my_selector;
                    }
                }
                titleView = null;
                extraView = null;
                fragment = MeFragment.newInstance(HiMeMenuStyle.TAB);
            }
            else
            {
                fragment = meTabConfig.getFragment();
                if (fragment == null)
                {
                    // A custom "me" config without a fragment ends the method without adding a
                    // "me" tab.
                    return;
                }
                tabTextRes = meTabConfig.getTextRes();
                tabImgRes = meTabConfig.getIconRes();
                titleView = meTabConfig.getTitleView();
                extraView = meTabConfig.getExtraView(this);
            }
            tabItem = createTabItem(tabTextRes, tabImgRes, titleView, extraView, fragment);
            tabItems.add(tabItem);
        }
    }

    private void syncMenuLists()
    {
        List<HiMenu> menus = HiMenuManager.getInstance().getMenuArray();
        List<HiMenu> primaryMenus = PortalConfigManager.getInstance().getPrimaryMenus();
        List<HiMenu> secondaryMenus = PortalConfigManager.getInstance().getSecondaryMenus();

        //处理一级显示菜单
        List<HiMenu> retainedPrimaryMenus = retainMatchingMenus(menus, primaryMenus);
        // Writing the filtered lists back means later reads by initTabs only see menus that
        // HiMenuManager can supply fragments for. For example, primary [A, B] with registered [B,
        // C] becomes [B].
        PortalConfigManager.getInstance().setPrimaryMenus(retainedPrimaryMenus);

        //处理二级显示菜单
        List<HiMenu> retainedSecondaryMenus = retainMatchingMenus(menus, secondaryMenus);
        PortalConfigManager.getInstance().setSecondaryMenus(retainedSecondaryMenus);
    }

    private void initTitleBar()
    {
        customTitleLayout = (FrameLayout) navigationContent
                .findViewById(R.id.hi_portal_custom_title);

        // The skin colour is set first and is overridden only when a custom background is
        // configured (not -1).
        titleBarView.setBackgroundResource(R.color.hi_portal_skin_title_bg);
        int custom_title_bar = PortalStyleConfig.getInstance().getTitleBarBackground();
        if (custom_title_bar != -1)
        {
            titleBarView.setBackgroundResource(custom_title_bar);
        }

        titleBarView.findViewById(R.id.hi_portal_title_left_image).setVisibility(View.GONE);

        // In tab mode the "me" page is a tab, so the navigation button is disabled. The overridden
        // setNavigationEnabled also locks the drawer.
        if (isTabMode)
        {
            setNavigationEnabled(false);
            return;
        }
        else
        {
            setNavigationEnabled(true);
        }

        View.OnClickListener clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tablets open the "me" page through AlarmCounter, while phones slide open the
                // start drawer that initNavigationDrawer filled.
                if (PortalConfigManager.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD)
                {
                    AlarmCounter.getInstance().openMePage(MainActivity.this);
                }
                else
                {
                    drawerLayout.openDrawer(Gravity.START);
                }
                if (PortalConfigManager.getInstance().getAnalysisListener() != null)
                {
                    PortalConfigManager.getInstance().getAnalysisListener().IFlurryAnalysis(FlurryAnalysisEnum.CLICKTABBAR_ME);
                }
            }
        };

        CustomTabConfig meTabConfig = PortalConfigManager.getInstance().getMeTabConfig();

        // The button uses the custom icon when its id is positive, otherwise the custom text when
        // that is positive. Failing both it falls back to the avatar selector when user info is
        // shown and the "more" selector when not.
        if (meTabConfig != null && meTabConfig.getFragment() != null)
        {
            int resId = meTabConfig.getIconRes();
            int textId = meTabConfig.getTextRes();
            if (resId <= 0)
            {
                if (textId > 0)
                {
                    setNavigationButton(textId, clickListener);
                    return;
                }
                else
                {
                    resId = PortalConfigManager.getInstance().isShowUserInfo() ?
                            R.drawable.hi_portal_skin_title_avatar_selector :
                            R.drawable.hi_portal_skin_title_more_selector;
                }
            }
            setNavigationButton(resId, clickListener);
        }
        else
        {
            CustomEntryProvider entryProvider = PortalConfigManager.getInstance().getCustomEntryProvider();
            // The provider's createView result is used only to decide between the avatar and
            // "more" icons here.
            int resId =
                    (entryProvider != null && entryProvider.createView(this) != null) || PortalConfigManager
                            .getInstance().isShowUserInfo() ?
                            R.drawable.hi_portal_skin_title_avatar_selector :
                            R.drawable.hi_portal_skin_title_more_selector;

            setNavigationButton(resId, clickListener);
        }
    }

    private void initNavigationDrawer()
    {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Tab mode puts the "me" page in a tab, so the drawer gets no fragment.
        if (isTabMode)
        {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();

        // The fragment is added only when the drawer container is empty, so repeat calls from
        // onResume do not stack fragments.
        if (fm.findFragmentById(R.id.navigation_drawer) == null)
        {
            CustomTabConfig meTabConfig = PortalConfigManager.getInstance().getMeTabConfig();
            Fragment me;
            if (meTabConfig == null || meTabConfig.getFragment() == null)
            {
                me = MeFragment.newInstance(HiMeMenuStyle.NAVIGATION);
            }
            else
            {
                me = meTabConfig.getFragment();
            }

            fm.beginTransaction().add(R.id.navigation_drawer, me).commitAllowingStateLoss();
        }
    }

    private void initTabLayout()
    {
        tabBackground = (LinearLayout) navigationContent.findViewById(R.id.main_tab_background);
        tabLayout = (TabLayout) navigationContent.findViewById(R.id.main_tab);
        // Old tabs are removed so that a rebuild after an account switch starts from an empty bar.
        tabLayout.removeAllTabs();

        // With a single tab the bar is hidden and no tabs or listener are added. The content is
        // selected directly, and the tab bar then reports no selected tab (-1).
        if (tabItems.size() == 1)
        {
            tabBackground.setVisibility(View.GONE);
            selectTab(0);
            return;
        }
        else
        {
            tabBackground.setVisibility(View.VISIBLE);
            // Old listeners are cleared so a rebuild does not call selectTab twice per tap.
            tabLayout.clearOnTabSelectedListeners();
        }

        // Registered before initTabViews because TabLayout selects the first tab it adds, which
        // fires this listener and shows the first fragment.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tabFrame)
            {
                int position = tabFrame.getPosition();
                selectTab(position);

                if (PortalConfigManager.getInstance().getAnalysisListener() != null && tabItems != null && tabItems.size() > position)
                {
                    // Tabs with an empty tag (the home tab from createTabItem and the "me" tab)
                    // report CLICKTABBAR_ME. Menu tabs report their key.
                    if (TextUtils.isEmpty(tabItems.get(position).getTag()))
                    {
                        PortalConfigManager.getInstance().getAnalysisListener().IFlurryAnalysis(FlurryAnalysisEnum.CLICKTABBAR_ME);
                    }
                    else
                    {
                        PortalConfigManager.getInstance().getAnalysisListener().IMainSelectedTab(tabItems.get(position).getTag());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabFrame)
            {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tabFrame)
            {
            }
        });
        initTabViews(tabLayout, LayoutInflater.from(this));

        // A saved position is applied only when it differs from the current selection and still
        // exists in the rebuilt bar.
        if (savedTabIndex != -1 && savedTabIndex != tabLayout.getSelectedTabPosition())
        {
            TabLayout.Tab tabFrame = tabLayout.getTabAt(savedTabIndex);
            if (tabFrame == null)
            {
                return;
            }
            tabFrame.select();
        }
    }

    public int findTabIndex(String key)
    {
        // An empty key returns -1 at once, so untagged tabs can never match.
        if (TextUtils.isEmpty(key))
        {
            return -1;
        }

        for (int i = 0; i < tabItems.size(); i++)
        {
            String itemKey = tabItems.get(i).getTag();
            if (key.equals(itemKey))
            {
                return i;
            }
        }
        return -1;
    }

    public void updateTabAlarm(String key, boolean on)
    {
        PortalLog.log(MainActivity.class.getSimpleName(), "当前清空报警的数目" + key);
        if (TextUtils.isEmpty(key))
        {
            return;
        }

        int index = findTabIndex(key);
        if (index == -1)
        {
            return;
        }

        // A dot is not turned on for the tab the user is already viewing, but turning a dot off
        // always goes ahead.
        int selectedIndex = tabLayout.getSelectedTabPosition();
        if (on && index == selectedIndex)
        {
            return;
        }

        // In single-tab mode the bar holds no tabs, so this lookup gives null and nothing changes.
        TabLayout.Tab tabFrame = tabLayout.getTabAt(index);
        if (tabFrame == null)
        {
            return;
        }

        //获取底部报红点的按钮
        View view = tabFrame.getCustomView();
        if (view == null)
        {
            return;
        }

        if (!on)
        {
            // Hiding uses GONE, whereas initTabViews starts the dot as INVISIBLE.
            view.findViewById(R.id.img_tab_in).setVisibility(View.GONE);
        }
        else
        {
            view.findViewById(R.id.img_tab_in).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setNavigationEnabled(boolean enable)
    {
        super.setNavigationEnabled(enable);
        // The drawer is locked when navigation is disabled or drawer gestures are turned off in
        // the configuration.
        boolean locked = !enable || !PortalConfigManager.getInstance().isDrawerGestureEnabled();
        updateDrawerLockMode(locked);
    }

    @Override
    public void onBackPressed()
    {
        // Back is handled in this order: close an open drawer, then leave home-screen edit mode,
        // then exit on a double press.
        if (drawerLayout.isDrawerOpen(Gravity.START))
        {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }

        if (currentTabItem != null)
        {
            Fragment fragment = currentTabItem.getFragment();
            if (fragment == null)
            {
                // A current tab without a fragment consumes the back press and does nothing.
                return;
            }
            if (fragment instanceof MenuFragment)
            {
                MenuFragment homeFragment = (MenuFragment) fragment;
                if (homeFragment.isEditMode())
                {
                    homeFragment.setEditMode(false);
                    return;
                }
            }
        }
        long now = System.currentTimeMillis();
        // Two presses within 2000 ms exit. For example, presses at 0 and 1500 ms exit, while
        // presses at 0 and 2500 ms show the toast again and restart the window.
        if (now - lastBackPressTime > 2000)
        {
            lastBackPressTime = now;
            Toast.makeText(this, R.string.hi_portal_kClickAgainExit, Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Every framework activity is finished before the process itself is killed.
            HiFrameworkApplication.getInstance().killAllActivity();
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            // The saved tab index is kept, but the bundle is set to null before super.onCreate, so
            // the framework does not restore old fragments and the tabs are rebuilt from scratch.
            savedTabIndex = savedInstanceState.getInt("current_tab_position", -1);
            savedInstanceState = null;
        }
        else
        {
            savedTabIndex = -1;
        }
        super.onCreate(savedInstanceState);

        // Must be found before initTitleBar and initTabLayout, which look up their views inside
        // it.
        navigationContent = (FrameLayout) findViewById(R.id.navigation_content);

        //注册账户切换的广播
        registerAccountObserver();

        //创建结束编辑按钮
        createMenuFinishView();

        //初始化TAB
        initTabs();

        //初始化左侧滑动栏
        initNavigationDrawer();

        //初始化标题栏
        initTitleBar();

        //初始化Tab布局
        initTabLayout();

        //不在首页恢复时刷新
        needRefresh = false;

    }

    @Override
    protected void onDestroy()
    {
        AccountObservable.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Directional pad keys are consumed and do nothing on this screen.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        PortalLog.log(MainActivity.class.getSimpleName(), "onResume");
        //需要进行刷新TAB界面
        if (needRefresh)
        {
            //初始化TAB
            initTabs();

            //初始化左侧滑动栏
            initNavigationDrawer();

            //初始化标题栏
            initTitleBar();

            //初始化Tab布局
            initTabLayout();

        }
        needRefresh = false;

        if (upgradeRequired)
        {
            return;
        }

        // checkUpgrade writes the field too, but this assignment overrides it: it stays true only
        // when the router was actually started.
        upgradeRequired = checkUpgrade();

        String key = "";
        final Intent intent = getIntent();
        if (intent != null)
        {
            // The launch intent's menu_key is applied on each resume until the activity gets a new
            // intent. Selecting the tab fires the tab listener.
            key = intent.getStringExtra("menu_key");
        }
        if (!TextUtils.isEmpty(key))
        {
            for (int i = 0; i < tabItems.size(); i++)
            {
                MainTabItem item = tabItems.get(i);
                if (item.matchesTag(key))
                {
                    TabLayout.Tab tabFrame = tabLayout.getTabAt(i);
                    if (tabFrame == null)
                    {
                        break;
                    }
                    tabFrame.select();
                    break;
                }
            }
        }

        // The alarm dot follows the menu key that AlarmCounter reports; updateTabAlarm ignores an
        // empty or unknown key.
        if (AlarmCounter.getInstance().getAlarmCount() > 0)
        {
            updateTabAlarm(AlarmCounter.getInstance().getAlarmMenuKey(), true);
        }
        else
        {
            updateTabAlarm(AlarmCounter.getInstance().getAlarmMenuKey(), false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        // Saves -1 when no tab is selected, for example in single-tab mode, which onCreate and
        // initTabLayout treat as nothing to restore.
        savedInstanceState
                .putInt("current_tab_position", tabLayout.getSelectedTabPosition());
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    /**
     * Only the account-change action schedules a rebuild; any other action is only logged.
     */
    @Override
    public void update(Observable o, Object arg)
    {
        if (o instanceof AccountObservable)
        {
            String action = (String) arg;
            if (action.equals("hik.business.hi.portal.CHANGE_ACCOUNT_ACTION"))
            {
                needRefresh = true;
                // Menus reload and fragments are dropped now, while the tabs are rebuilt later in
                // onResume because needRefresh is set.
                HiMenuManager.getInstance().loadMenus();
                removeAllFragments();
            }
            PortalLog
                    .log(MainActivity.class.getSimpleName(), "MainActivity 当前接收到账户切换的广播");
        }
    }
}
