/*
 * Enumerates the play-window functions, from BACK through RADAR_CONTROL, that callers select and
 * compare; the constants carry no data or behaviour, and their ordinal values shift if constants
 * are inserted or reordered.
 */
package hik.business.os.HikcentralHD.video.constant;

public enum PlayFunction {
    BACK,
    /**
     * 自定义事件
     */
    CUSTOM_EVENT,
    /**
     * 收藏
     */
    COLLECT,
    CAPTURE,
    RECORD,
    PTZ,
    FISHEYE_CORRECTION,
    ENLARGE,
    PLAYLIST,
    FULL_SCREEN,
    QUALITY,
    SOUND,
    WALKIE,
    /**
     * 播放模式
     */
    PLAY_MODE,
    PLAYBACKSETTING,
    SPEED,
    STORAGE,
    PIP,
    TRANSCODING,
    TAG,
    PAUSE_AND_RESUME,
    SYNCHRONOUS,
    DOOR,

    /**
     * 车检切换
     */
    CAR_CHECK_SWITCH,
    /**
     * 车检添加
     */
    CAR_CHECK_ADD,
    /**
     * 车检标记
     */
    CAR_CHECK_MARK,
    /**
     * 车辆建档
     */
    ANPR_ADD,
    MAP,
    ELEVATOR_CONTROL,
    RADAR_CONTROL;

}
