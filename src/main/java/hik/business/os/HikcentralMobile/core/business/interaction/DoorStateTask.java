/*
 * Reloads one logical resource's information on the worker thread and reports the error to the
 * listener on the main thread. The listener must not be null, because onFinish calls it without a
 * check.
 */
package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Reloads a resource's information (for an elevator: its floors and their states).
 */
public class DoorStateTask extends Interaction {

    public interface Listener {
        void onLogicResourceRequestFinished(XCError error);
    }

    private final IOSBLogicalResourceEntity mResource;
    private final Listener mListener;

    public DoorStateTask(IOSBLogicalResourceEntity resource, Listener listener) {
        mResource = resource;
        mListener = listener;
    }

    @Override
    public void execute() {
        // The return value is ignored, so the listener judges the outcome from mError alone.
        mResource.requestLogicalResourceInfo(mError);
    }

    @Override
    public void onFinish() {
        mListener.onLogicResourceRequestFinished(mError);
    }
}
