/*
 * Pairs a site detail view that shows a SiteInfo with a control that opens alarm history or
 * changes the site.
 */
package hik.common.os.acshdintegratemodule.map.contract;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.SiteInfo;

public interface SiteDetailContract {
    interface IView extends MvpView {
        void updateSiteDetail(SiteInfo siteDetail);

        void setControl(IControl control);
    }

    interface IControl {
        void goHistoryAlarm();

        void changeSite();
    }
}
