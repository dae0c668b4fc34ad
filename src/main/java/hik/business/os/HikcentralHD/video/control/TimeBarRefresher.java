/*
 * Polls one window's player once a second on the main thread while the window plays. start removes
 * any pending run first, so a second call does not double the rate. run always posts itself again,
 * so polling continues through pauses and failures until stop is called. A missing or zero OSD
 * time is skipped, which leaves the select time unchanged.
 */
package hik.business.os.HikcentralHD.video.control;

import android.os.Handler;
import android.os.Looper;

import hik.business.os.HikcentralHD.video.business.observable.SyncTimeObservable;
import hik.business.os.HikcentralHD.video.business.observable.UpdateTimeBarObservable;
import hik.business.os.HikcentralHD.video.business.observable.param.UpdateTimeBarEvent;
import hik.business.os.HikcentralHD.video.constant.WindowStatus;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCTime;

/**
 * 回放时每秒读取播放器的 OSD 时间，作为窗口的选中时间；同步回放时起始窗口的时间即同步时间。
 * 选中窗口的时间变化通知时间条刷新。
 */
public class TimeBarRefresher implements Runnable {
    private static final long INTERVAL = 1000L;
    private final PlayWindow window;
    private final OSVPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TimeBarRefresher(PlayWindow window, OSVPlayer player) {
        this.window = window;
        this.player = player;
    }

    public void start() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, INTERVAL);
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Paused, stopping or failed windows keep their last select time.
        if (window.getStatus() == WindowStatus.PLAYING) {
            XCTime osd = player.getOsdDate();
            if (osd != null && osd.timeStamp > 0) {
                window.getPlayParam().getPlaybackParam().setSelectTime(osd.timeStamp);
                SyncManager sync = PlayParam.getSyncManager();
                if (sync.isSyncEnabled() && sync.getStartWindow() == window) {
                    // Only the start window moves the sync time; the other windows update just
                    // their own select time.
                    sync.setSyncTime(osd.timeStamp);
                    SyncTimeObservable.getInstance().notifyChanged();
                }
                if (window.isSelected()) {
                    UpdateTimeBarObservable.getInstance().notifyUpdate(UpdateTimeBarEvent.TYPE.TIME);
                }
            }
        }
        handler.postDelayed(this, INTERVAL);
    }
}
