/*
 * Builds one play window inside a SubWindow and keeps its state. The constructor stacks a
 * full-size surface, a centred loading spinner and a centred message text, in that order, so the
 * spinner and text sit over the video; it then sets the window idle. Controls report progress
 * through setStatus, showPlayResult, setPaused and setIdle, which move the window among the
 * WindowStatus values the controls check before they act. play and stop only pass the call to the
 * control. The player is not held here but read from the control, so it is null until a control
 * exists and has made one.
 */
package hik.business.os.HikcentralHD.video.control;

import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralHD.video.constant.WindowStatus;
import hik.business.os.HikcentralHD.video.view.component.window.SubWindow;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个播放窗口：子窗口视图（画面、加载圈、提示文字）、窗口状态、播放参数和播放控制。
 */
public class PlayWindow {
    private SubWindow subWindow;
    private SurfaceView surfaceView;
    private ProgressBar loadingView;
    private TextView messageText;
    /**
     * Starts IDLE; showPlayResult moves it to PLAYING or PLAY_FAIL, and setIdle returns it to
     * IDLE.
     */
    private WindowStatus status = WindowStatus.IDLE;
    private PlayParam playParam = new PlayParam();
    private BasePlayControl control;
    private boolean synchronizedPlay;

    public PlayWindow(SubWindow subWindow) {
        this.subWindow = subWindow;
        surfaceView = new SurfaceView(subWindow.getContext());
        subWindow.addView(surfaceView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(subWindow.getContext());
        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        center.addRule(RelativeLayout.CENTER_IN_PARENT);
        subWindow.addView(loadingView, center);
        messageText = new TextView(subWindow.getContext());
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextColor(android.graphics.Color.WHITE);
        // The text reuses the spinner's layout params, so both are centred in the sub-window.
        subWindow.addView(messageText, center);
        setIdle();
    }

    public SubWindow getSubWindow() {
        return subWindow;
    }

    public PlayParam getPlayParam() {
        return playParam;
    }

    public BasePlayControl getControl() {
        return control;
    }

    public void setControl(BasePlayControl control) {
        this.control = control;
    }

    public OSVPlayer getPlayer() {
        return control == null ? null : control.osvPlayer;
    }

    /**
     * Builds a new one-element list on each call, so a caller can change the list without touching
     * the window.
     */
    public List<SurfaceView> getSurfaceViews() {
        List<SurfaceView> views = new ArrayList<>();
        views.add(surfaceView);
        return views;
    }

    public WindowStatus getStatus() {
        return status;
    }

    /**
     * Package-private: only the controls in this package put the window into the request states.
     */
    void setStatus(WindowStatus status) {
        this.status = status;
    }

    public boolean isSelected() {
        return subWindow.isWindowSelected();
    }

    /** Starts the window's camera with its control. */
    public void play() {
        // Without a camera nothing starts, so the window stays idle.
        if (control != null && playParam.getCamera() != null) {
            control.startPlayBack();
        }
    }

    public void stop() {
        if (control != null) {
            control.stopPlayBack();
        }
    }

    public void showLoading() {
        messageText.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void showPlayResult(boolean success, String errorMsg) {
        // Sets the status as well as the views; a failed start leaves the window in PLAY_FAIL with
        // the message shown.
        status = success ? WindowStatus.PLAYING : WindowStatus.PLAY_FAIL;
        loadingView.setVisibility(View.GONE);
        if (success) {
            messageText.setVisibility(View.GONE);
        } else {
            showError(errorMsg);
        }
    }

    public void showSurface(SurfaceView view) {
        loadingView.setVisibility(View.GONE);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void showError(String errorMsg) {
        loadingView.setVisibility(View.GONE);
        messageText.setText(errorMsg);
        messageText.setVisibility(View.VISIBLE);
    }

    public void setIdle() {
        status = WindowStatus.IDLE;
        // Going idle also ends synchronized play, so a restarted window has to be marked again to
        // follow the group.
        synchronizedPlay = false;
        loadingView.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
    }

    public void setPaused(boolean paused) {
        // Only PAUSE or PLAYING are set; any request state the window was in is overwritten.
        status = paused ? WindowStatus.PAUSE : WindowStatus.PLAYING;
    }

    public void resumeSound() {
        if (control != null) {
            control.openSound();
        }
    }

    /** The window plays in step with the start window of the sync group. */
    public void markSynchronized() {
        synchronizedPlay = true;
    }

    public boolean isSynchronized() {
        return synchronizedPlay;
    }

    public void leaveSync() {
        synchronizedPlay = false;
    }

    public void setSeeking(boolean seeking) {
        playParam.getPlaybackParam().setSeeking(seeking);
    }

    public void setConverting(boolean converting) {
        playParam.getPlaybackParam().setConverting(converting);
    }

    /** The range has played to its end; the window goes idle. */
    public void onPlaybackEnd() {
        setIdle();
    }
}
