/*
 * Fetches the server's alarm priority list on a worker thread. It copies the list into one owned
 * by this action and also records each level's name in the shared AlarmStaticDataUtils lookup, so
 * alarms that carry only a priority level can later be named.
 */
package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.business.os.alarmlog.common.utils.AlarmStaticDataUtils;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.service.IOSAlarmLogService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * Fetches the alarm priorities the server defines. The listener gets a list of its own.
 */
public class RequestAlarmPriorityAction extends BaseInterAction {

    private OnRequestAlarmPriorityFinishListener mListener;
    private ArrayList<OSAlarmPriority> mPriorities;

    public RequestAlarmPriorityAction(OnRequestAlarmPriorityFinishListener listener) {
        mListener = listener;
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // Created before the request, so the listener gets an empty list, never null, when the
        // service returns nothing.
        mPriorities = new ArrayList<>();
        ArrayList<OSAlarmPriority> priorities = IOSAlarmLogService.requestAlarmPriorityList(error);
        if (priorities != null) {
            mPriorities.addAll(priorities);
            // The lookup is filled whenever a list comes back, without checking the error code.
            AlarmStaticDataUtils.getInstance().setPriorities(priorities);
        }
        return error;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (mListener != null) {
            mListener.onRequestAlarmPriorityFinish(error, mPriorities);
        }
    }

    public interface OnRequestAlarmPriorityFinishListener {
        void onRequestAlarmPriorityFinish(XCError error, ArrayList<OSAlarmPriority> priorities);
    }
}
