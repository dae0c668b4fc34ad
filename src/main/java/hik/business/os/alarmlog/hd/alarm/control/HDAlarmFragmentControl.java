/*
 * Coordinates the alarm tab by owning the list, detail, filter-proxy and optional event-trigger
 * sub-controls and routing calls between them. The constructor starts three vehicle lookups,
 * builds the sub-controls with this object as their callback, registers with
 * ResourceRefreshObservable and records the time-offset and time-zone settings. A filter click
 * copies the list's current filter into the filter proxy, and the confirmed values return through
 * onConfirmFilterParam to the list. A resource refresh notification only sets a flag; the next
 * onResume rebuilds the sub-controls and re-renders the list if either recorded setting changed.
 * onDestory removes the observer registration.
 */
package hik.business.os.alarmlog.hd.alarm.control;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import hik.business.os.HikcentralMobile.core.config.AppSettings;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.alarmlog.common.business.actions.VehicleBrandAction;
import hik.business.os.alarmlog.common.business.actions.VehicleColorAction;
import hik.business.os.alarmlog.common.business.actions.VehicleTypeAction;
import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;
import hik.business.os.alarmlog.hd.alarm.HDAlarmTabFragment;
import hik.business.os.alarmlog.hd.alarm.manager.HDSelectedAlarmManager;
import hik.business.os.alarmlog.hd.alarm.observable.ResourceRefreshObservable;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmFilterTimeChooseViewModule;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmDetailControl;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmFilterControlProxy;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmFragmentControl;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmFragmentViewModule;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmListControl;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;

public class HDAlarmFragmentControl implements IHDAlarmFragmentControl, Observer {

    private Activity mActivity;
    private View mRootView;
    /**
     * Set in update when resources refresh and cleared in onResume once the sub-controls have been
     * rebuilt.
     */
    private boolean isNeedRefresh = false;

    private IHDAlarmFragmentViewModule mAlarmFragmentViewModule;
    private HDAlarmTabFragment mAlarmTabFragment;
    private IHDAlarmListControl mAlarmListControl;
    private IHDAlarmDetailControl mAlarmDetailControl;
    private IHDAlarmFilterControlProxy mFilterProxy;
    /**
     * Remains null when the server lacks custom-event support, which makes onClickEventTrigger do
     * nothing.
     */
    private HDAlarmEventControlProxy mEventControlProxy;
    /**
     * Kept so that onResume can hand it to a rebuilt detail control, which otherwise would have no
     * fragment manager.
     */
    private FragmentManager mFragmentMgr;
    private Context mContext;
    /**
     * Together with mTimeZones, a snapshot of AppSettings compared in onResume to detect changes
     * made while the screen was away.
     */
    private boolean mTimeOffestState;
    private int mTimeZones;

    public HDAlarmFragmentControl(Context context, View rootView) {
        this.mContext = context;
        mRootView = rootView;
        initData();
        initSubControl();
        // Paired with deleteObserver in onDestory; until then every ResourceRefreshObservable
        // notification reaches update.
        ResourceRefreshObservable.getInstance().addObserver(this);
        mTimeOffestState = AppSettings.getInstance().isTimeOffsetEnabled();
        mTimeZones = AppSettings.getInstance().getTimeZone();
    }


    /**
     * 预请求告警所需要附加数据
     */
    private void initData() {
        requestVehicleBrand();
        requestVehicleColor();
        requestVehicleType();
    }

    private void initSubControl() {
        // Unlike the other sub-controls, the event proxy is created only when
        // canTriggerCustomEvent is true.
        if (null == mEventControlProxy && canTriggerCustomEvent()) {
            mEventControlProxy = new HDAlarmEventControlProxy(mContext, mRootView, this);
        }
        if (null == mAlarmDetailControl) {
            mAlarmDetailControl = new HDAlarmDetailControl(mContext, mRootView, this);
        }
        if (null == mFilterProxy) {
            mFilterProxy = new HDAlarmFilterControlProxy(mContext, mRootView, this);
        }
        if (null == mAlarmListControl) {
            mAlarmListControl = new HDAlarmListControl(mContext, mRootView, this);
        }
    }

