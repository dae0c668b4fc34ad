/*
 * Controller for the custom event panel. The view asks it to refresh or to load the next page; it
 * runs a list action on InterActionTask and passes the result back to the view. It also runs a
 * trigger action for the chosen event. It is the callback of both actions, so results arrive
 * through onRequestEventListFinish and onTriggerFinish.
 */
package hik.business.os.alarmlog.hd.alarm.view.customevent;

import hik.business.os.HikcentralMobile.core.error.XCErrorMessage;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.interfaces.CustomEvent;
import hik.business.os.alarmlog.common.business.actions.CustomEventListAction;
import hik.business.os.alarmlog.common.business.actions.TriggerEventAction;
import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.alarmlog.hd.alarm.base.HDBaseControl;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.HDAlarmCustomEventVideoContract;
import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：事件联动控制器.
 */
public class HDAlarmCustomEventVideoControl extends HDBaseControl
    implements CustomEventListAction.OnRequestEventListFinishListener,
    TriggerEventAction.OnTriggerFinishListener, HDAlarmCustomEventVideoContract.ICustomEventControl {
    // 事件联动视图器对象.
    private HDAlarmCustomEventVideoContract.ICustomEventViewModule mViewModule;

    public HDAlarmCustomEventVideoControl(
        HDAlarmCustomEventVideoContract.ICustomEventViewModule alarmCustomEventViewModule) {
        // 构造方法.
        this.mViewModule = alarmCustomEventViewModule;
    }

    /**********************************选项监听******************************/
    @Override
    public void onLoadMore() {
        request(PAGE_SERIAL.PAGE_NEXT);
    }

    @Override
    public void onRefresh() {
        request(PAGE_SERIAL.PAGE_FIRST);
    }

    @Override
    public void onRequestEventListFinish(XCError error, List<IOSAlarmUserDefinedEventRuleEntity> customEvents,
        boolean isHasNextPage) {
        // The view's refresh and load-more indicators are stopped on success and on failure,
        // before either result path runs.
        mViewModule.refreshOrLoadFinish();
        if (XCResultChecker.isSuccess(error)) {
            // isHasNextPage lets the view switch load-more on or off.
            mViewModule.updateEvents(transfer(customEvents), isHasNextPage);
        } else {
            mViewModule.showFailed(XCErrorMessage.getErrorMessage(error));
            handleError(error);
        }
    }

    @Override
    public void onSendEvent(CustomEvent event) {
        triggerEvent(event);
    }

    @Override
    public void onTriggerFinish(XCError error) {
        if (XCResultChecker.isSuccess(error)) {
            // The view may have been destroyed while the trigger ran, so the toast is shown only
            // while the view is still active.
            if (mViewModule.isActive()) {
                mViewModule.showSubmitSuccess(true);
            }
        } else {
            // On a failed trigger the view shows no message here; only handleError runs.
            handleError(error);
        }

    }

    /**
     * 描述：分页请求自定义事件列表.
     */
    private void request(PAGE_SERIAL pageSerial) {
        // Passing this makes the action report back through onRequestEventListFinish.
        CustomEventListAction action = new CustomEventListAction(this, pageSerial);
        new InterActionTask(action).execute();
    }

    /**
     * 描述：转换接口层数据到业务数据.
     */
    private List<CustomEvent> transfer(List<IOSAlarmUserDefinedEventRuleEntity> entities) {
        List<CustomEvent> result = new ArrayList<>();
        if (entities != null) {
            for (IOSAlarmUserDefinedEventRuleEntity entity : entities) {
                // Each entity is cast, not copied, so an entity that does not implement
                // CustomEvent throws ClassCastException. A null list gives an empty result.
                result.add(((CustomEvent)entity));
            }
        }
        return result;
    }

    /**
     * 描述：触发事件.
     */
    private void triggerEvent(CustomEvent event) {
        TriggerEventAction action = new TriggerEventAction(this, event);
        new InterActionTask(action).execute();
    }
}
