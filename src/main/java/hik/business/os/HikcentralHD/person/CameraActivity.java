/*
 * Thin host for the camera screen. It creates a CameraPresenter in initData and passes pause,
 * resume and destroy on to it, so all camera handling lives in the presenter.
 */
package hik.business.os.HikcentralHD.person;

import android.content.res.Configuration;
import android.os.Bundle;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.person.presenter.CameraPresenter;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;

public class CameraActivity extends BaseActivity {
    private BasePresenter cameraPresenter;

    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is added, so this call comes
        // ahead of super.onCreate.
        this.requestWindowFeature(1);
        super.onCreate(savedInstanceState);
    }

    protected int getResourceId() {
        return R.layout.os_hchd_camera_layout;
    }

    protected void initData(Bundle savedInstanceState) {
        // The field is typed as BasePresenter, so only the lifecycle methods are called on it
        // here.
        this.cameraPresenter = new CameraPresenter(this);
    }

    protected void initListener() {
    }

    protected void initView() {
    }

    protected void onDestroy() {
        super.onDestroy();
        this.cameraPresenter.onDestroy();
    }

    protected void onPause() {
        super.onPause();
        this.cameraPresenter.onPause();
    }

    protected void onResume() {
        super.onResume();
        this.cameraPresenter.onResume();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
