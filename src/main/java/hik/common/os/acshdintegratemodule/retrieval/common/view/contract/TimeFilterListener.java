/*
 * Callback contract that carries a confirmed start and end Calendar together with the
 * TIME_FILTER_INTERVAL they were chosen under.
 */
package hik.common.os.acshdintegratemodule.retrieval.common.view.contract;

import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;

import java.util.Calendar;

/**
 * Receives the time range the user confirmed in the time filter.
 */
public interface TimeFilterListener {

    void onTimeFilterChanged(Calendar startTime, Calendar endTime, TIME_FILTER_INTERVAL interval);
}
