/*
 * Distinguishes live view from playback for the player.
 */
package hik.business.os.HikcentralMobile.core.constant.play;

/**
 * 播放模式：预览、回放。
 */
public enum PLAY_MODE {
    PLAY_MODE_LIVEVIEW,
    PLAY_MODE_PLAYBACK
}
