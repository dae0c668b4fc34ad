/*
 * Acknowledges a group of alarms in one service call, with a shared priority, category and remark.
 * run() casts every AlarmItem to an IOSAlarmLogEntity, encodes the remark, and keeps the per-alarm
 * results the service returns. onActionFinish passes the overall error and those result pairs to
 * the listener.
 */
package hik.business.os.alarmlog.common.business.actions;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.alarmlog.service.IOSAlarmLogService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Acknowledges several alarms at once. The listener gets the overall error and, per alarm, the
 * error of its acknowledge.
 */
public class RequestBatchAffirmAction extends BaseInterAction {

    private OnRequestBatchAffirmFinishListener mListener;
    private List<AlarmItem> mAlarms;
    private OSAlarmPriority mPriority;
    private OSAlarmCategory mCategory;
    private String mRemark;
    private ArrayList<Pair<IOSAlarmLogEntity, XCError>> mResults;

    public RequestBatchAffirmAction(OnRequestBatchAffirmFinishListener listener, List<AlarmItem> alarms,
                                    OSAlarmPriority priority, OSAlarmCategory category, String remark) {
        mListener = listener;
        mAlarms = alarms;
        mPriority = priority;
        mCategory = category;
        mRemark = remark;
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        ArrayList<IOSAlarmLogEntity> entities = new ArrayList<>();
        // Every item must be an IOSAlarmLogEntity; any other AlarmItem makes the cast throw
        // ClassCastException before anything is sent. An empty list is passed on as an empty
        // request.
        for (AlarmItem alarm : mAlarms) {
            entities.add((IOSAlarmLogEntity) alarm);
        }
        // Same encoding as the single acknowledge: null becomes an empty array, otherwise the
        // platform's default charset is used.
        byte[] comment = mRemark == null ? new byte[0] : mRemark.getBytes();
        mResults = IOSAlarmLogService.batchAffirmAlarm(entities, mPriority, mCategory, comment, error);
        // Replaced by an empty list, so the listener can iterate the results without a null check
        // even when the call failed.
        if (mResults == null) {
            mResults = new ArrayList<>();
        }
        return error;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (mListener != null) {
            mListener.onRequestBatchAffirmFinish(error, mResults);
        }
    }

    public interface OnRequestBatchAffirmFinishListener {
        void onRequestBatchAffirmFinish(XCError error, ArrayList<Pair<IOSAlarmLogEntity, XCError>> errors);
    }
}
