/*
 * Three window kinds: live view only, playback only, or FOLLOW_PLAY_MODE.
 */
package hik.business.os.HikcentralHD.video.constant;

public enum WindowType {
    LIVEVIEW_ONLY,
    PLAYBACK_ONLY,
    FOLLOW_PLAY_MODE,
}
