/*
 * Drives the area picker view. onPageChanged and onSearchPage either show sites already held by
 * ResourceModelManager or run a SiteListInteraction or SiteSearchInteraction through an
 * InteractionExecutor, which calls back onSiteRequestFinish or onSiteSearchFinish; those read the
 * same SiteListModel or SiteSearchResult kept in a field. A selection flows the other way:
 * onAreaSelected stores the site in ResourceModelManager, posts it on SiteChangeNotifier and then
 * calls the optional Callback. The constructor registers with the view before anything is shown.
 */
package hik.common.os.acshdintegratemodule.logicalresource.control;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.business.interaction.SiteListInteraction;
import hik.business.os.HikcentralMobile.core.business.interaction.SiteSearchInteraction;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.SEARCH_HISTORY_TYPE;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.history.SearchHistoryManager;
import hik.business.os.HikcentralMobile.core.model.impl.SiteListModel;
import hik.business.os.HikcentralMobile.core.model.impl.ResourceModelManager;
import hik.business.os.HikcentralMobile.core.model.data.SiteSearchResult;
import hik.business.os.HikcentralMobile.core.model.interfaces.Site;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.common.os.acshdintegratemodule.logicalresource.event.subject.PlayStateNotifier;
import hik.common.os.acshdintegratemodule.logicalresource.contract.AreaPickerContract;
import hik.common.os.acshdintegratemodule.logicalresource.event.subject.SiteChangeNotifier;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the area picker. It shows cached site pages when ResourceModelManager has them and requests
 * pages otherwise. It also keeps the SITE search history shown in the view in step with
 * SearchHistoryManager.
 */
