/*
 * A right-side dialog for picking a time range. It keeps an interval, start and end, and a source
 * code in fields, so these can be set before the dialog builds its view and presenter. initData
 * creates or reuses the view and the TimeFilterPresenter, wires them to each other, and pushes the
 * stored values in. When the presenter reports a changed range, the dialog dismisses itself. The
 * presenter is also what broadcasts the new range.
 */
package hik.common.os.acshdintegratemodule.retrieval.common;

import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.common.RightDialogFragment;
import hik.common.os.acshdintegratemodule.retrieval.common.presenter.TimeFilterPresenter;
import hik.common.os.acshdintegratemodule.retrieval.common.view.TimeFilterViewModule;
import hik.common.os.acshdintegratemodule.retrieval.common.view.contract.TimeFilterView;

import java.util.Calendar;

public class TimeFilterDialog extends RightDialogFragment {

    /**
     * Defaults to today's interval, and the two fields below default to the start and end of
     * today, until setTimeFilter replaces them.
     */
    private TIME_FILTER_INTERVAL interval = TIME_FILTER_INTERVAL.TODAY;

    private Calendar startTime = TimeUtil.getTodayStart();

    private Calendar endTime = TimeUtil.getTodayEnd();

    private TimeFilterPresenter presenter;

    private TimeFilterView view;

    /**
     * Source code forwarded to the presenter and the view; 0 until setFrom is called.
     */
    private int from;

    /**
     * 设置来源
     *
     */
    public void setFrom(int from) {
        this.from = from;
        // Before initData runs, both view and presenter are null, so only the field is stored and
        // initData applies it later.
        if (view != null) {
            view.setWeekRowVisible(from);
        }
        if (presenter != null) {
            presenter.setFrom(this.from);
        }
    }

    /**
     * The values are stored for initData. Once the presenter exists they also go straight to it,
     * which passes them to the view.
     */
    public void setTimeFilter(TIME_FILTER_INTERVAL interval, Calendar startTime, Calendar endTime) {
        this.interval = interval;
        this.startTime = startTime;
        this.endTime = endTime;
        if (presenter != null) {
            presenter.applyInterval(interval, startTime, endTime);
        }
    }

    @Override
    protected void initData() {
        // The view and presenter are created once and reused if initData runs again.
        if (view == null) {
            view = TimeFilterViewModule.create(getActivity(), getRootView());
        }
        if (presenter == null) {
            presenter = new TimeFilterPresenter();
        }
        // setView must come before applyInterval, because applyInterval does nothing while the
        // presenter has no view.
        view.setListener(presenter);
        view.setWeekRowVisible(from);
        presenter.setView(view);
        presenter.applyInterval(interval, startTime, endTime);
        // A source of 0 is skipped, since the presenter's own field already starts at 0.
        if (from != 0) {
            presenter.setFrom(from);
        }
        initListener();
    }

    @Override
    protected void initListener() {
        // Whenever a new range is chosen, the dialog closes itself; it ignores the range values
        // passed in.
        presenter.setDialog(new TimeFilterPresenter.DateRangeListener() {

            @Override
            public void onDateRangeChanged(Calendar startTime, Calendar endTime) {
                TimeFilterDialog.this.dismiss();
            }
        });
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_time_layout;
    }

    @Override
    protected int getLayoutWidth() {
        // The width is 36.6% of the screen width; for example, 1920 px gives 702.
        return (int) (ScreenUtil.getScreenWidth() * 0.366f);
    }

    @Override
    protected int getLayoutHeight() {
        // The height is the larger of the window's current height and 87.5% of the screen height
        // minus the status bar. For example, 1200 minus 48 is 1152, and 87.5% of that is 1008, so
        // a window height of 900 becomes 1008.
        int height = getDialog().getWindow().getAttributes().height;
        return (int) (height >= (ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight()) * 0.875f ? height : (ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight())
                * 0.875f);
    }
}
