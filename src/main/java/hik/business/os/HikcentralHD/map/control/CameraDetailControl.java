/*
 * Drives the camera detail dialog. The constructor registers with the view and loads the selected
 * hot spot from SessionStore under "detail_data", closing the dialog if none is stored. It then
 * builds a ResourceDetailVideoControl on the view's video View and attaches the hot spot's camera.
 * Later calls add that camera to the shared play list or open its alarm history, and resume, stop
 * and destroy reach the video control after the base presenter handles them.
 */
package hik.business.os.HikcentralHD.map.control;

import hik.business.os.HikcentralHD.map.business.observable.AddToPlayObservable;
import hik.business.os.HikcentralHD.map.contract.CameraDetailContract;
import hik.business.os.HikcentralHD.map.view.CameraDetailDialogFragment;
import hik.business.os.HikcentralHD.map.view.ResourceDetailVideoViewModule;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_SUB_TYPE;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;
import hik.business.os.alarmlog.entry.IOSAlarmLogBusinessHDEntry;
import hik.business.os.alarmlog.entry.entity.OSAlarmSourceInfo;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.List;

public class CameraDetailControl extends BasePresenter implements CameraDetailContract.IControl {

    private CameraDetailDialogFragment mFragment;
    private CameraDetailContract.IView mViewModule;
    private OSMMapHotSpotEntity mHotSpot;
    /**
     * Stays null when no hot spot was stored, which is why the lifecycle methods check it.
     */
    private ResourceDetailVideoControl mVideoControl;
    public CameraDetailControl(CameraDetailDialogFragment fragment, CameraDetailContract.IView viewModule) {
        this.mFragment = fragment;
        this.mViewModule = viewModule;
        mViewModule.setPresenter(this);
        // initData must run before initSubControl, because the video control needs mHotSpot to
        // attach its camera.
        initData();
        initSubControl();
    }

    private void initData() {
        mHotSpot = (OSMMapHotSpotEntity) SessionStore.getInstance().get("detail_data");
        if (mHotSpot == null) {
            mFragment.goBack();
            return;
        }
        mViewModule.updateCameraDetail((IUIHotSpot) mHotSpot);
    }

    private void initSubControl() {
        if (mHotSpot == null) {
            return;
        }
        ResourceDetailVideoViewModule viewModule = ResourceDetailVideoViewModule.newInstance(mViewModule.getVideoView());
        this.mVideoControl = new ResourceDetailVideoControl(mFragment, viewModule);
        // The logical resource must be an OSVCameraEntity or the cast throws.
        mVideoControl.attachResource((OSVCameraEntity) mHotSpot.getLogicalResource());
    }

    @Override
    public void addToPlayList() {
        List<OSVCameraEntity> entities = new ArrayList<>();
        entities.add((OSVCameraEntity) mHotSpot.getLogicalResource());
        // Publishes a one-element list through the AddToPlayObservable singleton instead of
        // touching a play list directly.
        AddToPlayObservable.getInstance().notifyAddToPlay(entities);
    }

    @Override
    public void goAlarmHistory() {
        IOSAlarmLogBusinessHDEntry entry = HiModuleManager.getInstance().getNewObjectWithInterface(IOSAlarmLogBusinessHDEntry.class);
        if (entry == null) {
            return;
        }
        List<OSAlarmSourceInfo> sourceInfos = new ArrayList<>();
        OSAlarmSourceInfo sourceInfo = new OSAlarmSourceInfo();
        sourceInfo.mEventSourceType = EVENT_SOURCE_TYPE.EVENT_SOURCE_CAMERA.getValue();
        sourceInfo.mSubEventSourceType = EVENT_SOURCE_SUB_TYPE.EVENT_SOURCE_SUB_NONETYPE.getValue();
        // Same single-source filter as the alarm input dialog, but typed as a camera event source;
        // assumes a hot spot was loaded.
        sourceInfo.mSourceIDs = mHotSpot.getLogicalResource().getID();
        sourceInfos.add(sourceInfo);
        entry.startToMapAlarmListView(mFragment.getActivity(), sourceInfos);
    }

    @Override
    public void onDestroy() {
        // The base presenter runs first, then the video control is torn down if one was built.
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
