package hik.business.os.HikcentralHD.retrieval.common.model;

import android.util.SparseArray;

import hik.business.os.HikcentralHD.retrieval.common.view.contract.TimeFilterViewController;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;

import java.util.Calendar;

/**
 * 时间筛选条件。mode 为使用方（2 车辆检索，3 门禁检索），检索时按 mode 取当前条件。
 */
public class TimeFilterModel {

    private static final SparseArray<TimeFilterModel> MODELS = new SparseArray<>();

    private TimeFilterViewController view;
    private TIME_FILTER_INTERVAL interval = TIME_FILTER_INTERVAL.TODAY;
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

    /**
     * 选择一个时间段；自定义时保留当前起止时间
     */
    public void setInterval(TIME_FILTER_INTERVAL interval) {
        if (interval == TIME_FILTER_INTERVAL.CUSTOM) {
            setTimeRange(interval, startTime, endTime);
            return;
        }
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        if (interval == TIME_FILTER_INTERVAL.LAST_SIX_HOURS) {
            start.add(Calendar.HOUR_OF_DAY, -6);
            setTimeRange(interval, start, end);
            return;
        }
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        switch (interval) {
            case YESTERDAY:
                start.add(Calendar.DAY_OF_MONTH, -1);
                end.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case CURRENT_WEEK:
                start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
                break;
            case LAST_SEVEN_DAYS:
                start.add(Calendar.DAY_OF_MONTH, -6);
                break;
            case LAST_THIRTY_DAYS:
                start.add(Calendar.DAY_OF_MONTH, -29);
                break;
            default:
                break;
        }
        setTimeRange(interval, start, end);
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
