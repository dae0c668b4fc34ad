/*
 * Shows a camera hot spot read from SessionStore and embeds a video sub-control for the camera
 * behind it. The constructor binds to the view, loads the hot spot, and only then builds the video
 * control. onResume, onStop and onDestroy are passed on to that sub-control, so playback follows
 * the page's lifecycle.
 */
package hik.common.os.acshdintegratemodule.map.control;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;
import hik.common.os.acshdintegratemodule.map.contract.CameraDetailContract;
import hik.common.os.acshdintegratemodule.map.view.ResourceDetailVideoViewModule;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

/**
 * 摄像机热点详情control
 */
public class CameraDetailControl extends BasePresenter implements CameraDetailContract.IControl {

    private PageNavigator mRouter;

    private CameraDetailContract.IView mViewModule;

    private OSMMapHotSpotEntity mHotSpot;

    private ResourceDetailVideoControl mVideoControl;

    /**
     * @param router       路由
     * @param viewContract viewContract
     */
    public CameraDetailControl(PageNavigator router, CameraDetailContract.IView viewContract) {
        mRouter = router;
        mViewModule = viewContract;

        mViewModule.setControl(this);

        initData();
        // initSubControl must run after initData because it relies on mHotSpot having been loaded.
        initSubControl();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mHotSpot = (OSMMapHotSpotEntity) SessionStore.getInstance().get("detail_data");
        if (mHotSpot == null) {
            mRouter.goBack();
            return;
        }
        mViewModule.updateCameraDetail((IUIHotSpot) mHotSpot);
    }

    /**
     * 初始化子模块control
     */
    private void initSubControl() {
        // When initData found nothing and navigated back, no video control is built, so the
        // lifecycle methods below see mVideoControl as null and skip it.
        if (mHotSpot == null) {
            return;
        }
        ResourceDetailVideoViewModule videoModule = ResourceDetailVideoViewModule.newInstance(mViewModule.getVideoView());
        mVideoControl = new ResourceDetailVideoControl(mRouter, videoModule);
        // The hot spot's logical resource is cast straight to a camera entity, so this control
        // expects only camera hot spots.
        mVideoControl.attachResource((OSVCameraEntity) mHotSpot.getLogicalResource());
    }

    @Override
    public void goAlarmHistory() {
    }

    @Override
    public void addToPlayList() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mVideoControl != null) {
            mVideoControl.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mVideoControl != null) {
            mVideoControl.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mVideoControl != null) {
            mVideoControl.stop();
        }
    }
}
