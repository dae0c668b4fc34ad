package hik.common.os.acshdintegratemodule.map.control;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseControl;
import hik.business.os.HikcentralMobile.core.base.Router;
import hik.business.os.HikcentralMobile.core.model.interfaces.GISSiteInfo;
import hik.common.os.acshdintegratemodule.map.business.observable.ChangeSiteObservable;
import hik.common.os.acshdintegratemodule.map.contract.SiteDetailContract;
import hik.common.os.hcmmapbusiness.domain.OSMGISInfoEntity;

public class SiteDetailControl extends BaseControl implements SiteDetailContract.IControl{      //接口实现

    private Router mRouter;         //路由

    private SiteDetailContract.IView mViewModule;       //接口
    private OSMGISInfoEntity mGISInfo;      //GIS信息

    public SiteDetailControl(Router router, SiteDetailContract.IView viewModule) {
        mRouter = router;
        mViewModule = viewModule;
        // The control is attached before initData, which may navigate back.
        mViewModule.setControl(this);
        initData();
    }

    private void initData() {       //初始化数据
        // Without "detail_data" the screen closes and mGISInfo stays null.
        mGISInfo = (OSMGISInfoEntity) SharedDataStore.getInstance().get("detail_data");
        if (mGISInfo == null) {
            mRouter.goBack();
            return;
        }
        // The entity must also implement GISSiteInfo.
        mViewModule.updateSiteDetail((GISSiteInfo) mGISInfo);
    }

    @Override
    public void changeSite() {
        // Observers get the site before this screen closes.
        ChangeSiteObservable.getInstance().notifyChangeSite(mGISInfo.getSite());
        mRouter.goBack();
    }

    @Override
    public void goHistoryAlarm() {

    }
}
