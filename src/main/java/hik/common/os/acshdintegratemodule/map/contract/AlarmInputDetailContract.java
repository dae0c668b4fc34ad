package hik.common.os.acshdintegratemodule.map.contract;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.base.IBaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceDetail;

/**
 * View and control pair for the alarm input detail panel.
 */
public interface AlarmInputDetailContract {
    interface IView extends IBaseView {
        Context getContext();

        void updateAlarmInputDetail(ResourceDetail alarmInputDetail);

        /**
         * The view holds the control it forwards user actions to.
         */
        void setControl(IControl control);
    }

    interface IControl {
        void goHistoryAlarm();
    }
}
