/*
 * Presenter for the detail panel of an under-vehicle inspection hot spot on the map. The
 * constructor binds itself to the view, takes the hot spot that an earlier screen placed in
 * SessionStore, and either fills the view or navigates back when none is there. goAlarmHistory
 * then turns that hot spot's logical resource into a one-entry alarm source filter and passes it
 * to the alarm log module.
 */
package hik.business.os.HikcentralHD.map.control;

import hik.business.os.HikcentralHD.map.contract.UVSSDetailContract;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_SUB_TYPE;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;
import hik.business.os.alarmlog.entry.IOSAlarmLogBusinessHDEntry;
import hik.business.os.alarmlog.entry.entity.OSAlarmSourceInfo;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail control for an under-vehicle inspection (UVSS) hot spot of the e-map. It reads the hot
 * spot passed through SessionStore under "detail_data" and can open that resource's alarm history.
 */
public class UVSSDetailControl extends BasePresenter implements UVSSDetailContract.IControl {

    private PageNavigator mRouter;

    private UVSSDetailContract.IView mViewModule;

    private OSMMapHotSpotEntity mHotSpot;

    public UVSSDetailControl(PageNavigator router, UVSSDetailContract.IView viewModule) {
        mRouter = router;
        mViewModule = viewModule;
        mViewModule.setPresenter(this);

        // Without a hot spot the panel leaves at once instead of rendering an empty detail.
        mHotSpot = (OSMMapHotSpotEntity) SessionStore.getInstance().get("detail_data");
        if (mHotSpot == null) {
            mRouter.goBack();
            return;
        }
        // The stored entity is cast to IUIHotSpot, so the object put under "detail_data" must
        // implement both types; otherwise this line throws ClassCastException.
        mViewModule.updateUVSSDetail((IUIHotSpot) mHotSpot);
    }

    /**
     * Live view from the map is not played here, as for the map's other hot spots.
     */
    @Override
    public void addToPlayList() {
    }

    @Override
    public void goAlarmHistory() {
        // The alarm log entry comes from the module manager, and when it yields null the tap does
        // nothing.
        IOSAlarmLogBusinessHDEntry alarmLog = HiModuleManager.getInstance().getNewObjectWithInterface(IOSAlarmLogBusinessHDEntry.class);
        if (alarmLog == null) {
            return;
        }
        // A single filter entry: camera source type, no sub type, and the ID of the hot spot's
        // logical resource as the source IDs.
        List<OSAlarmSourceInfo> list = new ArrayList<>();
        OSAlarmSourceInfo data = new OSAlarmSourceInfo();
        data.mEventSourceType = EVENT_SOURCE_TYPE.EVENT_SOURCE_CAMERA.getValue();
        data.mSubEventSourceType = EVENT_SOURCE_SUB_TYPE.EVENT_SOURCE_SUB_NONETYPE.getValue();
        data.mSourceIDs = mHotSpot.getLogicalResource().getID();
        list.add(data);
        alarmLog.startToMapAlarmListView(mViewModule.getContext(), list);
    }
}
