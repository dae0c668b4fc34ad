/*
 * Defines the view and control pair for the alarm input detail dialog: the control pushes one hot
 * spot to the view and opens its alarm history.
 */
package hik.business.os.HikcentralHD.map.contract;

import hik.business.os.HikcentralMobile.core.base.IBaseControl;
import hik.business.os.HikcentralMobile.core.base.IBaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;

public interface AlarmInputDetailContract {

    interface IView extends IBaseView<IControl> {
        void updateAlarmInputDetail(IUIHotSpot hotSpotEntity);
    }
    interface IControl extends IBaseControl {
        /**
         * Takes no arguments, so the control must already hold the hot spot whose history it
         * opens.
         */
        void goHistoryAlarm();
    }
}
