/*
 * Per-window play control that ties one PlayWindow to its OSVPlayer and receives every player
 * callback. Requests such as startPlayBack mark the window's play param and status. The player
 * answers later through the didFinish callbacks, which move the window to its result. Many
 * operations and callbacks are empty here and are overridden by subclasses. osvPlayer is never
 * assigned in this class, so every use of it here checks for null first.
 */
package hik.business.os.HikcentralHD.video.control;

import android.view.SurfaceView;

import hik.business.os.HikcentralHD.video.constant.WindowStatus;
import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.error.XCErrorMessage;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.player.IOSVBasePlayerCallback;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;

import java.util.Calendar;

/**
 * 一个窗口的播放控制基类：持有窗口和它的播放器，接收播放器回调。
 * 预览和回放各自派生；基类里的操作是两者共用的部分，子类在调用 super 之后补充自己的处理。
 */
public class BasePlayControl implements IOSVBasePlayerCallback {
    protected PlayWindow window;
    /**
     * Null until a subclass assigns it; each use below checks for null.
     */
    protected OSVPlayer osvPlayer;
    /** Set when the window was paused because the screen went to the background. */
    private boolean pausedWhenInactive;

    public BasePlayControl(PlayWindow window) {
        this.window = window;
    }

    /** Marks the window as requesting play; the subclass then sends the request to the player. */
    public void startPlayBack() {
        // Setting started marks a request in flight; stopStart clears it when the request ends.
        window.getPlayParam().setStarted(true);
        window.setStatus(WindowStatus.REQUEST_PLAYING);
        window.showLoading();
    }

    public void stopPlayBack() {
        // The base part only closes audio.
        closeSound();
    }

    /** Ends the current start request; a later player result for it is no longer awaited. */
    protected void stopStart() {
        window.getPlayParam().setStarted(false);
    }

    public void changeSpeed(PLAYBACK_SPEED speed) {
    }

    /** Switches the stream in place; the result arrives in didFinishStreamSwitch. */
    public void changeStreamType(STREAM_TYPE streamType) {
        // Without a player the request is dropped, and no didFinishStreamSwitch follows.
        if (osvPlayer != null) {
            osvPlayer.changeVideoQuality((OSVCameraEntity) window.getPlayParam().getCamera(), streamType.getValue());
        }
    }

    public void seekToTime(Calendar time) {
    }

    public void convertPlayBack() {
    }

    public void openSyncGroup() {
    }

    public void closeSyncGroup() {
    }

    public void pausePlayer() {
    }

    public void resumePlayer() {
    }

    /** A window that was playing is paused while the screen is in the background. */
    public void pauseWhenInactive() {
        // The window must be both hidden and actually playing, so a loading or idle window is
        // neither paused nor flagged; pausePlayer is empty here, so only an override really pauses
        // the player.
        if (!window.getPlayParam().isVisible() && window.getStatus() == WindowStatus.PLAYING) {
            pausedWhenInactive = true;
            pausePlayer();
        }
    }

    /** Resumes a window paused by pauseWhenInactive once the screen is visible again. */
    public void resumeFromPause() {
        // The flag stays set until didFinishResume clears it through clearPlayState, so a resume
        // the player never confirms is tried again on the next call while visible.
        if (pausedWhenInactive && window.getPlayParam().isVisible()) {
            resumePlayer();
        }
    }

    protected void clearPlayState() {
        // Called when the player confirms a resume, which ends the inactive pause.
        pausedWhenInactive = false;
    }

    /** Redraws an idle window, so no old picture or message stays on it. */
    public void refreshOnIdle() {
        if (window.getStatus() == WindowStatus.IDLE) {
            window.setIdle();
        }
    }

    protected void openSound() {
        if (osvPlayer != null) {
            osvPlayer.openAudio();
        }
    }

    protected void closeSound() {
        if (osvPlayer != null) {
            osvPlayer.closeAudio();
        }
    }

