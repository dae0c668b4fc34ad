/*
 * Starts and stops the playback stream of one window through the given player. start clears the
 * stopped flag. It then asks for playback from the window's select time to the end of its day
 * range, with its camera, stream type and record position. Device time is requested only when the
 * app's request-time setting is DEVICE. stop marks the window REQUEST_STOPING before it tells the
 * player to stop.
 */
package hik.business.os.HikcentralHD.video.control;

import hik.business.os.HikcentralHD.video.constant.WindowStatus;
import hik.business.os.HikcentralMobile.core.config.AppSettings;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;

import java.util.Calendar;

/**
 * 回放窗口的取流：start 按窗口的选中时间到日范围结束请求回放，stop 停止取流。
 * 结果由播放器回调给 PlaybackControl。
 */
public class PlaybackMonitor {
    private final PlayWindow window;
    private final OSVPlayer player;

    public PlaybackMonitor(PlayWindow window, OSVPlayer player) {
        this.window = window;
        this.player = player;
    }

    public void start() {
        PlayParam playParam = window.getPlayParam();
        PlaybackParam playbackParam = playParam.getPlaybackParam();
        playbackParam.setStopped(false);
        Calendar selectTime = Calendar.getInstance();
        // The select time is in milliseconds; a window selected at 14:30 asks for 14:30 up to the
        // end calendar, which the controller sets to the end of that day.
        selectTime.setTimeInMillis(playbackParam.getSelectTime());
        player.startPlayback((OSVCameraEntity) playParam.getCamera(), playParam.getStreamType().getValue(),
                TimeUtil.fromCalendar(selectTime), TimeUtil.fromCalendar(playbackParam.getEndCalendar()),
                (OSVRecordPositionEntity) playbackParam.getRecordPosition(), "",
                AppSettings.getInstance().getRequestTimeType() == REQUEST_TIME_TYPE.DEVICE.getValue());
    }

    public void stop() {
        window.setStatus(WindowStatus.REQUEST_STOPING);
        player.stop();
    }
}
