/*
 * Holds the one synchronized-playback state shared by all windows through PlayParam.
 * VideoController turns sync on with the selected window as start window and that window's select
 * time as sync time. While sync stays on, TimeBarRefresher moves the sync time forward from the
 * start window's OSD time once a second.
 */
package hik.business.os.HikcentralHD.video.control;

import hik.common.os.hikcentral.widget.timebar.TimeSegment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 同步回放：开启后，各回放窗口跟随起始窗口（暂停状态、同步时间、录像片段）。
 */
public class SyncManager {
    private boolean syncEnabled;
    private PlayWindow startWindow;
    private boolean paused;
    private List<TimeSegment> recordSegments = new ArrayList<>();
    /**
     * One Calendar changed in place by setSyncTime, so callers holding it see later changes.
     */
    private Calendar syncTime = Calendar.getInstance();

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    /** Turning sync off forgets the start window and the pause state. */
    public void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
        if (!syncEnabled) {
            startWindow = null;
            paused = false;
        }
    }

    public PlayWindow getStartWindow() {
        return startWindow;
    }

    public void setStartWindow(PlayWindow startWindow) {
        this.startWindow = startWindow;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public List<TimeSegment> getRecordSegments() {
        return recordSegments;
    }

    public void setRecordSegments(List<TimeSegment> recordSegments) {
        this.recordSegments = recordSegments;
    }

    public Calendar getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long millis) {
        syncTime.setTimeInMillis(millis);
    }
}