    private void requestVehicleBrand() {
        VehicleBrandAction brandAction = new VehicleBrandAction(new VehicleBrandAction.OnFinishListener() {
            @Override
            public void onRequestBrandFinish(XCError error, ArrayList<OSUVehicleBrandEntity> vehicleBrand) {

            }
        });
        InterActionTask actionTask = new InterActionTask(brandAction);
        actionTask.execute();
    }

    private void requestVehicleColor() {
        VehicleColorAction colorAction = new VehicleColorAction(new VehicleColorAction.OnFinishListener() {
            @Override
            public void onRequestColorFinish(XCError error, ArrayList<OSUVehicleColorEntity> vehicleColor) {

            }
        });

        InterActionTask actionTask = new InterActionTask(colorAction);
        actionTask.execute();
    }

    private void requestVehicleType() {
        VehicleTypeAction typeAction = new VehicleTypeAction(new VehicleTypeAction.OnFinishListener() {
            @Override
            public void onRequestTypeFinish(XCError error, ArrayList<OSUVehicleTypeEntity> vehicleType) {

            }
        });

        InterActionTask actionTask = new InterActionTask(typeAction);
        actionTask.execute();
    }

    public void addData() {
        if (null != mAlarmListControl) {
            mAlarmListControl.addData();
        }
    }

    @Override
    public void alarmNumberChange() {
        // Any selected alarm enables the batch acknowledge button; an empty selection disables it.
        if (HDSelectedAlarmManager.getInstance().getSelectedSize() > 0) {
            mAlarmDetailControl.setBatchAlarmAcknowledgeBtnEnabl(true);
        } else {
            mAlarmDetailControl.setBatchAlarmAcknowledgeBtnEnabl(false);
        }
    }

    @Override
    public void batchAlarming(boolean volume) {
        // The shared selection is emptied first, so both the list and the detail enter or leave
        // batch mode without leftover selections.
        HDSelectedAlarmManager.getInstance().clear();
        mAlarmListControl.batchAlarming(volume);
        mAlarmDetailControl.batchAlarming(volume);
    }


    @Override
    public boolean canTriggerCustomEvent() {
        // Also decides whether an event proxy is built, both here and in onResume.
        return Server.isSupportFunction(Server.Function.CUSTOM_EVENT);
    }

    @Override
    public void finish() {
        // mActivity is set only through setActivity, and without it finish is a no-op.
        if (null != mActivity) {
            mActivity.finish();
        }
    }

    @Override
    public void onAccountClick() {
        hik.business.hi.portal.api.IPortalAccountService component =
                HiModuleManager.getInstance().getNewObjectWithInterface(hik.business.hi.portal.api.IPortalAccountService.class);
        component.showAccountPage(HiFrameworkApplication.getInstance().getCurrentActivity());
    }

    @Override
    public void onClickAlarm(AlarmItem item) {
        if (null != mAlarmDetailControl) {
            mAlarmDetailControl.setAlarm(item);
        }
    }

    @Override
    public void onClickEventTrigger() {
        if (null != mEventControlProxy) {
            mEventControlProxy.showOrHide();
        }
    }

    @Override
    public void onClickFilter() {
        if (null != mFilterProxy) {
            if (null != mAlarmListControl) {
                // Pre-fills the filter with the list's current values so the filter opens showing
                // the active filter; without a list control it is shown unfilled.
                mFilterProxy.setParam(mAlarmListControl.getTimeInterval(),
                        mAlarmListControl.getStartTime(), mAlarmListControl.getEndTime(),
                        mAlarmListControl.getMarkStatus(), mAlarmListControl.getAffirmStatus(),
                        mAlarmListControl.getPriority(), mAlarmListControl.getCategory());
            }

            mFilterProxy.showOrHide();
        }

    }

    @Override
    public void onConfirmFilterParam(HDAlarmFilterTimeChooseViewModule.TIME_INTERVAL timeInterval, Calendar startTime, Calendar endTime,
                                     int markStatus, int affrimStatus, OSAlarmPriority priority, OSAlarmCategory category) {
        if (null != mAlarmListControl) {
            // Values confirmed in HDAlarmFilterContol.onOKButtonClick end up here and become the
            // list's filter.
            mAlarmListControl.setAlarmFilterParam(timeInterval, startTime, endTime, markStatus, affrimStatus, priority, category);
        }
    }

