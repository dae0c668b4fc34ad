/*
 * Dialog fragment for camera or intercom details: it supplies the camera layout, builds a
 * CameraDetailViewModule and a CameraDetailControl in initData, and forwards destroy, resume and
 * stop to that control after the base fragment has handled each one.
 */
package hik.business.os.HikcentralHD.map.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.control.CameraDetailControl;

/**
 * @Description:摄像机或对讲资源详情
 */
public class CameraDetailDialogFragment extends ResourceDetailDialogFragment{
    private CameraDetailControl mCameraDetailControl;

    public static CameraDetailDialogFragment newInstance() {
        return new CameraDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_map_dialog_camera_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        CameraDetailViewModule cameraDetail = CameraDetailViewModule.newInstance(getRootView());
        mCameraDetailControl = new CameraDetailControl(this, cameraDetail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The control is null until initData has run, so this check avoids a NullPointerException
        // if the fragment is destroyed before then.
        if(null != mCameraDetailControl){
            mCameraDetailControl.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same guard as onDestroy; resume reaches the control only once it exists.
        if(null != mCameraDetailControl){
            mCameraDetailControl.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(null != mCameraDetailControl){
            mCameraDetailControl.onStop();
        }
    }

}
