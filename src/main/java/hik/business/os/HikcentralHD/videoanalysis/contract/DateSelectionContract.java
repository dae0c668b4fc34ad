/*
 * Links the custom start/stop day picker to its controller; both sides use SELECT_START and
 * SELECT_STOP as the type that says which end is being edited.
 */
package hik.business.os.HikcentralHD.videoanalysis.contract;

import hik.business.os.HikcentralHD.videoanalysis.widget.calendar.DayBean;

/**
 * 报表日期选择（自定义时分开始和结束）
 */
public interface DateSelectionContract {

    int SELECT_START = 0;
    int SELECT_STOP = 1;

    interface IDateSelectionControl {
        void changeSelectState(int type);

        void submitData(int type, DayBean startDayBean, DayBean stopDayBean);
    }

    interface IDateSelectionViewModule {
        void setIDateSelectionControl(IDateSelectionControl control);

        void changeSelectState(int type);
    }
}
