/*
 * Acknowledges one alarm on the server. The constructor stores the chosen priority, category and
 * remark, and run() encodes the remark and calls the entity's affirm on a worker thread.
 * onActionFinish reports the error to the listener. The alarm passed in must be an
 * IOSAlarmLogEntity, since run() casts it.
 */
package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Acknowledges one alarm with a priority, a category and a remark.
 */
public class RequestAlarmAcknowledgeAction extends BaseInterAction {

    private OnRequestAlarmAcknowledgeFinishListener mListener;
    private AlarmItem mAlarm;
    private OSAlarmPriority mPriority;
    private OSAlarmCategory mCategory;
    private String mRemark;

    /**
     * @param status the handling status the alarm gets; callers pass 2 (acknowledged), the only
     *               one the SDK's affirm call sets
     */
    public RequestAlarmAcknowledgeAction(OnRequestAlarmAcknowledgeFinishListener listener, AlarmItem alarm,
                                         OSAlarmPriority priority, OSAlarmCategory category, String remark, int status) {
        mListener = listener;
        mAlarm = alarm;
        mPriority = priority;
        mCategory = category;
        mRemark = remark;
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // A null remark becomes an empty byte array rather than null; otherwise the remark is
        // encoded with the platform's default charset.
        byte[] comment = mRemark == null ? new byte[0] : mRemark.getBytes();
        ((IOSAlarmLogEntity) mAlarm).affirmAlarm(mPriority, mCategory, comment, error);
        return error;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        // The listener gets only the error; the acknowledged state is read from the alarm entity
        // itself.
        if (mListener != null) {
            mListener.OnRequestAlarmAcknowledgeFinish(error);
        }
    }

    public interface OnRequestAlarmAcknowledgeFinishListener {
        void OnRequestAlarmAcknowledgeFinish(XCError error);
    }
}
