/*
 * Hosts the video playback screen. It builds a VideoController over a view holder in initData and
 * passes touches, the back key, new intents, pause and resume on to it. It also times how long the
 * user stays in live view or playback, keyed on the current play mode. The controller is torn down
 * in onPause once finish() has been called; onDestroy only drops the reference.
 */
package hik.business.os.HikcentralHD.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.control.ControlStateGuard;
import hik.business.os.HikcentralHD.video.control.VideoController;
import hik.business.os.HikcentralHD.video.view.VideoViewHolder;
import hik.business.os.HikcentralMobile.core.base.BasePlayActivity;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;

/**
 * 视频播放主界面
 */

public class VideoActivity extends BasePlayActivity {

    private VideoController controller;
    /**
     * Set by finish() and read in onPause to decide whether to tear the controller down.
     */
    private boolean finishing;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (controller != null) {
            // The controller sees every touch first, but the event is still dispatched normally
            // afterwards.
            controller.handleTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // Set before super.finish() so the following onPause knows the screen is closing.
        finishing = true;
        super.finish();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_video_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        VideoViewHolder holder = VideoViewHolder.create(this.findViewById(R.id.video_root_layout));
        controller = new VideoController(this, holder);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onBackPressed() {
        // The controller can consume the back press, for example to leave a state of its own,
        // before the activity handles it.
        if (controller != null && controller.handleBackPressed()){
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the reference; teardown already happened in onPause when the screen was
        // finishing.
        controller = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (controller != null) {
            controller.handleNewIntent();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the stay timer started in onResume, picking live view or playback from the current
        // play mode.
        FlurryLogger.endStayTime(ControlStateGuard.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW
                ? FlurryAnalysisEnum.APP_LIVEVIEW_STAYTIME : FlurryAnalysisEnum.APP_PLAYBACK_STAYTIME);

        if (controller != null) {
            controller.onPause();

            if (finishing) {
                // Tears down early, during the pause that follows finish(), instead of waiting for
                // onDestroy.
                controller.onDestroy();
            }
        }
    }

    @Override
    protected void onResume() {
        // Clears the flag before super.onResume() so the screen resumes without the forced
        // non-fullscreen mode.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        super.onResume();
        if (controller != null) {
            controller.onResume();
        }

        FlurryLogger.startStayTime(ControlStateGuard.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW
                ? FlurryAnalysisEnum.APP_LIVEVIEW_STAYTIME : FlurryAnalysisEnum.APP_PLAYBACK_STAYTIME);
    }
}
