/*
 * Steps the report year up or down between a floor of 2000 and the year read when the control was
 * built, keeping the view's year label and add button in step. Each step asks the reports control
 * to show the chosen year. The constructor registers the control with the view and sets the
 * starting year. setIReportsControl must be called before addYear, reduceYear or setTimeDetail,
 * because all three call into the reports control.
 */
package hik.business.os.HikcentralHD.videoanalysis.control;

import android.content.Context;

import hik.business.os.HikcentralHD.videoanalysis.contract.DateAnnualContract;
import hik.business.os.HikcentralHD.videoanalysis.contract.ReportsContract;
import hik.business.os.HikcentralHD.videoanalysis.widget.calendar.DayBean;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;

import java.util.Calendar;

public class DateAnnualControl extends BasePresenter implements DateAnnualContract.IDateAnnualControl {

    /**
     * mYear is the year on display; currentYear is the upper limit, captured once in initData.
     */
    private int mYear, currentYear;
    private Calendar mCalendar;
    private ReportsContract.IReportsControl mIReportsControl;
    private DateAnnualContract.IDateAnnualViewModule mIDateAnnualViewModule;
    public static final int mixYear = 2000;

    public DateAnnualControl(Context applicationContext, DateAnnualContract.IDateAnnualViewModule iDateAnnualViewModule) {
        super(applicationContext);
        this.mIDateAnnualViewModule = iDateAnnualViewModule;
        mIDateAnnualViewModule.setIDateAnnualControl(this);
        initData();
    }

    private void initData() {
        mCalendar = Calendar.getInstance();
        mYear = mCalendar.get(Calendar.YEAR);
        currentYear = mYear;
        mIDateAnnualViewModule.setYear(mYear);
    }

    @Override
    public void addYear() {
        // Stepping past the upper limit is undone: from currentYear, the increment overshoots by
        // one, is clamped back, and the add button is disabled. setTimeDetail still reports that
        // same year again.
        mYear = mYear + 1;
        if (mYear > currentYear) {
            mYear = currentYear;
            mIDateAnnualViewModule.setAddBtnEnable(false);
        }
        setTimeDetail();
    }

    @Override
    public void reduceYear() {
        mYear = mYear - 1;
        if (mYear < mixYear) {
            mYear = mixYear;
        }
        // Any decrement leaves mYear at or below the limit, so the add button is re-enabled every
        // time; at 2000, the year stays at 2000.
        mIDateAnnualViewModule.setAddBtnEnable(true);
        setTimeDetail();
    }

    public void setIReportsControl(ReportsContract.IReportsControl iReportsControl) {
        this.mIReportsControl = iReportsControl;
    }

    @Override
    public void setTimeDetail() {
        mIDateAnnualViewModule.setYear(mYear);
        // The request carries only a year with day 1, type -1 and no stop date, unlike the typed
        // start and stop pair that the date selection control submits.
        DayBean mDayBean = new DayBean();
        mDayBean.setYear(mYear);
        mDayBean.setDay(1);
        mIReportsControl.showDate(-1, mDayBean, null);
    }
}
