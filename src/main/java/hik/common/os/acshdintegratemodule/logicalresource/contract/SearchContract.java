/*
 * Declares the search view, which shows history and tabs built from fragments with parallel
 * integer labels, and the callback it reports going back, searching, history clicks and clearing
 * to.
 */
package hik.common.os.acshdintegratemodule.logicalresource.contract;

import androidx.fragment.app.Fragment;

import hik.business.os.HikcentralMobile.core.base.MvpView;

import java.util.List;

/**
 * 搜索页面协议
 */
public interface SearchContract {

    interface SearchCallback {

        void onBack();

        /**
         * SearchPresenter stores the keyword and broadcasts it together with this index.
         */
        void onSearch(int labelIndex, String keyword);

        void onHistoryClick(String item);

        void onClear();

    }

    /**
     * The presenter binds itself through setSearchCallback when it is constructed.
     */
    interface SearchView extends MvpView {

        void showHistory(List<String> list);

        void showTabs(List<Fragment> fragments, List<Integer> labels);

        void setSearchCallback(SearchContract.SearchCallback callback);

    }
}
