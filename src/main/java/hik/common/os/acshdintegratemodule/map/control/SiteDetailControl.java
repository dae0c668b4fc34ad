/*
 * Shows the details of a site read from the session store under "detail_data" and lets the user
 * switch to that site. The constructor loads the data right away and navigates back when nothing
 * is stored. changeSite broadcasts the site through ChangeSiteObservable and then navigates back.
 */
package hik.common.os.acshdintegratemodule.map.control;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.model.interfaces.SiteInfo;
import hik.common.os.acshdintegratemodule.map.business.observable.ChangeSiteObservable;
import hik.common.os.acshdintegratemodule.map.contract.SiteDetailContract;
import hik.common.os.hcmmapbusiness.domain.OSMGISInfoEntity;

public class SiteDetailControl extends BasePresenter implements SiteDetailContract.IControl{      //接口实现

    private PageNavigator mRouter;         //路由

    private SiteDetailContract.IView mViewModule;       //接口
    private OSMGISInfoEntity mGISInfo;      //GIS信息

    public SiteDetailControl(PageNavigator router, SiteDetailContract.IView viewModule) {
        mRouter = router;
        mViewModule = viewModule;
        mViewModule.setControl(this);
        initData();
    }

    private void initData() {       //初始化数据
        // The stored object must be an OSMGISInfoEntity.
        mGISInfo = (OSMGISInfoEntity) SessionStore.getInstance().get("detail_data");
        if (mGISInfo == null) {
            // Nothing further is set up, so mGISInfo stays null in this case.
            mRouter.goBack();
            return;
        }
        // The entity must also implement SiteInfo.
        mViewModule.updateSiteDetail((SiteInfo) mGISInfo);
    }

    @Override
    public void changeSite() {
        // Relies on initData having found the entity; every observer of the change-site observable
        // receives the site.
        ChangeSiteObservable.getInstance().notifyChangeSite(mGISInfo.getSite());
        mRouter.goBack();
    }

    @Override
    public void goHistoryAlarm() {

    }
}
