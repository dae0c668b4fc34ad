package hik.common.os.acshdintegratemodule.map.control;

import hik.business.os.HikcentralMobile.core.DataHolder;
import hik.business.os.HikcentralMobile.core.base.BaseControl;
import hik.business.os.HikcentralMobile.core.base.Router;
import hik.business.os.HikcentralMobile.core.model.interfaces.MapHotSpotInfo;
import hik.common.os.acshdintegratemodule.map.contract.CameraDetailContract;
import hik.common.os.acshdintegratemodule.map.view.ResourceDetailVideoViewModule;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;

/**
 * 摄像机热点详情control
 */
public class CameraDetailControl extends BaseControl implements CameraDetailContract.IControl {

    private Router mRouter;

    private CameraDetailContract.IView mViewModule;

    private OSMMapHotSpotEntity mHotSpot;

    private ResourceDetailVideoControl mVideoControl;

    /**
     * @param router       路由
     * @param viewContract viewContract
     */
    public CameraDetailControl(Router router, CameraDetailContract.IView viewContract) {
        mRouter = router;
        mViewModule = viewContract;

        mViewModule.setControl(this);

        // initData must run first. initSubControl reads mHotSpot and skips the video view when no
        // hot spot was found.
        initData();
        initSubControl();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Missing hot spot data closes the page, and the later setup step then sees null and does
        // nothing.
        mHotSpot = (OSMMapHotSpotEntity) DataHolder.getInstance().get("detail_data");
        if (mHotSpot == null) {
            mRouter.goBack();
            return;
        }
        mViewModule.updateCameraDetail((MapHotSpotInfo) mHotSpot);
    }

    /**
     * 初始化子模块control
     */
    private void initSubControl() {
        if (mHotSpot == null) {
            return;
        }
        ResourceDetailVideoViewModule.newInstance(mViewModule.getVideoView());
    }

    @Override
    public void goAlarmHistory() {
    }

    @Override
    public void addToPlayList() {
    }

    /**
     * The super call runs first in each lifecycle callback. The video control is reached only when
     * one exists.
     */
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
