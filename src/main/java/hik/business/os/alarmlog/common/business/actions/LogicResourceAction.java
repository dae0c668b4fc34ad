/*
 * Asks the server to fill in the details of one logical resource entity in place. run() issues the
 * request, and onActionFinish tells the listener only the error, so the listener reads the details
 * from the entity it passed in.
 */
package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Loads the details of a logical resource (e.g. the alarm input an alarm came from).
 */
public class LogicResourceAction extends BaseInterAction {

    private IOSBLogicalResourceEntity mResource;
    private onLogicResourceRequestListener mListener;

    public LogicResourceAction(IOSBLogicalResourceEntity resource, onLogicResourceRequestListener listener) {
        mResource = resource;
        mListener = listener;
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // With no resource nothing is requested, and the listener gets the fresh, unset error
        // object.
        if (mResource != null) {
            mResource.requestLogicalResourceInfo(error);
        }
        return error;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (mListener != null) {
            mListener.onLogicResourceRequestFinished(error);
        }
    }

    public interface onLogicResourceRequestListener {
        void onLogicResourceRequestFinished(XCError error);
    }
}
