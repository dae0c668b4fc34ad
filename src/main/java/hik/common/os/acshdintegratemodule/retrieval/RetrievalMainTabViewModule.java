/*
 * Builds the retrieval grid. create() constructs the view and runs BaseView's onCreateView().
 * initMenu fills two parallel lists, menuTypes and menuItems, in the same order, so one grid
 * position indexes both; the click handler relies on this. The Me button lives in a cached title
 * view rather than in this view's root, and its taps go to the presenter.
 */
package hik.common.os.acshdintegratemodule.retrieval;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.common.os.acshdintegratemodule.MenuTitleCache;
import hik.common.os.acshdintegratemodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of retrieval menu entries. A tap stores the entry's RETRIEVAL_TYPE in SessionStore under
 * "type" and starts RetrievalActivity, which reads it back.
 */
public class RetrievalMainTabViewModule extends BaseView implements AdapterView.OnItemClickListener, MainTabContract.MainTabView {

    private MainTabContract.Presenter presenter;
    private FragmentManager fragmentManager;

    private GridView gridView;

    private LinearLayout meLayout;

    private List<RetrievalMenuItem> menuItems = new ArrayList<>();

    private RetrievalMenuAdapter adapter;

    private List<RETRIEVAL_TYPE> menuTypes = new ArrayList<>();

    /**
     * These are the search kinds a grid entry can open, and RetrievalActivity compares the stored
     * value against them. Only PersonSearch and AccessSearch get grid entries.
     */
    public enum RETRIEVAL_TYPE{
        VideoSearch,
        PersonSearch,
        AccessSearch,
        VehikleSearch,
    }

    private RetrievalMainTabFragment host;

    /**
     * The constructor is private, so instances come only through create(), which also runs
     * onCreateView().
     */
    private RetrievalMainTabViewModule(View view, FragmentManager fragmentManager, RetrievalMainTabFragment fragment) {
        super(view);
        this.fragmentManager = fragmentManager;
        this.host = fragment;
    }

    public static RetrievalMainTabViewModule create(View view, FragmentManager fragmentManager, RetrievalMainTabFragment fragment) {
        RetrievalMainTabViewModule module = new RetrievalMainTabViewModule(view, fragmentManager, fragment);
        module.onCreateView();
        return module;
    }

    /**
     * Adds PersonSearch and then AccessSearch to menuTypes, and for each one a RetrievalMenuItem
     * holding its title, icon and colour resource ids. For example, position 1 gets
     * os_hcm_IdentityAccessSearch paired with AccessSearch, so tapping the second cell stores
     * AccessSearch.
     */
    void initMenu() {
        menuTypes.add(RETRIEVAL_TYPE.PersonSearch);
        menuTypes.add(RETRIEVAL_TYPE.AccessSearch);
        // The bound 2 matches the two types added just above; menuTypes.get(i) throws if fewer are
        // added.
        for (int i = 0; i < 2; i++) {
            RetrievalMenuItem item = new RetrievalMenuItem();
            switch (menuTypes.get(i)) {
                case PersonSearch:
                    item.setTitleRes(R.string.os_hcm_PersonSearch);
                    item.setIconRes(R.mipmap.os_hchd_person_search);
                    item.setColorRes(R.color.retrieval_fragment_person_search_menu_color);
                    break;
                case AccessSearch:
                    item.setTitleRes(R.string.os_hcm_IdentityAccessSearch);
                    item.setIconRes(R.mipmap.os_hchd_access_search);
                    item.setColorRes(R.color.retrieval_fragment_identity_access_search_menu_color);
                    break;
                // Any other type leaves the item with all three resource ids at 0.
                default:
                    break;
            }
            menuItems.add(item);
        }
    }

    @Override
    public void setPresenter(MainTabContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 展示菜单，刷新显示菜单列表
     *
     * @param menuItems 菜单项
     */
    public void showMenu(List<RetrievalMenuItem> menuItems) {
        // Replaces the stored list and builds a new adapter over it. Clicks still index menuTypes,
        // so a list passed here must keep the same order as menuTypes.
        this.menuItems = menuItems;
        adapter = new RetrievalMenuAdapter(getContext(), menuItems);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        initMenu();
        showMenu(menuItems);
    }

    @Override
    protected void initListener() {
        //切换到‘我的’页面
        meLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs APP_TITLEBAR_ME before handing the tap on. The presenter is set through
                // setPresenter after create() returns, so it is present by the time a user can
                // tap.
                FlurryLogger.logEvent(FlurryAnalysisEnum.APP_TITLEBAR_ME);
                presenter.onMeClick();
            }
        });
    }

    @Override
    protected void initView() {
        // The Me button is found in the title view that MenuTitleCache holds under
        // "acspad_invertigation", not in this view's own layout.
        meLayout = MenuTitleCache.getInstance().getView("acspad_invertigation").findViewById(R.id.title_me_layout);
        gridView = findViewById(R.id.retrieval_gridview);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        // Stores the tapped entry's type under "type" before starting RetrievalActivity, whose
        // initData reads it back. For example, index 1 stores AccessSearch, and that screen then
        // shows the access-control fragment.
        SessionStore.getInstance().put("type",menuTypes.get(index));
        Intent intent = new Intent();
        intent.setClass(host.getActivity(),RetrievalActivity.class);
        // Starts the activity from the host fragment's activity, so the fragment must be attached
        // when a cell is tapped.
        host.getActivity().startActivity(intent);
    }
}
