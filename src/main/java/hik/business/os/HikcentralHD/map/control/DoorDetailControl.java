/*
 * Presents a door hotspot's detail dialog. The constructor reads the hotspot from the session
 * store, shows it, and binds up to two of the door's cameras to video sub-controls. While the
 * dialog is resumed, a background DetailThread re-requests the door's info every second. On
 * success it posts message 1 to DetailHandler, which redraws the detail on the thread that created
 * the handler. onResume ends any previous poller before starting a new one, and onStop ends the
 * current one. Add-to-play, access records and door control pass the door entity on, through the
 * session store or an observable.
 */
package hik.business.os.HikcentralHD.map.control;

import android.os.Handler;
import android.os.Message;

import hik.business.os.HikcentralHD.map.business.observable.AddToPlayObservable;
import hik.business.os.HikcentralHD.map.contract.DoorDetailContract;
import hik.business.os.HikcentralHD.map.view.DoorDetailDialogFragment;
import hik.business.os.HikcentralHD.map.view.DoorOperateDialogFragment;
import hik.business.os.HikcentralHD.map.view.ResourceDetailVideoViewModule;
import hik.business.os.HikcentralHD.retrieval.RetrievalActivity;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.control.ControlMessage;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DoorDetailControl extends BasePresenter implements DoorDetailContract.IControl {

    private DoorDetailContract.IView mViewModule;
    private OSMMapHotSpotEntity mHotSpot;
    private DoorDetailDialogFragment mFragment;

    private ResourceDetailVideoControl mFirstVideoControl;
    private ResourceDetailVideoControl mSecondVideoControl;
    /**
     * Created in a field initializer on the constructing thread, so handleMessage runs there. It
     * holds the control only weakly.
     */
    private DetailHandler mHandler = new DetailHandler(this);
    /**
     * This first thread object is never started. onResume terminates and interrupts it before
     * starting a fresh one, since a Thread can be started only once.
     */
    private DetailThread mThread = new DetailThread();

    public DoorDetailControl(DoorDetailDialogFragment fragment, DoorDetailContract.IView viewModule) {
        mFragment = fragment;
        mViewModule = viewModule;
        mViewModule.setPresenter(this);
        // initData runs first because initSubControl reads mHotSpot and does nothing when initData
        // found none.
        initData();
        initSubControl();
    }

    private void initData() {
        // The hotspot is handed over through the session store under "detail_data". With none (once
        // the door control or records opened, the key holds the door), the dialog goes back.
        Object data = SessionStore.getInstance().get("detail_data");
        mHotSpot = data instanceof OSMMapHotSpotEntity ? (OSMMapHotSpotEntity) data : null;
        if (mHotSpot == null) {
            mFragment.goBack();
            return;
        }
        mViewModule.updateDoorDetail((IUIHotSpot) mHotSpot);
    }

    private void initSubControl() {
        if (mHotSpot == null) {
            return;
        }
        // The hotspot's logical resource must be a door; any other type throws ClassCastException
        // at this cast.
        OSACDoorEntity door = (OSACDoorEntity) mHotSpot.getLogicalResource();

        List<OSVCameraEntity> cameraEntityList = door.getCameras();
        // With no cameras both video controls stay null, which every lifecycle method checks
        // before using them.
        if (ListUtil.isEmpty(cameraEntityList)) {
            return;
        }

        ResourceDetailVideoViewModule firstVideoViewModule =
                ResourceDetailVideoViewModule.newInstance(mViewModule.getFirstVideoView());
        mFirstVideoControl = new ResourceDetailVideoControl(mFragment, firstVideoViewModule);
        mFirstVideoControl.attachResource(cameraEntityList.get(0));

        // Only the first two cameras get a video view; a third or later camera is not shown here.
        if (cameraEntityList.size() > 1) {
            ResourceDetailVideoViewModule secondVideoViewModule =
                    ResourceDetailVideoViewModule.newInstance(mViewModule.getSecondVideoView());
            mSecondVideoControl = new ResourceDetailVideoControl(mFragment, secondVideoViewModule);
            mSecondVideoControl.attachResource(cameraEntityList.get(1));
        }
    }

    @Override
    public void addToPlayList() {
        OSACDoorEntity door = (OSACDoorEntity) mHotSpot.getLogicalResource();
        // The door's full camera list, not just the two shown, is copied into a new ArrayList for
        // the add-to-play observers.
        ArrayList<OSVCameraEntity> cameras = new ArrayList<>(door.getCameras());
        AddToPlayObservable.getInstance().notifyAddToPlay(cameras);
    }

    @Override
    public void goAccessRecords() {
        // Both keys are set before goForward, so they are in the session store when the retrieval
        // activity opens.
        SessionStore.getInstance().put("message", new ControlMessage());
        SessionStore.getInstance().put("detail_data", mHotSpot.getLogicalResource());
        mFragment.goForward(RetrievalActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mFirstVideoControl != null) {
            mFirstVideoControl.destroy();
        }

        if (mSecondVideoControl != null) {
            mSecondVideoControl.destroy();
        }
        mThread = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mFirstVideoControl != null) {
            mFirstVideoControl.resume();
        }

        if (mSecondVideoControl != null) {
            mSecondVideoControl.resume();
        }
        // terminate sets the stop flag and interrupt wakes the thread from its one-second sleep,
        // so the old poller exits at once instead of making one more request.
        mThread.terminate();
        mThread.interrupt();
        mThread = new DetailThread();
        mThread.start();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mFirstVideoControl != null) {
            mFirstVideoControl.stop();
        }

        if (mSecondVideoControl != null) {
            mSecondVideoControl.stop();
        }
        // Same stop pair as onResume. Without the interrupt, a thread asleep here would wake,
        // request the door info once more, and only then see the flag.
        mThread.terminate();
        mThread.interrupt();
    }

    @Override
    public void showDoorControlView() {
        // The door entity, not the hotspot, goes under detail_data, because DoorOperateControl
        // casts whatever it finds there to OSACDoorEntity.
        SessionStore.getInstance().put("detail_data", mHotSpot.getLogicalResource());
        DoorOperateDialogFragment doorOperateDialogFragment = DoorOperateDialogFragment.newInstance();
        mFragment.showDialog(doorOperateDialogFragment, "fragment_door_operate");

    }

    /**
     * Runs on the handler's thread after a successful poll, and pushes the same hotspot object to
     * the view again, so the view shows whatever that request left in the door entity.
     */
    public void requestDoorDetailSuccess() {
        mViewModule.updateDoorDetail((IUIHotSpot) mHotSpot);
    }

    private static class DetailHandler extends Handler {
        private final WeakReference<DoorDetailControl> mControl;

        DetailHandler(DoorDetailControl control) {
            mControl = new WeakReference<>(control);
        }

        @Override
        public void handleMessage(Message msg) {
            // A message that arrives after the control has been collected is dropped.
            DoorDetailControl control = mControl.get();
            if (control == null) {
                return;
            }
            switch (msg.what) {
                // 1 is the only code DetailThread sends; any other code is ignored.
                case 1:
                    control.requestDoorDetailSuccess();
                    break;
            }
        }
    }

    private class DetailThread extends Thread {
        /**
         * volatile, so the flag that terminate sets on another thread is seen by the loop.
         */
        private volatile boolean stop = false;

        @Override
        public void run() {
            try {
                // refresh the door state once a second until stopped
                while (!stop) {
                    sleep(1000);
                    // The door is fetched again on each pass. A failed request sends no message,
                    // so the view keeps its last state.
                    OSACDoorEntity door = (OSACDoorEntity) mHotSpot.getLogicalResource();
                    XCError error = new XCError();
                    boolean result = door.requestLogicalResourceInfo(error);
                    if (result) {
                        // A new Message for each success; the handler moves the view update onto
                        // its own thread.
                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                }
            } catch (InterruptedException e) {
                // interrupted by onStop, the loop ends
            }


        }

        public void terminate() {
            stop = true;
        }
    }
}
