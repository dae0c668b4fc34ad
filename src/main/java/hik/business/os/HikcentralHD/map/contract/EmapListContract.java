/*
 * Contract for the e-map list: the view receives a page of Emap entries with an isMore flag, and
 * the control loads whichever entry it is given.
 */
package hik.business.os.HikcentralHD.map.contract;

import hik.business.os.HikcentralMobile.core.base.IBaseControl;
import hik.business.os.HikcentralMobile.core.base.IBaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.Emap;

import java.util.List;

public interface EmapListContract {
    interface IView extends IBaseView<IControl> {
        void updateEmapList(List<Emap> emapEntities, boolean isMore);
    }
    interface IControl extends IBaseControl {
        void loadEmap(Emap emapEntity);
    }
}
