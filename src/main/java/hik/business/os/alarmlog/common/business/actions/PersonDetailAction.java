/*
 * Requests the details of the person carried by an alarm's person info, filling the person entity
 * in place. The listener gets back the same person info with the error, so it can read the loaded
 * fields.
 */
package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.alarmlog.datatype.OSAlarmPersonInfo;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Loads the details (name, code, phone, custom fields) of the person of an alarm.
 */
public class PersonDetailAction extends BaseInterAction {

    private OSAlarmPersonInfo mPersonInfo;
    private OnRequestPersonDetailFinishedListener mListener;

    public PersonDetailAction(OSAlarmPersonInfo personInfo, OnRequestPersonDetailFinishedListener listener) {
        mPersonInfo = personInfo;
        mListener = listener;
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // mPersonInfo must not be null, or getPerson throws here on the worker thread.
        OSBPersonEntity person = mPersonInfo.getPerson();
        // No person means no request; the listener is still called, with the person info and an
        // unset error.
        if (person != null) {
            person.requestPersonInfo(error);
        }
        return error;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (mListener != null) {
            mListener.onRequestPersonDetailFinish(mPersonInfo, error);
        }
    }

    public interface OnRequestPersonDetailFinishedListener {
        void onRequestPersonDetailFinish(OSAlarmPersonInfo personInfo, XCError error);
    }
}
