/*
 * Keeps one window's playback state, which the controls, the time bar and the tag and DST code
 * read and write. The day range starts as today and the select time starts at the range's
 * beginning, so a new window points at the start of today until the controller sets a start time.
 * The server's begin and end times are kept apart from the calendars and fall back to them when
 * absent. The converting, stopped and seeking flags are set from outside and not derived here.
 */
package hik.business.os.HikcentralHD.video.control;

import hik.business.os.HikcentralHD.video.constant.DSTStatus;
import hik.business.os.HikcentralHD.video.entity.ConvertParam;
import hik.business.os.HikcentralHD.video.entity.DstInfo;
import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIRecordPosition;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.common.os.hikcentral.widget.timebar.TimeSegment;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 一个窗口的回放状态：回放的日范围、选中时间、录像片段、倍速、录像位置、转码参数和夏令时信息。
 */
public class PlaybackParam implements PlaybackTimeSettings {
    private Calendar beginCalendar = TimeUtil.getStartOfToday();
    private Calendar endCalendar = TimeUtil.getEndOfToday();
    private XCTime beginXCTime;
    private XCTime endXCTime;
    /**
     * Milliseconds since the epoch, the same scale as Calendar.getTimeInMillis and the player's
     * OSD time stamp that TimeBarRefresher writes here once a second.
     */
    private long selectTime = beginCalendar.getTimeInMillis();
    /**
     * Starts empty; the controller replaces it with one segment running from the start time to the
     * end time, or to the end of the day.
     */
    private List<TimeSegment> recordSegments = new ArrayList<>();
    /**
     * Starts at normal speed; the toolbar steps through PLAYBACK_SPEED in declaration order and
     * wraps from the last value back to the first.
     */
    private PLAYBACK_SPEED speed = PLAYBACK_SPEED.ONE;
    private IUIRecordPosition recordPosition;
    private ConvertParam convertParam;
    private DstInfo dstInfo;
    private int dstType;
    private boolean dstEnabled;
    private DSTStatus dstStatus = DSTStatus.DST_NO;
    private boolean useLocalOffset;
    private boolean useStandardOffset;
    private boolean converting;
    /**
     * Cleared by PlaybackMonitor.start on every start.
     */
    private boolean stopped;
    private boolean seeking;
    private RecordState recordState = new RecordState();

    public Calendar getBeginCalendar() {
        return beginCalendar;
    }

    public void setBeginCalendar(Calendar beginCalendar) {
        this.beginCalendar = beginCalendar;
    }

    public Calendar getEndCalendar() {
        return endCalendar;
    }

    public void setEndCalendar(Calendar endCalendar) {
        this.endCalendar = endCalendar;
    }

    /** The begin of the range as the server gave it, or the begin calendar when none was given. */
    public XCTime getBeginXCTime() {
        return beginXCTime != null ? beginXCTime : TimeUtil.fromCalendar(beginCalendar);
    }

    public void setBeginXCTime(XCTime beginXCTime) {
        this.beginXCTime = beginXCTime;
    }

    public XCTime getEndXCTime() {
        return endXCTime != null ? endXCTime : TimeUtil.fromCalendar(endCalendar);
    }

    public void setEndXCTime(XCTime endXCTime) {
        this.endXCTime = endXCTime;
    }

    public long getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(long selectTime) {
        this.selectTime = selectTime;
    }

    public List<TimeSegment> getRecordSegments() {
        return recordSegments;
    }

    public void setRecordSegments(List<TimeSegment> recordSegments) {
        // The list is stored as given, not copied, so later changes by the caller show up here and
        // on the time bar.
        this.recordSegments = recordSegments;
    }

    public PLAYBACK_SPEED getSpeed() {
        return speed;
    }

    public void setSpeed(PLAYBACK_SPEED speed) {
        this.speed = speed;
    }

    public IUIRecordPosition getRecordPosition() {
        return recordPosition;
    }

    public void setRecordPosition(IUIRecordPosition recordPosition) {
        this.recordPosition = recordPosition;
    }

    public ConvertParam getConvertParam() {
        return convertParam;
    }

    public void setConvertParam(ConvertParam convertParam) {
        this.convertParam = convertParam;
    }

    @Override
    public DstInfo getDstInfo() {
        return dstInfo;
    }

    public void setDstInfo(DstInfo dstInfo) {
        this.dstInfo = dstInfo;
    }

    public int getDstType() {
        return dstType;
    }

    public void setDstType(int dstType) {
        this.dstType = dstType;
    }

    @Override
    public int getDstMode() {
        return getDstType();
    }

    @Override
    public boolean isDstEnabled() {
        return dstEnabled;
    }

    public void setDstEnabled(boolean dstEnabled) {
        this.dstEnabled = dstEnabled;
    }

    public DSTStatus getDstStatus() {
        return dstStatus;
    }

    public void setDstStatus(DSTStatus dstStatus) {
        this.dstStatus = dstStatus;
    }

    public boolean isUseLocalOffset() {
        return useLocalOffset;
    }

    public boolean isUseStandardOffset() {
        return useStandardOffset;
    }

    public boolean isConverting() {
        return converting;
    }

    public void setConverting(boolean converting) {
        this.converting = converting;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public boolean isSeeking() {
        return seeking;
    }

    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    /**
     * One RecordState is made with each PlaybackParam, so this never returns null and recording is
     * tracked per window, in live view as well.
     */
    public RecordState getRecordState() {
        return recordState;
    }

    /** Whether the window is recording its playback to a local file. */
    public static class RecordState {
        /**
         * Set from the result of the player's startRecord, so a refused start leaves it false and
         * the record button unselected.
         */
        private boolean recording;
        /** The file the player records into, handed to it through needAnotherFile. */
        private String filePath;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public boolean isRecording() {
            return recording;
        }

        public void setRecording(boolean recording) {
            this.recording = recording;
        }
    }
}
