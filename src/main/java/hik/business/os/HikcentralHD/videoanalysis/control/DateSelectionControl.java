/*
 * Relays date picks between the date selection view and the reports control. Selection-state
 * changes go back to the view, and a submitted type with its start and stop dates is passed
 * unchanged to the reports control's showDate.
 */
package hik.business.os.HikcentralHD.videoanalysis.control;

import android.content.Context;

import hik.business.os.HikcentralHD.videoanalysis.contract.DateSelectionContract;
import hik.business.os.HikcentralHD.videoanalysis.contract.ReportsContract;
import hik.business.os.HikcentralHD.videoanalysis.widget.calendar.DayBean;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;

public class DateSelectionControl extends BasePresenter implements DateSelectionContract.IDateSelectionControl {

    private Context mContext;
    private DateSelectionContract.IDateSelectionViewModule mIDataSelectionViewModule;
    private ReportsContract.IReportsControl mIReportsControl;


    public DateSelectionControl(Context applicationContext, DateSelectionContract.IDateSelectionViewModule iDateSelectionViewModule, ReportsContract.IReportsControl iReportsControl) {
        super(applicationContext);
        // The view receives this control before the fields are stored, so a callback made during
        // setIDateSelectionControl would find mIDataSelectionViewModule and mIReportsControl still
        // null.
        iDateSelectionViewModule.setIDateSelectionControl(this);
        mContext = applicationContext;
        mIReportsControl = iReportsControl;
        mIDataSelectionViewModule = iDateSelectionViewModule;
    }

    @Override
    public void changeSelectState(int type) {
        mIDataSelectionViewModule.changeSelectState(type);
    }

    @Override
    public void submitData(int type, DayBean startDayBean, DayBean stopDayBean) {
        mIReportsControl.showDate(type, startDayBean, stopDayBean);
    }
}
