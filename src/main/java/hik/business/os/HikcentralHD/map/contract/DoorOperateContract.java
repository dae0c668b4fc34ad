/*
 * Contract for operating a door with separate in and out sides: the control takes a DOOR_OPERATION
 * for each side, and the view shows or hides each side's panel independently.
 */
package hik.business.os.HikcentralHD.map.contract;

import hik.business.os.HikcentralMobile.core.base.IBaseControl;
import hik.business.os.HikcentralMobile.core.base.IBaseView;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIResource;

public interface DoorOperateContract {

    interface IView extends IBaseView<IControl> {
        void showOrHideDoorInView(boolean showOrHide);

        void showOrHideDoorOutView(boolean showOrHide);

        /**
         * Receives the resource whose load failed; implementers must match this capitalised name
         * to override it.
         */
        void LoadFailedFinish(IUIResource entity);
    }
    interface IControl extends IBaseControl {
        void operateDoorIn(DOOR_OPERATION operation);

        void operateDoorOut(DOOR_OPERATION operation);
    }
}
