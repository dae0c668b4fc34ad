/*
 * Play modes as an enum, each carrying its integer code: live view 0, playback 1.
 */
package hik.business.os.alarmlog.hd.window;

/**
 * <功能描述> 播放模式
 */
public enum HD_PLAY_MODE {
    PLAY_MODE_LIVEVIEW(0), PLAY_MODE_PLAYBACK(1);

    int value;

    HD_PLAY_MODE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
