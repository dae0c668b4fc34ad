/*
 * Hosts the camera screen, which uses the camera layout and a PhotoCropPresenter created over this
 * activity in initData. Pause, resume and destroy are passed on to that presenter after the base
 * class handles them.
 */
package hik.common.os.acshdintegratemodule.me.addperson;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.me.addperson.presenter.PhotoCropPresenter;

public class CameraActivity extends BaseActivity{

    private BasePresenter presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_camera_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The field is typed as BasePresenter, so only the lifecycle calls below are made on it
        // here.
        presenter = new PhotoCropPresenter(this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features have to be requested before any content is added, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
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
