/*
 * Keeps one time range per search mode in a static registry. A model registers itself with
 * setMode, and search code fetches it by mode with get. setTimeRange stores a new interval and
 * bounds, then asks the attached row to redraw. The registry is process-wide, so a second model
 * registered under the same mode replaces the first.
 */
package hik.business.os.HikcentralHD.retrieval.common.model;

import android.util.SparseArray;

import hik.business.os.HikcentralHD.retrieval.common.view.contract.TimeFilterViewController;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;

import java.util.Calendar;

/**
 * 时间筛选条件。mode 为使用方（2 车辆检索，3 门禁检索），检索时按 mode 取当前条件。
 */
public class TimeFilterModel {

    /**
     * Keyed by mode; get returns null for a mode no model has registered.
     */
    private static final SparseArray<TimeFilterModel> MODELS = new SparseArray<>();

    private TimeFilterViewController view;
    private TIME_FILTER_INTERVAL interval = TIME_FILTER_INTERVAL.TODAY;
    /**
     * Both bounds stay null until setTimeRange runs, even though the interval already defaults to
     * today.
     */
    private Calendar startTime;
    private Calendar endTime;

    public static TimeFilterModel get(int mode) {
        return MODELS.get(mode);
    }

    public void setView(TimeFilterViewController view) {
        this.view = view;
    }

    public void setMode(int mode) {
        MODELS.put(mode, this);
    }

    public void setTimeRange(TIME_FILTER_INTERVAL interval, Calendar startTime, Calendar endTime) {
        this.interval = interval;
        this.startTime = startTime;
        this.endTime = endTime;
        if (view != null) {
            view.updateView();
        }
    }

    public TIME_FILTER_INTERVAL getInterval() {
        return interval;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }
}
