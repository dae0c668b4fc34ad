/*
 * Static, process-wide video screen state: the play mode, whether a window function holds touches,
 * and the decode choices. The setters are package-private, so only classes in this control package
 * change the state. EnlargeControl sets the active flag while zoom is open.
 */
package hik.business.os.HikcentralHD.video.control;

import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;

/**
 * 视频界面的全局状态：当前播放模式、是否有窗口功能占用触摸、解码方式。
 * 由 VideoController 设置，视图和其它界面只读。
 */
public class ControlStateGuard {
    /**
     * Live view until a control in this package sets another mode.
     */
    private static PLAY_MODE playMode = PLAY_MODE.PLAY_MODE_LIVEVIEW;
    private static boolean active;

    private ControlStateGuard() {
    }

    public static PLAY_MODE getPlayMode() {
        return playMode;
    }

    static void setPlayMode(PLAY_MODE mode) {
        playMode = mode;
    }

    /**
     * True while a window function (digital zoom) holds the touches, so a long press does not hand
     * them to the window group.
     */
    public static boolean isActive() {
        return active;
    }

    static void setActive(boolean isActive) {
        active = isActive;
    }

    /** Soft decoding is not forced by any setting. */
    public static boolean isSoftDecodeForced() {
        return false;
    }

    /** Hardware decoding is not offered; the players decode in software. */
    public static boolean isHardDecodeSupported() {
        return false;
    }
}
