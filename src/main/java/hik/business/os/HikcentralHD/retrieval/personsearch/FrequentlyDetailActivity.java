/*
 * Shows the detail page for a frequently-appearing entry, driving a FrequentlyDetailPresenter with
 * a camera and a data object taken from the shared SessionStore. Whoever starts this activity must
 * store both values under the "frequently_detail_camera" and "frequently_detail_data" keys first.
 * Pause, resume and destroy are forwarded to the presenter.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch;

import android.os.Bundle;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.facepicture.FrequentlyDetailPresenter;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.business.os.HikcentralMobile.core.model.interfaces.FrequentlyDetailData;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

public class FrequentlyDetailActivity extends BaseActivity {
    private FrequentlyDetailPresenter presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_activity_frequently_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is built only once, so a repeated initData reuses it and only refreshes
        // its activity reference and inputs.
        if (presenter == null) {
            presenter = new FrequentlyDetailPresenter(this, getRootView());
        }
        presenter.setActivity(this);
        // Both session entries are read fresh on each initData, so their current values win.
        Camera cameraEntity = (Camera) SessionStore.getInstance().get("frequently_detail_camera");
        FrequentlyDetailData data = (FrequentlyDetailData) SessionStore.getInstance().get("frequently_detail_data");
        // The stored Camera must really be an OSVCameraEntity, or this cast throws. A missing
        // entry passes through as null.
        presenter.setCamera((OSVCameraEntity) cameraEntity);
        presenter.setData(data);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }
}
