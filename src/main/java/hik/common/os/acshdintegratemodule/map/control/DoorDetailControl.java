/*
 * Shows a door hot spot from SessionStore, plays up to two of the door's cameras, and keeps the
 * door's status fresh while the page is visible. A background DetailThread polls the door once a
 * second and, after each successful request, posts a message to DetailHandler, which re-renders
 * the hot spot on the handler's thread. onResume replaces and starts the poller and onStop halts
 * it, alongside resuming and stopping the video sub-controls. Opening door control or access
 * records rewrites the shared detail_data entry with the door itself.
 */
package hik.common.os.acshdintegratemodule.map.control;

import android.os.Handler;
import android.os.Message;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.model.control.ControlMessage;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acshdintegratemodule.map.contract.DoorDetailContract;
import hik.common.os.acshdintegratemodule.map.view.DoorOperateDialogFragment;
import hik.common.os.acshdintegratemodule.map.view.ResourceDetailVideoViewModule;
import hik.common.os.acshdintegratemodule.retrieval.RetrievalActivity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 门禁热点详情control
 */
public class DoorDetailControl extends BasePresenter implements DoorDetailContract.IControl {

    private PageNavigator mRouter;

    private DoorDetailContract.IView mViewModule;

    private OSMMapHotSpotEntity mHotSpot;

    private ResourceDetailVideoControl mFirstVideoControl;

    private ResourceDetailVideoControl mSecondVideoControl;

    private DetailThread mThread;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this control, and
     * handleMessage runs there.
     */
    private DetailHandler mHandler = new DetailHandler(this);

    /**
     * @param router       路由
     * @param viewContract viewContract
     */
    public DoorDetailControl(PageNavigator router, DoorDetailContract.IView viewContract) {
        // This first thread exists only so onResume and onStop always have an instance to
        // terminate; it is never started, because onResume swaps in a fresh thread before starting
        // one.
        mThread = new DetailThread();

        mRouter = router;
        mViewModule = viewContract;

        mViewModule.setControl(this);

        initData();
        initSubControl();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // After the door control or records opened, the key holds the door instead.
        Object data = SessionStore.getInstance().get("detail_data");
        mHotSpot = data instanceof OSMMapHotSpotEntity ? (OSMMapHotSpotEntity) data : null;
        // Unlike the other detail controls, an entry of the wrong type is treated like a missing
        // one and sends the page back.
        if (mHotSpot == null) {
            mRouter.goBack();
            return;
        }
        mViewModule.updateDoorDetail((IUIHotSpot) mHotSpot);
    }

    /**
     * 初始化子模块control
     */
    private void initSubControl() {
        if (mHotSpot == null) {
            return;
        }
        OSACDoorEntity door = (OSACDoorEntity) mHotSpot.getLogicalResource();
        List<OSVCameraEntity> cameraList = door.getCameras();
        // With no cameras, neither video control exists; the lifecycle methods check both for
        // null.
        if (ListUtil.isEmpty(cameraList)) {
            return;
        }

        ResourceDetailVideoViewModule firstVideoModule = ResourceDetailVideoViewModule.newInstance(mViewModule.getFirstVideoView());
        mFirstVideoControl = new ResourceDetailVideoControl(mRouter, firstVideoModule);
        mFirstVideoControl.attachResource(cameraList.get(0));

        // Only the first two cameras are shown; for example, a door with three cameras plays the
        // cameras at index 0 and 1 and ignores index 2.
        if (cameraList.size() > 1) {
            ResourceDetailVideoViewModule secondVideoModule = ResourceDetailVideoViewModule.newInstance(mViewModule.getSecondVideoView());
            mSecondVideoControl = new ResourceDetailVideoControl(mRouter, secondVideoModule);
            mSecondVideoControl.attachResource(cameraList.get(1));
        }
    }

    @Override
    public void goAccessRecords() {
        // Both entries are stored before goForward, so they are in SessionStore when the retrieval
        // page opens. "detail_data" now holds the door instead of the hot spot.
        SessionStore.getInstance().put("message", new ControlMessage());
        SessionStore.getInstance().put("detail_data", mHotSpot.getLogicalResource());
        mRouter.goForward(RetrievalActivity.class);
    }

    @Override
    public void showDoorControlView() {
        // DoorOperateControl reads detail_data as a door, so the door must be stored before the
        // dialog is shown.
        SessionStore.getInstance().put("detail_data", mHotSpot.getLogicalResource());
        DoorOperateDialogFragment doorOperate = DoorOperateDialogFragment.newInstance();
        mRouter.showDialog(doorOperate, "fragment_door_operate");
    }

    @Override
    public void addToPlayList() {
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

        // 启动门禁状态更新线程
        mThread.terminate();
        // A started Java thread cannot be started again, so the old poller is stopped through its
        // flag, woken from its sleep by the interrupt, and replaced by a new thread.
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

        // 停止门禁状态更新线程
        mThread.terminate();
        // The interrupt breaks the current one-second sleep so the thread exits at once; if it is
        // in the middle of a request, the flag ends the loop after that request.
        mThread.interrupt();
    }

    /**
     * 更新门禁信息
     */
    public void requestDoorDetailSuccess() {
        // No new data is passed in; the same hot spot is rendered again after the poller's request
        // has refreshed the door it holds.
        mViewModule.updateDoorDetail((IUIHotSpot) mHotSpot);
    }

    private class DetailThread extends Thread {

        /**
         * volatile, so the flag set by terminate on the UI thread is seen by the polling loop.
         */
        private volatile boolean stop = false;

        @Override
        public void run() {
            try {
                while (!stop) {
                    // Sleeping before the request means the first refresh comes about one second
                    // after the thread starts.
                    Thread.sleep(1000);
                    // 每秒刷新一次门禁状态
                    OSACDoorEntity door = (OSACDoorEntity) mHotSpot.getLogicalResource();
                    XCError error = new XCError();
                    // Failed requests are skipped without notice and polling continues; only a
                    // true result notifies the UI.
                    boolean result = door.requestLogicalResourceInfo(error);
                    if (result) {
                        Message msg = new Message();
                        // what = 1 is the only code DetailHandler acts on.
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                }
            } catch (InterruptedException e) {
                // 线程被中断时结束刷新
            }
        }

        public void terminate() {
            stop = true;
        }
    }

    private static class DetailHandler extends Handler {

        /**
         * The control is held weakly so pending messages do not keep it alive; once it has been
         * collected, incoming messages are dropped.
         */
        private final WeakReference<DoorDetailControl> mControl;

        DetailHandler(DoorDetailControl control) {
             mControl = new WeakReference<>(control);
        }

        @Override
        public void handleMessage(Message msg) {
            DoorDetailControl control = mControl.get();
            if (control == null) {
                return;
            }
            if (msg.what == 1) {
                control.requestDoorDetailSuccess();
            }
        }
    }
}
