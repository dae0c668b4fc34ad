/*
 * Backs an elevator detail dialog, taking the elevator from the view's hotspot rather than from
 * the session store. The constructor binds up to two of the elevator's cameras to video
 * sub-controls. onResume, onStop and onDestroy forward to whichever of them exist. Adding to the
 * play list publishes every camera of the elevator. Records navigation stores a fresh
 * ControlMessage and the elevator under session keys before it opens the retrieval activity.
 */
package hik.business.os.HikcentralHD.map.control;

import hik.business.os.HikcentralHD.map.business.observable.AddToPlayObservable;
import hik.business.os.HikcentralHD.map.contract.ElevatorDetailContract;
import hik.business.os.HikcentralHD.map.view.ResourceDetailVideoViewModule;
import hik.business.os.HikcentralHD.retrieval.RetrievalActivity;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.model.control.ControlMessage;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.List;

public class ElevatorDetailPresenter implements ElevatorDetailContract.IPresenter {

    private ElevatorDetailContract.IView mView;

    private ResourceDetailVideoControl mFirstVideoControl;
    private ResourceDetailVideoControl mSecondVideoControl;

    public ElevatorDetailPresenter(ElevatorDetailContract.IView detailViewModule) {
        mView = detailViewModule;
        initSubControl();
    }

    private void initSubControl() {
        // When the constructor runs, the view must already hold a hotspot whose logical resource
        // is an OSACElevatorEntity.
        OSACElevatorEntity elevator = (OSACElevatorEntity) mView.getIUIHotSpot().getLogicalResource();
        List<OSVCameraEntity> cameraEntityList = elevator.getCameras();
        // With no cameras both controls stay null, which each lifecycle method checks before
        // calling them.
        if (ListUtil.isEmpty(cameraEntityList)) {
            return;
        }

        ResourceDetailVideoViewModule firstVideoViewModule =
                ResourceDetailVideoViewModule.newInstance(mView.getFirstVideoView());
        mFirstVideoControl = new ResourceDetailVideoControl(
                mView.getBaseDialogFragment(), firstVideoViewModule);
        mFirstVideoControl.attachResource(cameraEntityList.get(0));

        // A single camera fills only the first view; a third or later camera gets no view.
        if (cameraEntityList.size() > 1) {
            ResourceDetailVideoViewModule secondVideoViewModule =
                    ResourceDetailVideoViewModule.newInstance(mView.getSecondVideoView());
            mSecondVideoControl = new ResourceDetailVideoControl(
                    mView.getBaseDialogFragment(), secondVideoViewModule);
            mSecondVideoControl.attachResource(cameraEntityList.get(1));
        }
    }

    @Override
    public void addToPlayList() {
        OSACElevatorEntity elevator = (OSACElevatorEntity) mView.getIUIHotSpot().getLogicalResource();

        // All cameras go to the play list, not only the two shown; they are copied into a new
        // ArrayList.
        ArrayList<OSVCameraEntity> cameras = new ArrayList<>(elevator.getCameras());
        AddToPlayObservable.getInstance().notifyAddToPlay(cameras);
    }

    @Override
    public void goElevatorRecords() {
        SessionStore.getInstance().put("message", new ControlMessage());
        // detail_data is overwritten with the elevator entity itself, not its hotspot, before the
        // retrieval activity opens.
        SessionStore.getInstance().put("detail_data", mView.getIUIHotSpot().getLogicalResource());
        mView.getBaseDialogFragment().goForward(RetrievalActivity.class);
    }

    @Override
    public void onDestroy() {
        if (mFirstVideoControl != null) {
            mFirstVideoControl.destroy();
        }

        if (mSecondVideoControl != null) {
            mSecondVideoControl.destroy();
        }

    }

    /**
     * Resume and stop only forward to the video controls; this presenter runs no background
     * polling of its own.
     */
    @Override
    public void onResume() {
        if (mFirstVideoControl != null) {
            mFirstVideoControl.resume();
        }

        if (mSecondVideoControl != null) {
            mSecondVideoControl.resume();
        }
    }

    @Override
    public void onStop() {
        if (mFirstVideoControl != null) {
            mFirstVideoControl.stop();
        }

        if (mSecondVideoControl != null) {
            mSecondVideoControl.stop();
        }
    }
}
