/*
 * Connects the time-filter view to the rest of the module. The view reports a picked range through
 * onTimeFilterChanged. The presenter publishes it through TimeFilterObservable, together with its
 * current source code, and then calls the registered DateRangeListener. applyInterval pushes a
 * range into the view. It has an effect only after setView.
 */
package hik.common.os.acshdintegratemodule.retrieval.common.presenter;

import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.common.os.acshdintegratemodule.retrieval.common.event.TimeFilterObservable;
import hik.common.os.acshdintegratemodule.retrieval.common.view.contract.TimeFilterListener;
import hik.common.os.acshdintegratemodule.retrieval.common.view.contract.TimeFilterView;

import java.util.Calendar;

public class TimeFilterPresenter implements TimeFilterListener {

    private TimeFilterView view;

    private DateRangeListener dialog;

    /**
     * 跳转来源
     */
    private int from;

    @Override
    public void onTimeFilterChanged(Calendar startTime, Calendar endTime, TIME_FILTER_INTERVAL interval) {
        // The broadcast comes first and the listener second, so observers already have the new
        // range when the dialog reacts, for example by closing.
        TimeFilterObservable.getInstance().notifyTimeChanged(interval, startTime, endTime, from);
        if (dialog != null) {
            dialog.onDateRangeChanged(startTime, endTime);
        }
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * This does nothing while no view is set.
     */
    public void applyInterval(TIME_FILTER_INTERVAL interval, Calendar startTime, Calendar endTime) {
        if (view != null) {
            view.setTimeRange(interval, startTime, endTime);
        }
    }

    public void setDialog(DateRangeListener dateRangeListener) {
        this.dialog = dateRangeListener;
    }

    /**
     * Listener for time range changes.
     */
    public interface DateRangeListener {
        /**
         * Called after a range has been broadcast. The dialog uses it to dismiss itself.
         */
        void onDateRangeChanged(Calendar startTime, Calendar endTime);
    }

    public void setView(TimeFilterView view) {
        this.view = view;
    }
}
