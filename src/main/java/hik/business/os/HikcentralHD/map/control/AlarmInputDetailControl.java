/*
 * Drives the alarm input detail dialog. On construction it registers with the view, reads the
 * selected hot spot from SessionStore under "detail_data" and pushes it to the view, or closes the
 * dialog when none is stored. goHistoryAlarm later builds a one-entry source filter from that hot
 * spot's logical resource and hands it to the alarm log module.
 */
package hik.business.os.HikcentralHD.map.control;

import hik.business.os.HikcentralHD.map.contract.AlarmInputDetailContract;
import hik.business.os.HikcentralHD.map.view.AlarmInputDetailDialogFragment;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_SUB_TYPE;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;
import hik.business.os.alarmlog.entry.IOSAlarmLogBusinessHDEntry;
import hik.business.os.alarmlog.entry.entity.OSAlarmSourceInfo;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;

import java.util.ArrayList;
import java.util.List;

public class AlarmInputDetailControl extends BasePresenter implements AlarmInputDetailContract.IControl{
    private AlarmInputDetailDialogFragment mFragment;
    private AlarmInputDetailContract.IView mViewModule;
    private OSMMapHotSpotEntity mHotSpot;
    public AlarmInputDetailControl(AlarmInputDetailDialogFragment fragment, AlarmInputDetailContract.IView viewModule){
        this.mFragment = fragment;
        this.mViewModule = viewModule;
        // Registered before initData so the view already has its presenter when the detail update
        // or goBack happens.
        mViewModule.setPresenter(this);
        initData();
    }

    private void initData() {
        // The stored value must be an OSMMapHotSpotEntity or the cast throws ClassCastException; a
        // null passes the cast and is handled below.
        mHotSpot = (OSMMapHotSpotEntity) SessionStore.getInstance().get("detail_data");
        if (mHotSpot == null) {
            mFragment.goBack();
            return;
        }
        mViewModule.updateAlarmInputDetail((IUIHotSpot) mHotSpot);
    }

    @Override
    public void goHistoryAlarm() {
        // When the lookup yields null, the method returns without opening anything.
        IOSAlarmLogBusinessHDEntry entry = HiModuleManager.getInstance().getNewObjectWithInterface(IOSAlarmLogBusinessHDEntry.class);
        if (entry == null) {
            return;
        }
        List<OSAlarmSourceInfo> sourceInfos = new ArrayList<>();
        OSAlarmSourceInfo sourceInfo = new OSAlarmSourceInfo();
        sourceInfo.mEventSourceType = EVENT_SOURCE_TYPE.EVENT_SOURCE_ALARMINPUT.getValue();
        sourceInfo.mSubEventSourceType = EVENT_SOURCE_SUB_TYPE.EVENT_SOURCE_SUB_NONETYPE.getValue();
        // Assumes initData found a hot spot; the filter holds exactly one source, the alarm
        // input's resource ID.
        sourceInfo.mSourceIDs = mHotSpot.getLogicalResource().getID();
        sourceInfos.add(sourceInfo);
        entry.startToMapAlarmListView(mFragment.getActivity(), sourceInfos);
    }
}