    public PlaybackTimeSettings getTimeSettings() {
        // The time settings live in the window's play param, so they belong to the window rather
        // than to this control.
        return window.getPlayParam().getPlaybackParam();
    }

    public void handlePlayerError(OSVPlayer player, XCError error) {
        // Shows the failure result with the message for that error.
        window.showPlayResult(false, XCErrorMessage.getMessage(error));
    }

    public void didFinishStreamSwitch(OSVPlayer player, STREAM_TYPE streamType, SurfaceView view, XCError error) {
        // On failure nothing is redrawn, and the window keeps its previous surface.
        if (XCResultChecker.isSuccess(error)) {
            window.showSurface(view);
        }
    }

    @Override
    public void didFinishChangingVideoQuality(OSVPlayer player, int mvPlayQuality, SurfaceView view, XCError error) {
        // STREAM_MAIN is the fallback when the player's quality value matches no STREAM_TYPE; if
        // several types share a value, the last one in declaration order wins.
        STREAM_TYPE streamType = STREAM_TYPE.STREAM_MAIN;
        for (STREAM_TYPE type : STREAM_TYPE.values()) {
            if (type.getValue() == mvPlayQuality) {
                streamType = type;
            }
        }
        didFinishStreamSwitch(player, streamType, view, error);
    }

    @Override
    public void didFinishStart(OSVPlayer player, SurfaceView view, XCError error) {
    }

    /** A stop that the window asked for leaves it idle. */
    @Override
    public void didFinishStop(OSVPlayer player, XCError error) {
        // A callback from a player other than the current one, or a stop that this window didn't
        // request, leaves the status alone.
        if (player == osvPlayer && window.getStatus() == WindowStatus.REQUEST_STOPING) {
            window.setIdle();
        }
    }

    @Override
    public void recordErrorOccurred(OSVPlayer player, XCError error) {
        // The record state is cleared before the error is shown, so the window no longer reports
        // recording.
        window.getPlayParam().getPlaybackParam().getRecordState().setRecording(false);
        window.showError(XCErrorMessage.getMessage(error));
    }

    @Override
    public void didFinishSeek(OSVPlayer player, SurfaceView view, XCError error) {
    }

    @Override
    public void didFinishPause(OSVPlayer player, XCError error) {
    }

    @Override
    public void didFinishResume(OSVPlayer player, XCError error) {
        // A confirmed resume clears the paused-when-inactive flag.
        clearPlayState();
    }

    @Override
    public void didFinishChangeSpeed(OSVPlayer player, int speedIndex, XCError error) {
    }

    @Override
    public void didFinishOpenSycGroup(OSVPlayer player, SurfaceView view, XCError error) {
    }

    @Override
    public void didFinishCloseSycGroup(OSVPlayer player) {
    }

    @Override
    public void didFinishPlayConvert(OSVPlayer player, SurfaceView view, XCError error) {
    }

    @Override
    public void didFinishPlayBack(OSVPlayer player) {
    }

    /** No sandbox space is offered for the converter's cache. */
    @Override
    public long getFreeSpaceOfSandbox(OSVPlayer player) {
        return 0;
    }

    /** The player asks where to write a recording: a new clip file in the app's record folder. */
    @Override
    public String needAnotherFile(OSVPlayer player) {
        // Clips go to a "record" folder under the app-private files directory; mkdirs leaves an
        // existing folder as it is.
        java.io.File dir = new java.io.File(window.getSubWindow().getContext().getFilesDir(), "record");
        dir.mkdirs();
        // Each clip is named by the current millisecond time with an .mp4 extension.
        String path = new java.io.File(dir, System.currentTimeMillis() + ".mp4").getPath();
        // The path is stored in the record state, so the finished clip can be found once recording
        // ends.
        window.getPlayParam().getPlaybackParam().getRecordState().setFilePath(path);
        return path;
    }
}