public class AreaPickerPresenter extends BasePresenter
        implements SiteListInteraction.Callback, SiteSearchInteraction.Callback,
        AreaPickerContract.AreaPickerCallback {

    /**
     * 选择区域的索引
     */
    private int selectedIndex = -1;

    private PageNavigator page;
    private AreaPickerContract.AreaPickerView view;
    /**
     * Holds the model fetched in onPageChanged's cache branch; later non-cache pages and
     * onSiteRequestFinish reuse it, so it is null until that branch has run once.
     */
    private SiteListModel siteList;
    /**
     * Set on every onSearchPage for its keyword and read back in onSiteSearchFinish.
     */
    private SiteSearchResult searchResult;
    /**
     * Optional; when null, onAreaSelected skips the callback step.
     */
    private Callback callback;

    public AreaPickerPresenter(PageNavigator page, AreaPickerContract.AreaPickerView view) {
        this.page = page;
        this.view = view;
        // Registers with the view before initHistory runs, so the view already holds this
        // presenter when showHistory is first called.
        this.view.setAreaPickerCallback(this);
        // Only the history is shown here; no site request starts until onPageChanged or selectSite
        // is called.
        initHistory();
    }

    /**
     * 初始化历史记录
     */
    private void initHistory() {
        loadSearchHistory();
    }

    /**
     * 加载缓存的站点页
     */
    private void loadCachePage() {
        // Reuses onPageChanged's cache branch, so a cache miss still becomes a first-page request.
        onPageChanged(PAGE_SERIAL.PAGE_CACHE);
    }

    /**
     * 加载站点搜索历史记录
     */
    private void loadSearchHistory() {
        // Reads only the SITE history type. onBack, onSearch and onSearchPage change this type and
        // then refresh the view, so the shown list matches the manager.
        List<String> historyList = SearchHistoryManager.getInstance().getHistory(SEARCH_HISTORY_TYPE.SITE);
        view.showHistory(historyList);
    }

    /**
     * 清空站点搜索历史记录
     */
    @Override
    public void onBack() {
        SearchHistoryManager.getInstance().clearHistory(SEARCH_HISTORY_TYPE.SITE);
        // Shows an empty list directly instead of rereading the manager, since the history was
        // just cleared.
        view.showHistory(new ArrayList<String>());
    }

    /**
     * 更新选择的索引
     *
     * @param position 索引值
     */
    public void setSelectedIndex(int position) {
        // Replaces the starting -1 with the position the view reports.
        selectedIndex = position;
    }

    /**
     * 页面变化时触发
     * <p>
     * 缓存页有数据时直接显示，否则从第一页发起请求
     *
     * @param page 页码类型
     */
    @Override
    public void onPageChanged(PAGE_SERIAL page) {
        // Cache page: show what ResourceModelManager already holds. If there is no list, or it has no
        // sites, fall through and request the first page instead.
        if (page == PAGE_SERIAL.PAGE_CACHE) {
            // Kept in a field because the request built below fills this same list and
            // onSiteRequestFinish reads it back.
            siteList = ResourceModelManager.getInstance().getSiteList();
            // A new list on each call, so the view gets Site-typed references in its own list
            // rather than the model's list.
            List<Site> data = new ArrayList<>();
            if (siteList != null) {
                // Every element must be an OSBSiteEntity that is also a Site; any other
                // element throws ClassCastException.
                List<OSBSiteEntity> sourceData = siteList.getSites();
                for (OSBSiteEntity entity : sourceData) {
                    data.add((Site) entity);
                }
                // An empty list counts as a miss too: zero cached sites falls through to the
                // PAGE_FIRST request.
                if (!ListUtil.isEmpty(data)) {
                    boolean isLoaded = siteList.isLoaded();
                    view.showAreas(data, isLoaded);
                    // Returning here skips the request entirely; isLoaded is passed to the view
                    // unchanged.
                    return;
                }
            }
            // Rewriting the parameter turns a cache miss into a first-page request.
            page = PAGE_SERIAL.PAGE_FIRST;
        }
        // For a non-cache page, siteList is whatever the last PAGE_CACHE call stored, and may be
        // null.
        SiteListInteraction dquest = new SiteListInteraction(siteList, page, this);
        InteractionExecutor request = new InteractionExecutor(dquest);
        // Nothing is shown here; the interaction reports back through onSiteRequestFinish because
        // this presenter is its callback.
        request.execute();
    }

    /**
     * 保存选中的站点并通知回调
     */
    @Override
    public void onAreaSelected(Site area) {
        int position = selectedIndex;
        // Stores the selection before notifying, so a Callback that reads the selected site in
        // onChanged sees the new one.
        ResourceModelManager.getInstance().setSelectedSite((OSBSiteEntity) area);
        // Observable notifies in this thread, so SiteChangeNotifier's observers finish before the
        // Callback runs.
        SiteChangeNotifier.getInstance().notifyChange((OSBSiteEntity) area);
        if (callback != null) {
            callback.onChanged();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void selectSite(OSBSiteEntity site) {
        // The cast requires the site to also be a Site.
        view.selectArea((Site) site);
        // After marking the site in the view, goes through the cache page, so no request is made
        // when ResourceModelManager already holds sites.
        loadCachePage();
    }

    @Override
    public void onSearch(String content) {
        // Removes this entry from the SITE history, then rereads the history so the view matches.
        SearchHistoryManager.getInstance().deleteHistory(SEARCH_HISTORY_TYPE.SITE, content);
        loadSearchHistory();
    }

    /**
     * 发起站点搜索时
     *
     * @param keyword 搜索关键字
     * @param page    页码类型
     */
    @Override
    public void onSearchPage(String keyword, PAGE_SERIAL page) {
        // The keyword is recorded before any lookup, so the history updates even when results come
        // from the cache.
        SearchHistoryManager.getInstance().addHistory(SEARCH_HISTORY_TYPE.SITE, keyword);
        loadSearchHistory();
        // Looked up per keyword and kept in a field, so onSiteSearchFinish reads the same object
        // the request fills.
        searchResult = ResourceModelManager.getInstance().getSearchResult(keyword);
        // Same cache-or-request choice as onPageChanged, but on the per-keyword searchResult.
        if (page == PAGE_SERIAL.PAGE_CACHE) {
            List<Site> data = new ArrayList<>();
            if (searchResult != null) {
                List<OSBSiteEntity> sourceData = searchResult.getSites();
                for (OSBSiteEntity entity : sourceData) {
                    data.add((Site) entity);
                }
                if (!ListUtil.isEmpty(data)) {
                    boolean isLoaded = searchResult.isLoaded();
                    // Search results are appended, while onPageChanged replaces the shown areas.
                    view.appendAreas(data, isLoaded);
                    return;
                }
            }
            // A keyword with no cached result, or one whose cached result has zero sites, becomes
            // a PAGE_FIRST search.
            page = PAGE_SERIAL.PAGE_FIRST;
        }

        SiteSearchInteraction dquest = new SiteSearchInteraction(searchResult, page, this);
        InteractionExecutor request = new InteractionExecutor(dquest);
        // Results come back through onSiteSearchFinish, since this presenter is the interaction's
        // callback.
        request.execute();
    }

    @Override
    public void onCancel() {
        // Tells PlayStateNotifier's observers that the play selection was reset; the picker view
        // itself is not touched.
        PlayStateNotifier.getInstance().reset();
    }

    public void togglePicker() {
        view.togglePicker();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hidden after super.onPause; onResume does not show it again, so it stays closed until
        // togglePicker.
        view.setPickerVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 站点请求结果回调
     */
    @Override
    public void onSiteRequestFinish(XCError error) {
        // Cleared before checking the result, so the selection is reset on errors too.
        view.clearSelection();

        // Partial success is treated like success: whatever sites the list holds are shown.
        if (XCResultChecker.matches(error, XCResultChecker.PARTIAL_SUCCESS) || XCResultChecker.matches(error,
                XCResultChecker.SUCCESS)) {
            // Reads the same siteList field the interaction was built with, so the sites it filled
            // are the ones shown.
            List<OSBSiteEntity> sourceData = siteList.getSites();
            List<Site> data = new ArrayList<>();
            for (OSBSiteEntity site : sourceData) {
                data.add((Site) site);
            }
            boolean isLoaded = siteList.isLoaded();

            view.showAreas(data, isLoaded);
        } else {
            // handleError is inherited from BasePresenter; the view keeps the cleared selection.
            handleError(error);
        }
    }

    /**
     * 搜索结果回调
     *
     * @param error 错误体
     */
    @Override
    public void onSiteSearchFinish(XCError error) {
        // The empty state is shown first and then replaced by appendAreas on success; on error it
        // stays.
        view.showEmpty();
        if (XCResultChecker.matches(error, XCResultChecker.PARTIAL_SUCCESS) ||
                XCResultChecker.matches(error, XCResultChecker.SUCCESS)) {
            // Read from the searchResult field that onSearchPage set for this keyword.
            List<OSBSiteEntity> sourceData = searchResult.getSites();
            List<Site> data = new ArrayList<>();
            for (OSBSiteEntity site : sourceData) {
                data.add((Site) site);
            }
            boolean isLoaded = searchResult.isLoaded();
            view.appendAreas(data, isLoaded);
        } else {
            handleError(error);
        }
    }

    /**
     * Called after onAreaSelected has stored the new selected site.
     */
    public interface Callback {
        /**
         * Called in the thread of onAreaSelected, after SiteChangeNotifier's observers have run.
         */
        void onChanged();
    }

}
