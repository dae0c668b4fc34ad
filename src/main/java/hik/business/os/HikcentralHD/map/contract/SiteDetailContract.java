/*
 * Contract for the site detail dialog: the view shows a SiteInfo, and the control exposes
 * changeSite and goHistoryAlarm, neither of which takes an argument.
 */
package hik.business.os.HikcentralHD.map.contract;

import hik.business.os.HikcentralMobile.core.base.IBaseControl;
import hik.business.os.HikcentralMobile.core.base.IBaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.SiteInfo;

public interface SiteDetailContract {

    interface IView extends IBaseView<IControl> {
        void updateSiteDetail(SiteInfo hotZoneEntity);
    }
    interface IControl extends IBaseControl {
        void changeSite();

        void goHistoryAlarm();
    }
}
