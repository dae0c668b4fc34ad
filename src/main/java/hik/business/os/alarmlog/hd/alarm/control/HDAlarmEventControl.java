/*
 * Controls the custom-event pane inside an event pop window. On construction it builds the pane's
 * view module and, if the server supports CUSTOM_EVENT, requests the cached first page of events.
 * Results are cast to CustomEvent and handed to the view with the can-load-more flag. Triggering
 * an event runs an action whose success shows a toast and dismisses the owning pop window;
 * failures from either request go to handleError.
 */
package hik.business.os.alarmlog.hd.alarm.control;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.CustomEvent;
import hik.business.os.alarmlog.common.business.actions.CustomEventListAction;
import hik.business.os.alarmlog.common.business.actions.TriggerEventAction;
import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.base.HDBaseControl;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmEventPopWindow;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmEventViewModule;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmEventControl;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmEventViewModule;
import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;
import hik.common.os.hikcentral.widget.HintToast;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

public class HDAlarmEventControl extends HDBaseControl implements CustomEventListAction.OnRequestEventListFinishListener, TriggerEventAction.OnTriggerFinishListener, IHDAlarmEventControl {
    private Context mContext;
    private View mRootView;
    /**
     * The window that hosts this pane; it is dismissed only after a successful trigger.
     */
    private HDAlarmEventPopWindow mPopwindow;
    private IHDAlarmEventViewModule mAlarmEventViewModule;

    /**
     * initData runs last, after setControl, so the list request is started only once the view
     * module is wired to this control.
     */
    public HDAlarmEventControl(Context context, View rootView, HDAlarmEventPopWindow popWindow) {
        super(context);
        this.mPopwindow = popWindow;
        mContext = context;
        mRootView = rootView;
        mAlarmEventViewModule = HDAlarmEventViewModule.newInstance(mRootView);
        mAlarmEventViewModule.setControl(this);
        initData();
    }

    private void initData() {
        // Without the CUSTOM_EVENT function no request is made, and the view receives no data.
        if (Server.isFunctionSupported(Server.Function.CUSTOM_EVENT)) {
            requestEventList(PAGE_SERIAL.PAGE_CACHE);
        }
    }

    @Override
    public void triggerEvent(CustomEvent event) {
        InterActionTask task = new InterActionTask(new TriggerEventAction(this, event));
        task.execute();
    }

    @Override
    public void requestEventList(PAGE_SERIAL page_serial) {
        InterActionTask task = new InterActionTask(new CustomEventListAction(this, page_serial));
        task.execute();
    }

    @Override
    public void setVisible(boolean visible) {
        mAlarmEventViewModule.setVisible(visible);
    }

    @Override
    public void showOrHide() {
        mAlarmEventViewModule.setVisible(!(mAlarmEventViewModule.getVisibility() == View.VISIBLE));
    }

    @Override
    public void onRequestEventListFinish(XCError error, List<IOSAlarmUserDefinedEventRuleEntity> entities, boolean canloadMore) {
        mAlarmEventViewModule.requestEventListComplete();
        if (XCResultChecker.isErrorEqual(XCResultChecker.SUCCESS, error)) {
            ArrayList<CustomEvent> customEvents = new ArrayList<CustomEvent>();
            for (IOSAlarmUserDefinedEventRuleEntity entity : entities) {
                customEvents.add((CustomEvent) entity);
            }
            mAlarmEventViewModule.setData(customEvents);
            mAlarmEventViewModule.setCanLoadMore(canloadMore);
        } else {
            handleError(error);
        }
    }

    @Override
    public void onTriggerFinish(XCError error) {
        if (XCResultChecker.isErrorEqual(XCResultChecker.SUCCESS, error)) {
            HintToast.show(mContext, mContext.getResources().getString(R.string.os_hcm_UploadCustomEventSuccess), 0);
            mPopwindow.dismiss();
        } else {
            handleError(error);
        }

    }
}
