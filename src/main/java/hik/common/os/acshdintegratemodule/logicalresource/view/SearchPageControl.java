/*
 * Runs a search page: a text input with a history list, and a results area of tabs backed by a
 * ViewPager of fragments, one per resource type code. Each search goes to the callback as
 * onSearch(currentType, text). loadedFlags records which pages have already searched the current
 * text, so switching tabs searches each page lazily, at most once per search. showTabs must run
 * before any tab or page switch, because typeCodes and loadedFlags are created there.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.logicalresource.contract.SearchContract;
import hik.common.os.hikcentral.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchPageControl extends BaseView implements
        View.OnClickListener,
        SearchContract.SearchView {
    private ClearEditText searchInput;
    private TextView cancelText;
    private LinearLayout historyLayout;
    private ImageView historyClearImage;
    private ListView historyList;
    private SearchHistoryAdapter historyAdapter;
    private LinearLayout resultLayout;
    private TabLayout resourceTypeTab;
    private ViewPager resourcePager;
    private TabPagerAdapter pagerAdapter;

    /**
     * Type codes in tab order; position i of the tabs and pager maps to typeCodes.get(i).
     */
    private List<Integer> typeCodes;
    /**
     * Code of the visible tab, sent with every search; it is 0 until a tab or page is selected.
     */
    private int currentType;
    /**
     * One flag per page; true means that page already searched the current text.
     */
    private boolean[] loadedFlags;

    private FragmentManager fragmentManager;
    private SearchContract.SearchCallback searchPresenter;

    private SearchPageControl(View view, FragmentManager fm) {
        super(view);
        fragmentManager = fm;
    }

    public static SearchPageControl create(View view, FragmentManager fm) {
        SearchPageControl control = new SearchPageControl(view, fm);
        control.onCreateView();
        return control;
    }

    /**
     * loadedFlags must already exist, which means showTabs has run.
     */
    private void resetLoadedFlags() {
        for (int i = 0; i < loadedFlags.length; i++) {
            loadedFlags[i] = false;
        }
    }

    @Override
    public void setSearchCallback(SearchContract.SearchCallback presenter) {
        this.searchPresenter = presenter;
    }

    @Override
    public void showHistory(List<String> histories) {
        historyAdapter.setHistories(histories);
    }

    @Override
    public void showTabs(List<Fragment> fragments, List<Integer> codes) {
        // Flags are sized by the fragment count and indexed by tab position, so codes and
        // fragments are expected to line up one-to-one.
        loadedFlags = new boolean[fragments.size()];
        resetLoadedFlags();
        this.typeCodes = codes;
        List<String> tabNames = new ArrayList<>();
        // Codes map to labels as 1 Door, 0 Camera, 11 Area and 2 CarCheckUnit; any other code adds
        // no name.
        for (Integer type : codes) {
            switch (type) {
                case 1:
                    tabNames.add(getContext().getString(R.string.os_hcm_Door));
                    break;
                case 0:
                    tabNames.add(getContext().getString(R.string.os_hcm_Camera));
                    break;
                case 11:
                    tabNames.add(getContext().getString(R.string.os_hcm_Area));
                    break;
                case 2:
                    tabNames.add(getContext().getString(R.string.os_hcm_CarCheckUnit));
                    break;
            }
        }
        pagerAdapter.setData(fragments, tabNames);
        // Tab count comes from the pager link made in initData, so the custom tab views are built
        // only after setData has filled the adapter.
        for (int i = 0; i < resourceTypeTab.getTabCount(); i++) {
            resourceTypeTab.getTabAt(i).setCustomView(pagerAdapter.createTabView(i));
        }
    }

    @Override
    protected void initData() {
        historyAdapter = new SearchHistoryAdapter(getContext());
        historyList.setAdapter(historyAdapter);
        pagerAdapter = new TabPagerAdapter(getContext(), fragmentManager);
        resourcePager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current page, so with four tabs every
        // fragment stays built.
        resourcePager.setOffscreenPageLimit(3);
        resourceTypeTab.setupWithViewPager(resourcePager);
    }

    @Override
    protected void initListener() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (historyLayout.getVisibility() == View.GONE) {
                    // 当隐藏历史记录时，重新显示
                    if (historyAdapter.getCount() > 0) {
                        historyLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (resultLayout.getVisibility() == View.VISIBLE) {
                    // 隐藏上次搜索结果
                    resultLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard closes even for empty input; returning false then leaves the action
                // unconsumed and no search is sent.
                hideSoftKeyboard(v);
                // 更改列表数据
                String searchText = searchInput.getText().toString();
                if (TextUtils.isEmpty(searchText)) {
                    return false;
                }
                historyLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                searchPresenter.onSearch(currentType, searchText);
                // After a new search, only the current page is marked. For example, searching "x"
                // on tab 0 of three gives flags [true, false, false], and moving to tab 1 then
                // sends onSearch(code of tab 1, "x") once.
                resetLoadedFlags();
                loadedFlags[resourcePager.getCurrentItem()] = true;
                return true;
            }
        });

        cancelText.setOnClickListener(this);
        historyClearImage.setOnClickListener(this);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideSoftKeyboard(searchInput);
                String searchText = historyAdapter.getHistory(position);
                // setText fires the text watcher, which shows the history and hides the results.
                // The two lines after it must follow setText to undo that.
                searchInput.setText(searchText);
                historyLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                searchPresenter.onSearch(currentType, searchText);
                resetLoadedFlags();
                loadedFlags[resourcePager.getCurrentItem()] = true;
            }
        });
        // The adapter's own history click, separate from the row click above, is only forwarded to
        // onHistoryClick.
        historyAdapter.setListener(new SearchHistoryAdapter.HistoryClickListener() {
            @Override
            public void onHistoryClick(String history) {
                searchPresenter.onHistoryClick(history);
            }
        });
        resourceTypeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pagerAdapter.createTabView(tab.getPosition()).setSelected(true);
                // The tab listener and the page listener below both keep currentType and the
                // flags. When both fire for one switch, whichever runs first marks the flag, and
                // the other returns without searching again.
                currentType = typeCodes.get(tab.getPosition());
                // 当slide的tab第一次可见时进行搜索，以后不再进行搜索
                if (loadedFlags[tab.getPosition()]) {
                    return;
                }
                loadedFlags[tab.getPosition()] = true;
                String searchText = searchInput.getText().toString();
                // With empty input the page is still marked as loaded, but no search is sent.
                if (TextUtils.isEmpty(searchText)) {
                    return;
                }
                searchPresenter.onSearch(currentType, searchText);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                pagerAdapter.createTabView(tab.getPosition()).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        resourcePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentType = typeCodes.get(position);
                // 当切换page的tab第一次可见时进行搜索，以后不再进行搜索
                if (loadedFlags[position]) {
                    return;
                }
                loadedFlags[position] = true;
                String searchText = searchInput.getText().toString();
                if (TextUtils.isEmpty(searchText)) {
                    return;
                }
                searchPresenter.onSearch(currentType, searchText);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initView() {
        searchInput = (ClearEditText) findViewById(R.id.search_input);
        cancelText = (TextView) findViewById(R.id.search_cancel_text);
        historyLayout = (LinearLayout) findViewById(R.id.search_history_layout);
        historyClearImage = (ImageView) findViewById(R.id.search_history_clear_image);
        historyList = (ListView) findViewById(R.id.search_history_list);
        resultLayout = (LinearLayout) findViewById(R.id.search_result_layout);
        resourceTypeTab = (TabLayout) findViewById(R.id.resource_type_tab);
        resourcePager = (ViewPager) findViewById(R.id.resource_list_pager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel asks the callback to go back, and the clear icon asks it to clear the history.
        if (id == R.id.search_cancel_text) {
            searchPresenter.onBack();
        } else if (id == R.id.search_history_clear_image) {
            searchPresenter.onClear();
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

}
