/*
 * Contract for the time filter panel; it lets a caller push in the current interval and range, and
 * register the TimeFilterListener that receives confirmed choices.
 */
package hik.common.os.acshdintegratemodule.retrieval.common.view.contract;

import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;

import java.util.Calendar;

/**
 * The time filter panel: preset intervals, a custom begin/end and the "this week" row.
 */
public interface TimeFilterView {

    void setWeekRowVisible(int displayType);

    void setTimeRange(TIME_FILTER_INTERVAL interval, Calendar beginCalendar, Calendar endCalendar);

    void setListener(TimeFilterListener listener);
}
