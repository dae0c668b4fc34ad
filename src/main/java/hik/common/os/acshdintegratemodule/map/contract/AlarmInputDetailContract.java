/*
 * Pairs the alarm input detail view, which shows an IUIHotSpot and receives its control through
 * setControl, with a control that opens the alarm history.
 */
package hik.common.os.acshdintegratemodule.map.contract;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;

public interface AlarmInputDetailContract {
    interface IView extends MvpView {
        Context getContext();

        void updateAlarmInputDetail(IUIHotSpot alarmInputDetail);

        void setControl(IControl control);
    }

    interface IControl {
        void goHistoryAlarm();
    }
}
