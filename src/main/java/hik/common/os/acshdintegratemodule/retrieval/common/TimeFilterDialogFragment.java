/*
 * Hosts a time range filter in a right-side dialog about 37% of the screen wide. The fragment
 * wires a view module and a presenter together, and each can be set up before or after they exist.
 * The interval, range and filter type are held in fields, and initData pushes them once the view
 * and presenter are built. A reported date range change closes the dialog.
 */
package hik.common.os.acshdintegratemodule.retrieval.common;

import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.common.RightDialogFragment;
import hik.common.os.acshdintegratemodule.retrieval.common.presenter.TimeFilterPresenter;
import hik.common.os.acshdintegratemodule.retrieval.common.view.TimeFilterViewModule;
import hik.common.os.acshdintegratemodule.retrieval.common.view.contract.TimeFilterView;

import java.util.Calendar;

/**
 * 选择时间过滤Dialog
 */

public class TimeFilterDialogFragment extends RightDialogFragment {
    private TimeFilterView filterView;
    private TimeFilterPresenter filterPresenter;

    private TIME_FILTER_INTERVAL interval = TIME_FILTER_INTERVAL.TODAY;
    /**
     * The default range covers today, from TimeUtil's start of today to its end of today, and
     * matches the TODAY interval above.
     */
    private Calendar startTime = TimeUtil.getTodayStart();
    private Calendar endTime = TimeUtil.getTodayEnd();
    /**
     * Zero is the unset default. initData passes it to setFrom only when it is non-zero, while
     * setFilterType forwards any value.
     */
    private int filterType;

    public void setFilterType(int filterType) {
        // The field keeps the type for initData; once the view exists it also goes straight to it.
        this.filterType = filterType;
        if(null != filterView) {
            filterView.setWeekRowVisible(filterType);
        }
        if(null != filterPresenter) {
            filterPresenter.setFrom(filterType);
        }
    }

    public void setTimeRange(TIME_FILTER_INTERVAL interval, Calendar startTime, Calendar endTime) {
        this.interval = interval;
        this.startTime = startTime;
        this.endTime = endTime;
        if(null != filterPresenter) {
            filterPresenter.applyInterval(interval, startTime, endTime);
        }
    }

    @Override
    protected int getLayoutHeight() {
        // The window's current height is kept unless it is below 87.5% of the screen height minus
        // the status bar, in which case it is raised to that floor. For example, with a 2000 px
        // screen and a 60 px status bar, full is 1940 and the floor is (int)1697.5 = 1697. A
        // negative layout constant or a height of 1200 becomes 1697, while 1800 stays.
        int height = getDialog().getWindow().getAttributes().height;
        float full = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
        if(height < 0.875f * full) {
            height = (int) (0.875f * full);
        }
        return height;
    }

    @Override
    protected int getLayoutWidth() {
        return (int) (ScreenUtil.getScreenWidth() * 0.366f);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_time_layout;
    }

    @Override
    protected void initData() {
        if (null == filterView) {
            filterView = TimeFilterViewModule.create(getActivity(), getRootView());
        }

        if (null == filterPresenter) {
            filterPresenter = new TimeFilterPresenter();
        }

        // The view reports to the presenter, and the presenter gets its view before applyInterval
        // and setFrom, so it has a view when it receives the stored values.
        filterView.setListener(filterPresenter);
        filterView.setWeekRowVisible(filterType);
        filterPresenter.setView(filterView);
        filterPresenter.applyInterval(interval, startTime, endTime);
        if(0 != filterType) {
            filterPresenter.setFrom(filterType);
        }
        initListener();
    }

    @Override
    protected void initListener() {
        // The new range passed to this listener is not copied into startTime or endTime here. It
        // only closes the dialog.
        filterPresenter.setDialog(new TimeFilterPresenter.DateRangeListener() {
            @Override
            public void onDateRangeChanged(Calendar startTime, Calendar endTime) {
                TimeFilterDialogFragment.this.dismiss();
            }
        });
    }
}
