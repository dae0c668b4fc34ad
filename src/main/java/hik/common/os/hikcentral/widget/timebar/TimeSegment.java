/*
 * Pairs a start and an end Calendar for one recorded span. The objects passed in are stored and
 * returned as they are, without copying.
 */
package hik.common.os.hikcentral.widget.timebar;

import java.util.Calendar;

/**
 * 时间条上的一段录像时间。
 */
public class TimeSegment {

    private final Calendar mStartTime;

    private final Calendar mEndTime;

    public TimeSegment(Calendar startTime, Calendar endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
    }

    public Calendar getStartTime() {
        return mStartTime;
    }

    public Calendar getEndTime() {
        return mEndTime;
    }
}
