/*
 * Builds the list of time-range options for a report and tracks which one is selected. The
 * constructor fills the labels once. tagSelection tells the reports control the chosen type, marks
 * only that entry as selected, and pushes the whole list back to the view.
 */
package hik.business.os.HikcentralHD.videoanalysis.control;

import android.content.Context;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.videoanalysis.contract.DateTypeContract;
import hik.business.os.HikcentralHD.videoanalysis.contract.ReportsContract;
import hik.business.os.HikcentralHD.videoanalysis.widget.calendar.entity.DateSelectionInfo;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class DateTypeControl extends BasePresenter implements DateTypeContract.IDateTypeControl {

    private List<DateSelectionInfo> mSelectTimeInfoList = new ArrayList<>();
    private List<String> mStringList = new ArrayList<>();
    private ReportsContract.IReportsControl mIReportsControl;
    private DateTypeContract.ITimeTypeViewModule mITimeTypeViewModule;
    private Context mContext;
    /**
     * Template type passed in by the caller; the value 2 removes the Custom option.
     */
    private int biTemplateType;

    public DateTypeControl(Context applicationContext, DateTypeContract.ITimeTypeViewModule iTimeTypeViewModule, ReportsContract.IReportsControl iReportsControl, int type) {
        super(applicationContext);
        mContext = applicationContext;
        this.biTemplateType = type;
        mIReportsControl = iReportsControl;
        mITimeTypeViewModule = iTimeTypeViewModule;
        iTimeTypeViewModule.setIDateTypeControl(this);
        addTimeType();
    }

    private void addTimeType() {

        mStringList.add(mContext.getApplicationContext().getResources().getString(R.string.os_hcm_Daily));
        mStringList.add(mContext.getApplicationContext().getResources().getString(R.string.os_hcm_Weekly));
        mStringList.add(mContext.getApplicationContext().getResources().getString(R.string.os_hcm_Monthly));
        mStringList.add(mContext.getApplicationContext().getResources().getString(R.string.os_hcm_Annual));
        // Each option's type is its list position: Daily 0, Weekly 1, Monthly 2 and Annual 3, plus
        // Custom 4 only when biTemplateType is not 2. This gives five options, or four with
        // template type 2.
        if (biTemplateType != 2) {
            mStringList.add(mContext.getApplicationContext().getResources().getString(R.string.os_hcm_Custom));
        }

        for (int i = 0; i < mStringList.size(); i++) {
            DateSelectionInfo dateSelectionInfo = new DateSelectionInfo();
            dateSelectionInfo.setTimeName(mStringList.get(i));
            dateSelectionInfo.setType(i);
            mSelectTimeInfoList.add(dateSelectionInfo);
        }
    }

    private void resetTimeType() {
        for (DateSelectionInfo dateSelectionInfo : mSelectTimeInfoList) {
            dateSelectionInfo.setSelect(false);
        }
    }

    @Override
    public void tagSelection(int type) {
        // The reports control is told first, so an out-of-range type, such as 4 with template type
        // 2, still reaches setTimeType before the get below throws IndexOutOfBoundsException.
        mIReportsControl.setTimeType(type);
        // Clearing every flag first leaves exactly one entry selected after each call.
        resetTimeType();
        mSelectTimeInfoList.get(type).setSelect(true);
        mITimeTypeViewModule.updateGridView(mSelectTimeInfoList);
    }
}