    @Override
    public void onDestory() {
        // Without this the shared observable would keep referencing this control and keep setting
        // isNeedRefresh.
        ResourceRefreshObservable.getInstance().deleteObserver(this);
        if (null != mAlarmListControl) {
            mAlarmListControl.onDestroy();
        }
    }

    public void onNewIntentAutoRefresh() {
        if (null != mAlarmListControl) {
            mAlarmListControl.autoRefresh();
        }
    }

    public void onResourceFresh() {
        if (null != mAlarmListControl) {
            mAlarmListControl.onResourceFresh();
        }
    }

    public void onResume() {
        // Rebuilds every sub-control unconditionally, unlike initSubControl's null checks,
        // replacing the old instances with ones bound to the same root view.
        if (isNeedRefresh) {
            if (canTriggerCustomEvent()) {
                mEventControlProxy = new HDAlarmEventControlProxy(mContext, mRootView, this);
            }
            mAlarmListControl = new HDAlarmListControl(mContext, mRootView, this);
            mAlarmDetailControl = new HDAlarmDetailControl(mContext, mRootView, this);
            // A new detail control has no fragment manager, so the one saved by setFragment is
            // reapplied here.
            mAlarmDetailControl.setFragment(mFragmentMgr);
            mFilterProxy = new HDAlarmFilterControlProxy(mContext, mRootView, this);
            isNeedRefresh = false;
        }

        // A toggled time offset changes displayed times, so the list is redrawn and its selection
        // refreshed; the stored value is updated first so this runs once per change.
        if (mTimeOffestState != AppSettings.getInstance().isTimeOffsetEnabled()) {
            mTimeOffestState = AppSettings.getInstance().isTimeOffsetEnabled();

            mAlarmListControl.notifyDataChange();
            mAlarmListControl.onRefreshSelect();
        }

        // A time-zone change only redraws the list data and leaves the selection alone.
        if (mTimeZones != AppSettings.getInstance().getTimeZone()) {
            mTimeZones = AppSettings.getInstance().getTimeZone();
            mAlarmListControl.notifyDataChange();

        }
    }

    @Override
    public void selectAllAlarm(boolean isSelect) {
        mAlarmListControl.selectAllAlarm(isSelect);
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setAlarmFragmentViewModule(IHDAlarmFragmentViewModule viewModule) {
        this.mAlarmFragmentViewModule = viewModule;
        // Registers back so the view module can call into this control; the view-module methods
        // below rely on this having been called.
        mAlarmFragmentViewModule.setControl(this);
    }

    public void setFragment(FragmentManager fragmentManager) {
        this.mFragmentMgr = fragmentManager;
        // Relies on mAlarmDetailControl, which the constructor always creates through
        // initSubControl.
        mAlarmDetailControl.setFragment(mFragmentMgr);
    }

    @Override
    public void showSelectStatus(boolean isSelectAll) {
        mAlarmFragmentViewModule.showSelectStatus(isSelectAll);
    }


    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ResourceRefreshObservable) {
            // Only marks the need for a rebuild; the actual rebuild waits until the next onResume.
            isNeedRefresh = true;
        }
    }

    @Override
    public void updateBatchAffirmList(int count) {
        // A count of 0 shows the right layout again and leaves batch mode, which also clears the
        // selection. Any other count refreshes the acknowledge button state and the list's batch
        // list.
        if (count == 0) {
            mAlarmFragmentViewModule.showRightLayout(true);
            batchAlarming(false);
        } else {
            alarmNumberChange();
            mAlarmListControl.updateBatchAffirmList();
        }
    }

    @Override
    public void updateEventIcon(boolean isShow) {
        mAlarmFragmentViewModule.updateEventIcon(isShow);
    }

    @Override
    public void updateFilterIcon(boolean isShow) {
        mAlarmFragmentViewModule.updateFilterIcon(isShow);
    }

    @Override
    public void updateListAcknowledgeStatus() {
        // Acknowledge and mark status changes both redraw the list the same way, with no reload or
        // selection refresh.
        if (mAlarmListControl != null) {
            mAlarmListControl.notifyDataChange();
        }

    }

    @Override
    public void updateListMarkStatus() {
        if (mAlarmListControl != null) {
            mAlarmListControl.notifyDataChange();
        }
    }

}
