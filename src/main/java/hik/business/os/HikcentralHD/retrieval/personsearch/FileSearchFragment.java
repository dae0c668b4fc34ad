/*
 * Hosts the file-based person search by building a FileSearchView2 and a FileSearchPresenter2 and
 * forwarding refreshes, picture searches, activity results and resume/destroy calls to the
 * presenter. Unlike its sibling screens, both objects are created in initData rather than
 * initView. The filter listener is handed to the view at that point, and the status callback is
 * read once when the view is created.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.contract.AccessControlContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.filesearch.FileSearchPresenter2;
import hik.business.os.HikcentralHD.retrieval.personsearch.constant.SecondSearchStatus;
import hik.business.os.HikcentralHD.retrieval.personsearch.contract.SecondSearchContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.filesearch.FileSearchView2;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;

public class FileSearchFragment extends BaseFragment implements AccessControlContract.SearchView, PersonSearchFragment.SearchTypeListener {
    private FileSearchView2 view;
    private FileSearchPresenter2 presenter;
    private AccessControlContract.FilterListener filterListener;
    private SecondSearchContract.StatusCallback statusCallback;


    @Override
    public void onSearchTypeChanged(int mode) {
        // A change of search type just asks the presenter to reload its current search.
        presenter.refresh();
    }


    /**
     * Forwards directly to the presenter, so the fragment must have passed initData first.
     */
    public void searchByPicture(Bitmap bitmap) {
        presenter.searchByPicture(bitmap);
    }

    public void setFilterListener(AccessControlContract.FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setStatusCallback(SecondSearchContract.StatusCallback callback) {
        this.statusCallback = callback;
    }

    @Override
    public void setConditionVisible(boolean visible) {
        // Calls can arrive before initData has created the view, and those calls are ignored.
        if (view != null) {
            view.setConditionVisible(visible);
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_file_search_fragment_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // The view wraps the root view, so the root view must already be inflated when initData
        // runs.
        view = new FileSearchView2(this, getRootView());
        presenter = new FileSearchPresenter2(getActivity(), view);
        // The listener is copied at this point, so it must be set beforehand to reach the view.
        view.setFilterListener(filterListener);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (statusCallback != null) {
            // Reports the file search status once, at view creation, when a callback has been set.
            statusCallback.onStatusChanged(SecondSearchStatus.File_Search);
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }
}
