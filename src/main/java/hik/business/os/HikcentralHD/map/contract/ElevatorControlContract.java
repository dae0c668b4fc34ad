/*
 * Contract for per-floor elevator control: the control applies a DOOR_OPERATION to one IUIFloor,
 * and the view redraws from the whole floor list.
 */
package hik.business.os.HikcentralHD.map.contract;

import hik.business.os.HikcentralMobile.core.base.IBaseControl;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIFloor;

import java.util.List;

public interface ElevatorControlContract {
    /**
     * IView does not extend IBaseView, so no presenter is wired through it.
     */
    interface IView {
        void updateData(List<IUIFloor> entityList);
    }

    interface IControl extends IBaseControl {

        void onDestroy();

        void floorAction(IUIFloor floorEntity, DOOR_OPERATION operation);
    }
}
