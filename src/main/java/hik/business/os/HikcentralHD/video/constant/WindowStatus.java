/*
 * Lifecycle states of a play window: requested and active playback, stopping, failure, idle and
 * pause.
 */
package hik.business.os.HikcentralHD.video.constant;

public enum WindowStatus {

    /**
     * 通知播放状态
     */
    REQUEST_PLAYING,

    /**
     * 正在播放状态
     */
    PLAYING,

    /**
     * 通知正在停止
     */
    REQUEST_STOPING,

    /**
     * 播放失败
     */
    PLAY_FAIL,

    /**
     * 空闲
     */
    IDLE,

    /**
     * 暂停
     */
    PAUSE,


}
