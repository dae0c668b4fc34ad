/*
 * Holds one window's play settings, which the controls read when they start or restart a stream.
 * Every instance also gives access to one SyncManager and one decode choice, and these are shared
 * by all windows.
 */
package hik.business.os.HikcentralHD.video.control;

import hik.business.os.HikcentralMobile.core.config.StreamSettings;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;

/**
 * 一个播放窗口的播放参数：相机、码流、声音、可见状态，回放时还有回放参数。
 * 同步回放管理和解码选择对所有窗口共用，放在静态成员里。
 */
public class PlayParam {
    private static final SyncManager SYNC_MANAGER = new SyncManager();

    private Object camera;
    /**
     * The app setting is compared with the sub stream's value; any other stored value gives the
     * main stream.
     */
    private STREAM_TYPE streamType = StreamSettings.getInstance().getStreamType() == STREAM_TYPE.STREAM_SUB.getValue()
            ? STREAM_TYPE.STREAM_SUB : STREAM_TYPE.STREAM_MAIN;
    private boolean soundOn;
    private boolean hidden;
    /**
     * Starts true, so a new window counts as visible until the screen first goes to the
     * background.
     */
    private boolean visible = true;
    private boolean started;
    /**
     * Made together with the window, so getPlaybackParam never returns null, even for a live-view
     * window.
     */
    private PlaybackParam playbackParam = new PlaybackParam();

    public static SyncManager getSyncManager() {
        return SYNC_MANAGER;
    }

    public static boolean isHardwareDecode() {
        // Hardware decoding is used only when the device supports it and soft decoding has not
        // been forced.
        return !ControlStateGuard.isSoftDecodeForced() && ControlStateGuard.isHardDecodeSupported();
    }

    /** The players do not keep to the monitor's frame size. */
    public static boolean isHonorMonitorFrameSize() {
        return false;
    }

    public Object getCamera() {
        return camera;
    }

    public void setCamera(Object camera) {
        this.camera = camera;
    }

    public STREAM_TYPE getStreamType() {
        return streamType;
    }

    public void setStreamType(STREAM_TYPE streamType) {
        this.streamType = streamType;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    /** True while the window is covered, for example by another window shown full size. */
    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** False while the video screen is in the background. */
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** True from a start request until the start is ended (stopStart). */
    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public PlaybackParam getPlaybackParam() {
        return playbackParam;
    }
}
