/*
 * Shows the camera detail dialog on the map. initData builds the camera view module on the root
 * view and wraps this fragment and that module in a CameraDetailControl. The fragment then
 * forwards its resume, stop and destroy callbacks to that control.
 */
package hik.common.os.acshdintegratemodule.map.view;

import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.control.CameraDetailControl;

/**
 * 监控点详情对话框
 */
public class CameraDetailDialogFragment extends ResourceDetailDialogFragment {
    private CameraDetailControl mCameraDetailControl;

    public static CameraDetailDialogFragment newInstance() {
        return new CameraDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_map_dialog_camera_detail;
    }

    @Override
    protected void initData() {
        super.initData();

        CameraDetailViewModule viewModule = CameraDetailViewModule.newInstance(getRootView());
        mCameraDetailControl = new CameraDetailControl(this, viewModule);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The control exists only after initData has run, so this null check keeps a lifecycle
        // callback that arrives earlier from failing.
        if (mCameraDetailControl != null) {
            mCameraDetailControl.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mCameraDetailControl != null) {
            mCameraDetailControl.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCameraDetailControl != null) {
            mCameraDetailControl.onDestroy();
        }
    }
}
