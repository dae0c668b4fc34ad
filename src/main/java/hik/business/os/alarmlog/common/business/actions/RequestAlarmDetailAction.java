/*
 * Turns a push message into the full alarm. run() passes the push's message key, extra data and
 * arguments to the alarm log service. onActionFinish gives the listener the returned alarm
 * together with the error.
 */
package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.business.os.alarmlog.common.business.model.control.PushMessage;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.alarmlog.service.IOSAlarmLogService;
import hik.common.os.xcfoundation.XCError;

/**
 * Fetches the alarm a push message tells of.
 */
public class RequestAlarmDetailAction extends BaseInterAction {

    private PushMessage mPushMessage;
    private OnRequestAlarmDetailFinishListener mListener;
    private IOSAlarmLogEntity mAlarm;

    public RequestAlarmDetailAction(PushMessage pushMessage, OnRequestAlarmDetailFinishListener listener) {
        mPushMessage = pushMessage;
        mListener = listener;
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // The alarm is stored exactly as the service returns it, with no null check here, so the
        // listener has to check both the error and the alarm.
        mAlarm = IOSAlarmLogService.requestAlarmLogByPush(mPushMessage.getMessage(), mPushMessage.getExt(),
                mPushMessage.getArgs(), error);
        return error;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (mListener != null) {
            mListener.onRequestAlarmDetailFinish(mAlarm, error);
        }
    }

    public interface OnRequestAlarmDetailFinishListener {
        void onRequestAlarmDetailFinish(IOSAlarmLogEntity alarm, XCError error);
    }
}
