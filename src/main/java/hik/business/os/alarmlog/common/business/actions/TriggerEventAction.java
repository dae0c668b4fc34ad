/*
 * Wraps triggering a user-defined alarm event as an action: run fires the event and returns the
 * error it filled, and onActionFinish passes that outcome on to an optional listener.
 */
package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.HikcentralMobile.core.model.interfaces.CustomEvent;
import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;
import hik.common.os.xcfoundation.XCError;

public class TriggerEventAction extends BaseInterAction {

    private OnTriggerFinishListener mListener;
    private CustomEvent mEvent;

    public TriggerEventAction(OnTriggerFinishListener onTriggerFinishListener, CustomEvent customEvent) {
        mListener = onTriggerFinishListener;
        mEvent = customEvent;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (mListener != null) {
            mListener.onTriggerFinish(error);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // The cast requires every CustomEvent given here to be an
        // IOSAlarmUserDefinedEventRuleEntity; with a null event nothing is triggered and the
        // fresh, unfilled error is returned.
        IOSAlarmUserDefinedEventRuleEntity entity = (IOSAlarmUserDefinedEventRuleEntity) mEvent;
        if (entity != null) {
            entity.triggerUserDefinedEvent(error);
        }
        return error;
    }

    public interface OnTriggerFinishListener {
        void onTriggerFinish(XCError error);
    }
}
