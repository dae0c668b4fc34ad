/*
 * Shows a hot zone read from SessionStore, displays its linked e-map image once loaded, and can
 * switch the map page to that e-map. The control observes ImageLoadObservable from construction
 * until onDestroy. Each notification carries a map from which it takes the bitmap; only images for
 * the hot zone's associated e-map are posted to the view through a Handler.
 */
package hik.common.os.acshdintegratemodule.map.control;

import android.graphics.Bitmap;
import android.os.Handler;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.business.image.ImageLoadObservable;
import hik.business.os.HikcentralMobile.core.model.interfaces.IHotZone;
import hik.common.os.acshdintegratemodule.map.business.observable.LoadEmapObservable;
import hik.common.os.acshdintegratemodule.map.contract.HotZoneDetailContract;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotZoneEntity;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 热区详情control
 */
public class HotZoneDetailControl extends BasePresenter implements HotZoneDetailContract.IControl, Observer {

    private PageNavigator mRouter;

    private HotZoneDetailContract.IView mViewModule;

    private OSMMapHotZoneEntity mHotZone;

    /**
     * Created on the constructing thread, so posted view updates run on that thread's looper.
     */
    private Handler mHandler = new Handler();

    /**
     * @param router       路由
     * @param viewContract viewContract
     */
    public HotZoneDetailControl(PageNavigator router, HotZoneDetailContract.IView viewContract) {
        mRouter = router;
        mViewModule = viewContract;

        mViewModule.setControl(this);

        initData();
        addObserver();
    }


    private void addObserver() {
        ImageLoadObservable.getInstance().addObserver(this);
    }

    private void deleteObserver() {
        ImageLoadObservable.getInstance().deleteObserver(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mHotZone = (OSMMapHotZoneEntity) SessionStore.getInstance().get("detail_data");
        if (mHotZone == null) {
            mRouter.goBack();
            return;
        }
        mViewModule.updateHotZoneDetail((IHotZone) mHotZone);
    }

    @Override
    public void loadEmap() {
        // emap更新通知
        LoadEmapObservable.getInstance().notifyLoadEmap(mHotZone.getAssociatedEmap());
        // 返回emap列表页
        mRouter.goBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the shared observable from calling back into a destroyed page.
        deleteObserver();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ImageLoadObservable) {
            Map<String, Object> changedMap =(Map<String, Object>) arg;
            final Bitmap bitmap = (Bitmap) changedMap.get("image_load_bitmap");
            // The e-map is compared by reference, so only the very entity associated with this hot
            // zone passes; images for other maps are ignored.
            if ((OSMEmapEntity) changedMap.get("image_load_emap") != mHotZone.getAssociatedEmap()) {
                return;
            }
            // update may be called on whatever thread notified the observable, so the bitmap
            // reaches the view through the handler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mViewModule.updateImage(bitmap);
                }
            });

        }
    }
}
