/*
 * A site picker panel with two modes kept in searchState. Normal mode shows the paged list of all
 * sites. Tapping the input switches to search mode, which shows the search history and, after a
 * search is submitted, the searched sites. Cancel, the backdrop or closing the picker returns to
 * normal mode through resetSearch. Choosing a site from either list hides the panel, then calls
 * onAreaSelected and onCancel on the AreaPickerCallback set by setAreaPickerCallback. The
 * presenter sends data back through showAreas, appendAreas, showHistory and selectArea.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.Site;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.logicalresource.contract.AreaPickerContract;
import hik.common.os.hikcentral.widget.ClearEditText;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * <pre>
 * desc   : 选择站点，带有搜索功能
 * </pre>
 */

public class SiteSearchView extends BaseView
        implements View.OnClickListener, AreaPickerContract.AreaPickerView {
    /**
     * Normal mode shows all sites, and search mode shows history or results.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_SEARCH = 1;

    private AreaPickerContract.AreaPickerCallback presenter;

    private RelativeLayout siteSelectLayout;
    private ClearEditText searchInput;
    private TextView cancelText;
    private LinearLayout allSitesLayout;
    private XRecyclerView allSitesList;
    private SiteListAdapter allSitesAdapter;
    private LinearLayout searchHistoryLayout;
    private ImageView historyClearImage;
    private ListView searchHistoryList;
    private SearchHistoryAdapter historyAdapter;
    private LinearLayout searchedSiteLayout;
    private XRecyclerView searchedSiteList;
    private SiteListAdapter searchedSitesAdapter;

    /**
     * The last submitted search text, set by the keyboard action or a history row. It is reused
     * when the results list loads more.
     */
    private String keyword;
    private int searchState = STATE_NORMAL;

    private SiteSearchView(View view) {
        super(view);
    }

    public static SiteSearchView create(View view) {
        SiteSearchView searchView = new SiteSearchView(view);
        searchView.onCreateView();
        return searchView;
    }

    @Override
    protected void initData() {
        allSitesAdapter = new SiteListAdapter(getContext());
        allSitesList.setAdapter(allSitesAdapter);
        historyAdapter = new SearchHistoryAdapter(getContext());
        searchHistoryList.setAdapter(historyAdapter);
        // The results list has no pull-to-refresh and only pages forward, which is why its
        // onRefresh is empty.
        searchedSiteList.setPullRefreshEnabled(false);
        searchedSitesAdapter = new SiteListAdapter(getContext());
        searchedSiteList.setAdapter(searchedSitesAdapter);
    }

    @Override
    protected void initListener() {
        siteSelectLayout.setOnClickListener(this);

        searchInput.setOnClickListener(this);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // While searching, any edit brings back a non-empty history that was hidden. Any
                // results being shown are hidden because they no longer match the text.
                if (searchState == STATE_SEARCH
                        && searchHistoryLayout.getVisibility() == View.GONE
                        && historyAdapter.getCount() > 0) {
                    searchHistoryLayout.setVisibility(View.VISIBLE);
                }
                if (searchedSiteLayout.getVisibility() == View.VISIBLE) {
                    searchedSiteLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard is hidden even for empty input. Empty text returns false, which
                // leaves the action unconsumed and starts no search.
                hideSoftKeyboard(textView);
                keyword = searchInput.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    return false;
                }
                searchHistoryLayout.setVisibility(View.GONE);
                searchedSiteLayout.setVisibility(View.VISIBLE);
                // The first page of a search is requested with PAGE_CACHE, and later pages with
                // PAGE_NEXT.
                presenter.onSearchPage(keyword, PAGE_SERIAL.PAGE_CACHE);
                return true;
            }
        });
        cancelText.setOnClickListener(this);

        allSitesList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.onPageChanged(PAGE_SERIAL.PAGE_FIRST);
            }

            @Override
            public void onLoadMore() {
                presenter.onPageChanged(PAGE_SERIAL.PAGE_NEXT);
            }
        });
        allSitesAdapter.setOnSiteClickListener(new SiteListAdapter.OnSiteClickListener() {
            @Override
            public void onSiteClick(Site site) {
                // The panel is hidden first, then the selection is reported, then onCancel is
                // called, in the same order as for the searched list.
                setVisibility(View.GONE);
                presenter.onAreaSelected(site);
                presenter.onCancel();
            }
        });

        historyClearImage.setOnClickListener(this);
        searchHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                hideSoftKeyboard(searchInput);
                keyword = historyAdapter.getHistory(i);
                // setText must run before the visibility changes below. The text watcher would
                // otherwise see history GONE in search mode, show it again and hide the results
                // just made visible.
                searchInput.setText(keyword);
                searchHistoryLayout.setVisibility(View.GONE);
                searchedSiteLayout.setVisibility(View.VISIBLE);
                presenter.onSearchPage(keyword, PAGE_SERIAL.PAGE_CACHE);
            }
        });
        historyAdapter.setListener(new SearchHistoryAdapter.HistoryClickListener() {
            @Override
            public void onHistoryClick(String string) {
                // A separate callback from the history adapter itself, passing the string to
                // onSearch rather than onSearchPage.
                presenter.onSearch(string);
            }
        });

        searchedSiteList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Pages forward using the stored keyword, not the current input text, which may
                // have been edited since the search.
                presenter.onSearchPage(keyword, PAGE_SERIAL.PAGE_NEXT);
            }
        });
        searchedSitesAdapter.setOnSiteClickListener(new SiteListAdapter.OnSiteClickListener() {
            @Override
            public void onSiteClick(Site site) {
                setVisibility(View.GONE);
                presenter.onAreaSelected(site);
                presenter.onCancel();
            }
        });
    }

    @Override
    protected void initView() {
        siteSelectLayout = findViewById(R.id.site_select_layout);
        searchInput = findViewById(R.id.search_input);
        cancelText = findViewById(R.id.search_cancel_text);
        allSitesLayout = findViewById(R.id.all_sites_layout);
        allSitesList = findViewById(R.id.all_sites_list);
        LinearLayoutManager searchedAreaLM = new LinearLayoutManager(getContext());
        allSitesList.setLayoutManager(searchedAreaLM);
        searchHistoryLayout = findViewById(R.id.search_history_layout);
        historyClearImage = findViewById(R.id.search_history_clear_image);
        searchHistoryList = findViewById(R.id.search_history_list);
        searchedSiteLayout = findViewById(R.id.searched_site_layout);
        searchedSiteList = findViewById(R.id.searched_site_list);
        LinearLayoutManager searchedAreaList = new LinearLayoutManager(getContext());
        searchedSiteList.setLayoutManager(searchedAreaList);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A tap on the backdrop closes the picker and resets search mode first, so it reopens in
        // normal mode.
        if (id == R.id.site_select_layout) {
            if (searchState == STATE_SEARCH) {
                resetSearch();
            }
            setVisibility(View.GONE);
            presenter.onCancel();
        } else if (id == R.id.search_input) {
            // Only the first tap in normal mode swaps the panels. Later taps just keep searchState
            // at STATE_SEARCH.
            if (searchState == STATE_NORMAL) {
                cancelText.setVisibility(View.VISIBLE);
                allSitesLayout.setVisibility(View.GONE);
                searchHistoryLayout.setVisibility(View.VISIBLE);
            }
            searchState = STATE_SEARCH;
        } else if (id == R.id.search_cancel_text) {
            resetSearch();
        } else if (id == R.id.search_history_clear_image) {
            // The clear image only calls onBack on the presenter, and the history list changes
            // only when showHistory is called.
            presenter.onBack();
        }
    }

    private void resetSearch() {
        // The state is reset before setText(""), so the text watcher it triggers does not show the
        // history again. That watcher also hides any visible results, which this method does not
        // touch directly.
        searchState = STATE_NORMAL;
        searchInput.setText("");
        hideSoftKeyboard(searchInput);
        cancelText.setVisibility(View.GONE);
        allSitesLayout.setVisibility(View.VISIBLE);
        searchHistoryLayout.setVisibility(View.GONE);
    }

    @Override
    public void togglePicker() {
        // Opening focuses the input. Closing leaves search mode first, then hides the panel and
        // the keyboard.
        if (getVisibility() == View.GONE) {
            searchInput.requestFocus();
            setVisibility(View.VISIBLE);
        } else {
            if (searchState == STATE_SEARCH) {
                resetSearch();
            }
            setVisibility(View.GONE);
            hideSoftKeyboard(searchInput);
        }
    }

    @Override
    public void setPickerVisible(boolean visible) {
        // true opens the picker like the hidden branch of togglePicker; false closes it like the
        // other branch.
        if (visible) {
            searchInput.requestFocus();
            setVisibility(View.VISIBLE);
        } else {
            if (searchState == STATE_SEARCH) {
                resetSearch();
            }
            setVisibility(View.GONE);
            hideSoftKeyboard(searchInput);
        }
    }

    @Override
    public void clearSelection() {
        // Only ends the refresh and load-more indicators on the all-sites list, and no selection
        // is changed.
        allSitesList.refreshComplete();
        allSitesList.loadMoreComplete();
    }

    @Override
    public void selectArea(Site area) {
        // Both adapters are marked so the chosen site shows as selected in either list.
        allSitesAdapter.setSelectedSite(area);
        searchedSitesAdapter.setSelectedSite(area);
    }

    @Override
    public void setAreaPickerCallback(AreaPickerContract.AreaPickerCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showHistory(List<String> strings) {
        historyAdapter.setHistories(strings);
    }

    @Override
    public void showAreas(List<Site> areas, boolean hasMore) {
        // Replaces the all-sites rows, since setSites clears before adding, and sets whether more
        // pages can load.
        allSitesList.setHasMore(hasMore);
        allSitesAdapter.setSites(areas);
    }

    @Override
    public void appendAreas(List<Site> areas, boolean hasMore) {
        // Also replaces rather than appends, putting the given list into the search-results
        // adapter.
        searchedSiteList.setHasMore(hasMore);
        searchedSitesAdapter.setSites(areas);
    }

    @Override
    public void showEmpty() {
        // Ends only the search-results load-more indicator, and the rows already shown stay.
        searchedSiteList.loadMoreComplete();
    }

    @Override
    public void setPresenter(BasePresenter h) {

    }
}
