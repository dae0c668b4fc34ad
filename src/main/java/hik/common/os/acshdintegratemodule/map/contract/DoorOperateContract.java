/*
 * Pairs a door operation view that shows or hides its in and out panels by an online flag with a
 * control that sends a DOOR_OPERATION to either side.
 */
package hik.common.os.acshdintegratemodule.map.contract;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;

public interface DoorOperateContract {
    interface IView extends MvpView {

        void setControl(IControl control);

        void showOrHideDoorInView(boolean isDoorInOnline);

        void showOrHideDoorOutView(boolean isDoorOutOnline);

        void LoadFailedFinish(AlarmResource doorResource);
    }

    interface IControl {

        /**
         * In and out are separate calls, so each side is operated on its own.
         */
        void operateDoorIn(DOOR_OPERATION operateType);

        void operateDoorOut(DOOR_OPERATION operateType);

    }
}
