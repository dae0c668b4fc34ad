/*
 * Pairs a view that shows a list of Emap entries, with a toFistPage flag, and a control that loads
 * an Emap chosen from it.
 */
package hik.common.os.acshdintegratemodule.map.contract;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.Emap;

import java.util.List;

public interface EmapListContract {
    interface IView extends MvpView {
        void setControl(IControl control);

        void updateEmapList(List<Emap> emaps, boolean toFistPage);
    }

    interface IControl {
        void loadEmap(Emap emap);
    }
}
