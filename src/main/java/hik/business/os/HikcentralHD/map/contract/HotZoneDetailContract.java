/*
 * Contract for the hot zone detail dialog: the view displays an IHotZone, and the control exposes
 * a loadEmap that takes no argument.
 */
package hik.business.os.HikcentralHD.map.contract;

import hik.business.os.HikcentralMobile.core.base.IBaseControl;
import hik.business.os.HikcentralMobile.core.base.IBaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.IHotZone;

public interface HotZoneDetailContract {

    interface IView extends IBaseView<IControl> {
        void updateHotZoneDetail(IHotZone hotZoneEntity);
    }
    interface IControl extends IBaseControl {

        void loadEmap();
    }
}
