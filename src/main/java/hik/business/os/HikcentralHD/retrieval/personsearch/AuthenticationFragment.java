/*
 * Hosts the authentication search screen by wiring an AuthenticationViewModule to an
 * AuthenticationPresenter and forwarding lifecycle, activity results and search-type changes to
 * that presenter. The owner must set the filter listener and status callback before the view is
 * built, because initView and onCreateView read them. An image search arrives through
 * onSearchResult, which sets the display mode on the view module and then hands the bitmap to the
 * presenter.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.contract.AccessControlContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.constant.SecondSearchStatus;
import hik.business.os.HikcentralHD.retrieval.personsearch.contract.SecondSearchContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.authentication.AuthenticationPresenter;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.authentication.AuthenticationViewModule;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;

public class AuthenticationFragment extends BaseFragment implements AccessControlContract.SearchView, PersonSearchFragment.SearchTypeListener {
    private AuthenticationViewModule viewModule;
    private AuthenticationPresenter presenter;
    /**
     * Created when the fragment is constructed and bound to that thread's looper; it is used only
     * to defer the image search in onSearchResult.
     */
    private Handler handler = new Handler();
    /**
     * Read lazily inside the result callback set up in initView, so it must be set before the view
     * module reports a result.
     */
    private AccessControlContract.FilterListener filterListener;
    /**
     * Only consulted during onCreateView, so a callback set after the view exists is never
     * notified.
     */
    private SecondSearchContract.StatusCallback statusCallback;

    @Override
    public void onSearchTypeChanged(int mode) {
        // Old results are dropped before refreshing, so entries from the previous search type are
        // not shown alongside the new ones.
        presenter.clearResults();
        presenter.refresh();
    }

    /**
     * A face-group source selects capture mode with the face-group layout; any other source
     * selects image-search mode with the picture layout. The condition panel is shown in both
     * cases.
     */
    public void onSearchResult(final Bitmap bitmap, boolean isFaceGroup) {
        if (isFaceGroup) {
            viewModule.showFaceGroupType();
            viewModule.setSearchMode(AuthenticationViewModule.MODE_CAPTURE);
        } else {
            viewModule.showPictureType();
            viewModule.setSearchMode(AuthenticationViewModule.IMAGE_SEARCH_MODE);
        }
        viewModule.setConditionViewVisible(true);
        // Posting the search defers it to a later message on the handler's looper, so the mode and
        // visibility changes above are applied before presenter.searchByImage runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                presenter.searchByImage(bitmap);
            }
        });
    }


    public void setFilterListener(AccessControlContract.FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setStatusCallback(SecondSearchContract.StatusCallback callback) {
        this.statusCallback = callback;
    }

    @Override
    public void setConditionVisible(boolean visible) {
        viewModule.setConditionViewVisible(visible);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchc_authentication_fragment_layout;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initView() {
        super.initView();
        viewModule = AuthenticationViewModule.newInstance(getContext(), getRootView());
        // The lambda looks up filterListener each time it fires rather than capturing it now, so a
        // listener set after initView is still used.
        viewModule.setResultCallback((visible, searchMode) -> filterListener.updateFilterButton(visible, searchMode));
        // The presenter needs the view module, so it must be created after the module.
        presenter = new AuthenticationPresenter(viewModule, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Two statuses are reported in a fixed order, target first and then verification.
        if (statusCallback != null) {
            statusCallback.onStatusChanged(SecondSearchStatus.Authentication_Target);
            statusCallback.onStatusChanged(SecondSearchStatus.Authentication_Verification);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }
}
