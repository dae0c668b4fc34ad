/*
 * Hosts the captured-face picture search by pairing a FacePictureViewModule with a
 * FacePicturePresenter and forwarding lifecycle calls, activity results and search-type changes to
 * the presenter. initData empties the shared FacePictureDataManager singleton before initView
 * builds the module and presenter. showCapturedPicture loads a bitmap into both the picture view
 * and the presenter's data manager. It also copies a face id from the SessionStore "message" entry
 * when one exists.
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
import hik.business.os.HikcentralHD.retrieval.personsearch.constant.SecondSearchStatus;
import hik.business.os.HikcentralHD.retrieval.personsearch.contract.SecondSearchContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.facepicture.FacePictureViewModule;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.facepicture.FacePicturePresenter;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.facepicture.FacePictureDataManager;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.core.model.interfaces.SearchMessage;

public class FacePictureFragment extends BaseFragment implements AccessControlContract.SearchView, PersonSearchFragment.SearchTypeListener {
    private FacePictureViewModule viewModule;
    private FacePicturePresenter presenter;
    private AccessControlContract.FilterListener filterListener;
    private SecondSearchContract.StatusCallback statusCallback;


    @Override
    public void onSearchTypeChanged(int mode) {
        // Unlike the authentication screen, existing results are not cleared first; only a refresh
        // is requested.
        presenter.refresh();
    }

    public void showCapturedPicture(Bitmap bitmap) {
        // State is cleared first so nothing from an earlier picture, such as a previous name,
        // stays next to the new bitmap.
        viewModule.clearState();
        viewModule.getPictureView().setName("");
        viewModule.getPictureView().setPicture(bitmap);
        presenter.getDataManager().setPicture(bitmap);
        // The "message" entry is optional; with no entry, or an entry without content, the face id
        // from earlier is left unchanged. PersonSearchFragment removes this key when it is
        // destroyed.
        SearchMessage message = (SearchMessage) SessionStore.getInstance().get("message");
        if (message != null && message.getContent() != null) {
            presenter.getDataManager().setFaceId(message.getContent());
        }
    }

    public void setFilterListener(AccessControlContract.FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setStatusCallback(SecondSearchContract.StatusCallback callback) {
        this.statusCallback = callback;
    }

    @Override
    public void setConditionVisible(boolean visible) {
        // Visibility is routed through the presenter rather than straight to the view module.
        presenter.setConditionVisible(visible);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_face_picture_fragment_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // The singleton is emptied each time the fragment's data is initialised, so a picture or
        // face id from an earlier visit does not leak into this one.
        FacePictureDataManager.getInstance().clear();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initView() {
        super.initView();
        viewModule = FacePictureViewModule.create(getContext(), getRootView(), this);
        presenter = new FacePicturePresenter(viewModule, this);
        // The listener is handed over by value here, so setFilterListener must be called before
        // initView for the presenter to receive it.
        presenter.setFilterListener(filterListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (statusCallback != null) {
            statusCallback.onStatusChanged(SecondSearchStatus.Captue_Search);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if the view was never initialised, so the guard keeps teardown
        // from failing in that case.
        if (presenter != null) {
            presenter.onDestroy();
        }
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
