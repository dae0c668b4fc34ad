/*
 * Controller side of the e-map picker for path analysis: initData receives the template type,
 * completed returns the chosen map and site, and backAndReset, showOrHideSiteView and
 * showResourceView drive the panel.
 */
package hik.business.os.HikcentralHD.videoanalysis.contract;

import hik.business.os.HikcentralMobile.core.model.interfaces.Emap;
import hik.business.os.HikcentralMobile.core.model.interfaces.SiteInfo;

/**
 * 路径分析的站点emap选择
 */
public interface EmapSiteContract {

    interface IEmapSiteControl {
        void backAndReset();

        void completed(Emap pMap, SiteInfo site);

        void initData(int type);

        void onDestroy();

        void requestEmapSitesList();

        void showOrHideSiteView();

        void showResourceView();
    }
}
