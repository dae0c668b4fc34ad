/*
 * Links the report-period grid to its controller: the view shows DateSelectionInfo entries, and a
 * tap passes the chosen type to tagSelection.
 */
package hik.business.os.HikcentralHD.videoanalysis.contract;

import hik.business.os.HikcentralHD.videoanalysis.widget.calendar.entity.DateSelectionInfo;

import java.util.List;

/**
 * 报表周期选择
 */
public interface DateTypeContract {

    interface IDateTypeControl {
        void tagSelection(int type);
    }

    interface ITimeTypeViewModule {
        void setIDateTypeControl(IDateTypeControl control);

        void updateGridView(List<DateSelectionInfo> list);
    }
}
