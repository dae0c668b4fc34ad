/*
 * Toggles the mark flag of one alarm. run() reads the alarm's current mark and asks the entity to
 * set the opposite. onActionFinish passes only the resulting error to the listener, which must
 * read the new mark from the alarm itself.
 */
package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Marks an unmarked alarm and unmarks a marked one.
 */
public class AlarmMarkAction extends BaseInterAction {

    private OnMarkFinishListener mListener;
    private AlarmItem mAlarm;

    public AlarmMarkAction(OnMarkFinishListener listener, AlarmItem alarm) {
        mListener = listener;
        mAlarm = alarm;
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // The cast throws ClassCastException for any AlarmItem that is not an IOSAlarmLogEntity,
        // so callers must pass alarm log entities.
        IOSAlarmLogEntity entity = (IOSAlarmLogEntity) mAlarm;
        // The target value is read when run() executes, not when the action is built, so it always
        // flips whatever state the alarm has at that moment.
        entity.editAlarmMark(!entity.isMarked(), error);
        return error;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (mListener != null) {
            mListener.onMarkFinish(error);
        }
    }

    public interface OnMarkFinishListener {
        void onMarkFinish(XCError error);
    }
}
