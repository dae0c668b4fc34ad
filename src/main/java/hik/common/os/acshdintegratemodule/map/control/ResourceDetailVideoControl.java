/*
 * Shows one camera in a resource detail panel: its snapshot image and a live view. The snapshot
 * comes from attachResource, or later from the shared image-load observable through update(),
 * which posts it to mHandler. startPlay builds a single OSVPlayer on first use and launches a
 * LiveViewTask on every call. The task waits for the surface, checks preview permission, fetching
 * resource info when it is missing, and starts live view, while the player callback reports
 * success or failure. stop, resume and destroy end playback through stopPlay under mLock.
 * attachResource must come before startPlay, because the task reads mCamera.
 */
package hik.common.os.acshdintegratemodule.map.control;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.core.AppContextHolder;
import hik.business.os.HikcentralMobile.core.error.XCErrorMessage;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.business.image.ImageLoadObservable;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.business.os.HikcentralMobile.core.config.AppSettings;
import hik.business.os.HikcentralMobile.core.config.StreamSettings;
import hik.business.os.HikcentralHD.map.control.BaseMapPlayerCallback;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.common.hi.core.function.player.PlayerManager;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.contract.ResourceDetailVideoContract;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

public class ResourceDetailVideoControl implements ResourceDetailVideoContract.IControl,         //资源详情局部控制器类 control + viewModule
                                                    Observer {

    private PageNavigator mRouter;                                                             //路由跳转
    private ResourceDetailVideoContract.IView mViewModule;    //对应的UI接口
    private OSVCameraEntity mCamera;                                                      //资源详情要显示的单个摄像头
    /**
     * Guards mTask and the player stop inside stopPlay.
     */
    private final Object mLock = new Object();      //同步锁
    private LiveViewTask mTask;         //对应一异步加载任务
    private OSVPlayer mDOPlayer;        //视频播放器

    /**
     * Set by stop() only while a task exists, so resume() restarts only a play that was running.
     */
    private boolean mIsStopped = false;
    /**
     * Bound to the looper of the thread that builds this control; update() hands bitmaps to it.
     */
    private Handler mHandler = new Handler();

    public ResourceDetailVideoControl(PageNavigator router, ResourceDetailVideoContract.IView viewModule) {   //构造方法
        mRouter = router;
        mViewModule = viewModule;
        mViewModule.setControl(this);
        addObserver();
    }

    private void addObserver() {        //注册图片加载观察者
        ImageLoadObservable.getInstance().addObserver(this);
    }

    private void deleteObserver() {     //注销图片加载观察者
        ImageLoadObservable.getInstance().deleteObserver(this);
    }

    /**
     * Polls up to 20 times, 100 ms apart, so it gives up after about 2 seconds. It runs in the
     * task's background thread, so the sleeps do not hold the caller of startPlay.
     */
    private boolean isSurfaceViewValid(SurfaceView sv) {    //判断某surfaceView是否被加载
        int tryTime = 20;
        for (int i = 0; i < tryTime; i++) {
            Surface surface = sv.getHolder().getSurface();
            if (surface.isValid()) {
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void stopPlay() {       //停止播放
        synchronized (mLock) {
            // The player is stopped only when the task reports that startLiveView returned true.
            // Clearing mTask makes a second call do nothing.
            boolean isStart = false;
            if (mTask != null) {
                isStart = mTask.isStart();
                // Flags the task so that its onPostExecute skips showing an error.
                mTask.stop();
                mTask = null;
            }
            if (isStart) {
                mDOPlayer.stop();
            }
        }
    }


    public void attachResource(OSVCameraEntity camera) {    //调用viewModule的接口 用camera图片来更新页面
        // Kept for the task and compared by identity in update().
        mCamera = camera;
        // The entity must also be a Camera. A small image that is not yet available arrives later
        // through update().
        Bitmap bmp = ((Camera)mCamera).getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
        if (bmp != null) {
            mViewModule.updateCapture(bmp);
        }
    }

    public void destroy() {
        // Unregisters first, so no further snapshots arrive for a panel that is going away.
        deleteObserver();
        stopPlay();
    }

    @Override
    public void onRefresh() {
        startPlay();
    }

    public void resume() {
        if (mIsStopped) {
            mIsStopped = false;
            startPlay();
        }
    }

    @Override
    public void startPlay() {
        // The player is made, with the player manager prepared and settings refreshed, only while
        // none exists.
        if (mDOPlayer == null) {
            // The player takes an array of surfaces; here it has one element, the view's surface.
            SurfaceView[] surfaceViews = new SurfaceView[1];
            List<SurfaceView> surfaceList = new ArrayList<>();
            surfaceList.add(mViewModule.getSurfaceView());
            surfaceList.toArray(surfaceViews);
            PlayerManager.getInstance().prepare();
            AppSettings.getInstance().refresh();
            mDOPlayer = new OSVPlayer(new BaseMapPlayerCallback() {
                @Override
                public void didFinishStart(OSVPlayer player, SurfaceView view, XCError error) {
                    mViewModule.dismissLoadingView();
                    if (XCResultChecker.isSuccess(error)) {
                        mViewModule.setSuccessState();
                    } else {
                        mViewModule.setFailedState(XCErrorMessage.getMessage(error));
                    }
                }
            }, 0, surfaceViews, false, false);
        }

        // Each call makes a new task and a new cached thread pool to run it on.
        mTask = new LiveViewTask();
        mTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void stop() {
        // Only a play that was running is started again by resume().
        mIsStopped = mTask != null;
        stopPlay();
    }

    @Override
    public void update(Observable o, Object arg) {      //更新
        if (o instanceof ImageLoadObservable) {
            // The argument is expected to be a map with the camera and the bitmap under these two
            // keys.
            Map<String, Object> resultMap = (Map<String, Object>) arg;
            final OSVCameraEntity camera = (OSVCameraEntity) resultMap.get("image_load_camera");
            final Bitmap bitmap = (Bitmap) resultMap.get("image_load_bitmap");
            // Only a bitmap for the attached camera object updates the panel. It is posted so that
            // updateCapture runs on mHandler's thread.
            if (camera == mCamera) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewModule.updateCapture(bitmap);
                    }
                });
            }
        }
    }

    private class LiveViewTask extends AsyncTask<Void, Void, Void> {     //视频 异步新线程任务类
        /**
         * Set through stop(); it only suppresses the error display in onPostExecute.
         */
        private boolean mStop;
        /**
         * Result of startLiveView; it stays false on every error path.
         */
        private boolean mIsStart;
        /**
         * Written on the background thread and read in onPostExecute; a message here means the
         * start failed.
         */
        private String mErrorMsg;

        public boolean isStart() {
            return mIsStart;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mViewModule.showLoadingView();
        }

        @Override
        protected Void doInBackground(Void... params) {
            //surface不可用
            if (!isSurfaceViewValid(mViewModule.getSurfaceView())) {
                mErrorMsg = "surface invalid!";
                return null;
            }
            startCamera(mCamera);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // On success nothing is done here, because the player callback dismisses the loading
            // view.
            if (!ListUtil.isEmpty(mErrorMsg)) {
                if (mStop) {
                    return;
                }
                mViewModule.setFailedState(mErrorMsg);
                mViewModule.dismissLoadingView();
            }
        }

        private void startCamera(OSVCameraEntity camera) {
            XCError error = new XCError();
            //权限 0:预览 1:回放
            if (!camera.getPermission(0)) {
                camera.requestLogicalResourceInfo(error);
            }
            // The resource info fetch can fail; its error text is shown in place of a permission
            // message.
            if (!XCResultChecker.isSuccess(error)) {
                mErrorMsg = XCErrorMessage.getMessage(error);
                return;
            }
            // Permission is checked again after the fetch. Without preview permission the message
            // is the no-preview text, or the no-playback text when playback is denied too.
            if (!camera.getPermission(0)) {
                mErrorMsg = AppContextHolder.getInstance().getContext()
                                                       .getString(R.string.os_hcm_CannotPreview);
                if (!camera.getPermission(1)) {
                    mErrorMsg = AppContextHolder.getInstance().getContext()
                                                           .getString(R.string.os_hcm_CannotPlayback);
                }
            } else {
                // The stream type comes from the global stream settings.
                mIsStart = mDOPlayer.startLiveView(camera, StreamSettings.getInstance().getStreamType(), "");
            }
        }

        public void stop() {
            mStop = true;
        }
    }

}
