/*
 * Presents an alarm-input hot spot taken from SessionStore and hands off to the alarm-log module
 * to show its history. The constructor binds itself to the view and loads the hot spot at once; if
 * none is stored, it navigates back instead of rendering. goHistoryAlarm builds a one-entry source
 * list from the hot spot's logical resource and passes it to the alarm-log entry along with the
 * view's context.
 */
package hik.common.os.acshdintegratemodule.map.control;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_SUB_TYPE;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;
import hik.business.os.alarmlog.entry.IOSAlarmLogBusinessHDEntry;
import hik.business.os.alarmlog.entry.entity.OSAlarmSourceInfo;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.acshdintegratemodule.map.contract.AlarmInputDetailContract;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail control for an alarm-input hot spot. It reads the hot spot passed through SessionStore
 * under "detail_data" and can open that resource's alarm history.
 */
public class AlarmInputDetailControl extends BasePresenter implements AlarmInputDetailContract.IControl {

    private PageNavigator mRouter;

    private AlarmInputDetailContract.IView mViewModule;

    private OSMMapHotSpotEntity mHotSpot;

    /**
     * @param router       路由
     * @param viewContract viewContract
     */
    public AlarmInputDetailControl(PageNavigator router, AlarmInputDetailContract.IView viewContract) {
        mRouter = router;
        mViewModule = viewContract;

        // The view is given its control before initData runs, so it already holds this control
        // when updateAlarmInputDetail is called.
        mViewModule.setControl(this);

        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The cast expects whatever sits under detail_data to be a map hot spot; a null entry is
        // handled below, but a value of another type would throw ClassCastException.
        mHotSpot = (OSMMapHotSpotEntity) SessionStore.getInstance().get("detail_data");
        if (mHotSpot == null) {
            // Going back does not end the constructor; initData just returns and mHotSpot stays
            // null.
            mRouter.goBack();
            return;
        }
        mViewModule.updateAlarmInputDetail((IUIHotSpot) mHotSpot);
    }

    @Override
    public void goHistoryAlarm() {
        // The alarm-log module is looked up on each call; when HiModuleManager returns no
        // implementation, the tap does nothing.
        IOSAlarmLogBusinessHDEntry osAlarmLogBusinessAPI = HiModuleManager.getInstance().getNewObjectWithInterface(IOSAlarmLogBusinessHDEntry.class);
        if (osAlarmLogBusinessAPI == null) {
            return;
        }

        // The list carries a single source: the alarm-input type with no subtype, identified by
        // the ID of the hot spot's logical resource.
        List<OSAlarmSourceInfo> list = new ArrayList<>();
        OSAlarmSourceInfo data = new OSAlarmSourceInfo();
        data.mEventSourceType = EVENT_SOURCE_TYPE.EVENT_SOURCE_ALARMINPUT.getValue();
        data.mSubEventSourceType = EVENT_SOURCE_SUB_TYPE.EVENT_SOURCE_SUB_NONETYPE.getValue();
        data.mSourceIDs = mHotSpot.getLogicalResource().getID();
        list.add(data);

        osAlarmLogBusinessAPI.startToMapAlarmListView(mViewModule.getContext(), list);
    }
}
