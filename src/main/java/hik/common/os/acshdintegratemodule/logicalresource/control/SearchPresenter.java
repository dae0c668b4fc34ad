/*
 * Runs the search screen: at construction it binds itself as the view's callback, shows the stored
 * resource search history and builds the result tabs. Searches and history actions go through
 * SearchHistoryManager under the RESOURCE type and then reshow the list. A search also broadcasts
 * the tab index and keyword through AreaChangeNotifier. On destroy it clears the
 * ResourceModelManager cache, which LogicalResourcePresenter also loads its models from.
 */
package hik.common.os.acshdintegratemodule.logicalresource.control;

import androidx.fragment.app.Fragment;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.constant.SEARCH_HISTORY_TYPE;
import hik.business.os.HikcentralMobile.core.history.SearchHistoryManager;
import hik.business.os.HikcentralMobile.core.model.impl.ResourceModelManager;
import hik.common.os.acshdintegratemodule.logicalresource.contract.SearchContract.SearchCallback;
import hik.common.os.acshdintegratemodule.logicalresource.contract.SearchContract.SearchView;
import hik.common.os.acshdintegratemodule.logicalresource.event.subject.AreaChangeNotifier;
import hik.common.os.acshdintegratemodule.logicalresource.model.CodeLabel;
import hik.common.os.acshdintegratemodule.logicalresource.view.SearchedAreaFragment;
import hik.common.os.acshdintegratemodule.logicalresource.view.SearchedLogicalResourceFragment;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索控制
 */
public class SearchPresenter extends BasePresenter implements SearchCallback {

    private SearchView view;

    private PageNavigator router;

    /**
     * When true, the logical resource tab is left out even if the license allows it.
     */
    private boolean hideAcsTab = false;

    public SearchPresenter(PageNavigator router, SearchView view, boolean isHideAcsTab) {
        this.router = router;
        this.view = view;
        this.view.setSearchCallback(this);
        this.hideAcsTab = isHideAcsTab;
        setupTabs();
    }

    /**
     * Tabs and labels are filled in step, so each label sits at its fragment's index. With the
     * resource tab both lists have two entries, 1 before 11; without it they hold only the 11
     * entry. The area tab is always added.
     */
    private void setupTabs() {
        // 加载历史纪录
        loadHistory();
        // 新增Tab页
        List<Fragment> tabs = new ArrayList<>();
        List<Integer> labels = new ArrayList<>();
        if (!hideAcsTab && OSBServer.getLicenseDetails().isAcsSupport()) {
            tabs.add(SearchedLogicalResourceFragment.newInstance(1));
            labels.add(1);
        }
        tabs.add(SearchedAreaFragment.newInstance(11));
        labels.add(11);
        view.showTabs(tabs, labels);
    }

    private void loadHistory() {
        // 获取搜索历史
        List<String> history = SearchHistoryManager.getInstance()
                .getHistory(SEARCH_HISTORY_TYPE.RESOURCE);
        view.showHistory(history);
    }

    @Override
    public void onHistoryClick(String item) {
        SearchHistoryManager.getInstance().removeHistory(SEARCH_HISTORY_TYPE.RESOURCE, item);
        loadHistory();
    }

    @Override
    public void onClear() {
        SearchHistoryManager.getInstance().clearHistory(SEARCH_HISTORY_TYPE.RESOURCE);
        view.showHistory(new ArrayList<>());
    }

    @Override
    public void onBack() {
        router.goBack();
    }

    @Override
    public void onSearch(int labelIndex, String keyword) {
        // 添加搜索历史，并获取最新的
        SearchHistoryManager.getInstance().addHistory(SEARCH_HISTORY_TYPE.RESOURCE, keyword);
        List<String> history = SearchHistoryManager.getInstance()
                .getHistory(SEARCH_HISTORY_TYPE.RESOURCE);
        view.showHistory(history);
        AreaChangeNotifier.getInstance().notifyChange(new CodeLabel(labelIndex, keyword));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceModelManager.getInstance().clearCache();
    }
}
