/*
 * Shows a map hot zone's details and opens its linked e-map. The hot zone comes from the session
 * store under detail_data; if none is there, the dialog goes back at once. loadEmap publishes the
 * zone's associated e-map through LoadEmapObservable and then closes the dialog.
 */
package hik.business.os.HikcentralHD.map.control;

import hik.business.os.HikcentralHD.map.business.observable.LoadEmapObservable;
import hik.business.os.HikcentralHD.map.contract.HotZoneDetailContract;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.model.interfaces.IHotZone;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotZoneEntity;

public class HotZoneDetailControl extends BasePresenter implements HotZoneDetailContract.IControl {

    private HotZoneDetailContract.IView mViewModule;
    private PageNavigator mRouter;

    private OSMMapHotZoneEntity mHotZone;

    public HotZoneDetailControl(PageNavigator dialogFragment, HotZoneDetailContract.IView viewModule) {
        mRouter = dialogFragment;
        mViewModule = viewModule;
        mViewModule.setPresenter(this);
        initData();
        addObserver();
    }

    private void addObserver() {
    }

    private void deleteObserver() {
    }

    private void initData() {
        mHotZone = (OSMMapHotZoneEntity) SessionStore.getInstance().get("detail_data");
        // Without a hot zone the view is never filled, and loadEmap must not run, because it reads
        // mHotZone.
        if (mHotZone == null) {
            mRouter.goBack();
            return;
        }
        mViewModule.updateHotZoneDetail((IHotZone) mHotZone);
    }

    @Override
    public void loadEmap() {
        // The e-map is published before goBack, so listeners get it while this dialog closes.
        LoadEmapObservable.getInstance().notifyLoadEmap(mHotZone.getAssociatedEmap());
        mRouter.goBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deleteObserver();
    }
}
