/*
 * Fetches the server's alarm category list on a worker thread. It copies the list into one owned
 * by this action and also records each category's name in the shared AlarmStaticDataUtils lookup,
 * so alarms that carry only a category number can later be named.
 */
package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.business.os.alarmlog.common.utils.AlarmStaticDataUtils;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.service.IOSAlarmLogService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * Fetches the alarm categories the server defines. The listener gets a list of its own.
 */
public class RequestAlarmCategoryAction extends BaseInterAction {

    private OnRequestAlarmCategoryFinishListener mListener;
    private ArrayList<OSAlarmCategory> mCategories;

    public RequestAlarmCategoryAction(OnRequestAlarmCategoryFinishListener listener) {
        mListener = listener;
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // Created before the request, so the listener gets an empty list, never null, when the
        // service returns nothing.
        mCategories = new ArrayList<>();
        ArrayList<OSAlarmCategory> categories = IOSAlarmLogService.requestAlarmCategoryList(error);
        if (categories != null) {
            mCategories.addAll(categories);
            // The lookup is filled whenever a list comes back, without checking the error code.
            AlarmStaticDataUtils.getInstance().setCategories(categories);
        }
        return error;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (mListener != null) {
            mListener.onRequestAlarmCategoryFinish(error, mCategories);
        }
    }

    public interface OnRequestAlarmCategoryFinishListener {
        void onRequestAlarmCategoryFinish(XCError error, ArrayList<OSAlarmCategory> categories);
    }
}
