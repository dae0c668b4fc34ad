/*
 * Elevator-floor counterpart of DoorOperationRequest: it maps one DOOR_OPERATION to the matching
 * floor call on the worker thread, with no direction argument, and reports mError on the main
 * thread.
 */
package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.common.os.acsbusiness.domain.OSACFloorEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Sends one command to an elevator floor.
 */
public class FloorActionTask extends Interaction {

    public interface Listener {
        void onAccessControlFinish(XCError error);
    }

    private final OSACFloorEntity mFloor;
    private final DOOR_OPERATION mOperation;
    private final Listener mListener;

    public FloorActionTask(OSACFloorEntity floor, DOOR_OPERATION operation, Listener listener) {
        mFloor = floor;
        mOperation = operation;
        mListener = listener;
    }

    @Override
    public void execute() {
        // Any other operation sends nothing, but the listener is still called with the untouched
        // mError.
        switch (mOperation) {
            case OPEN:
                mFloor.openFloor(mError);
                break;
            case CLOSE:
                mFloor.closeFloor(mError);
                break;
            case KEEP_OPEN:
                mFloor.alwaysOpenFloor(mError);
                break;
            case KEEP_CLOSED:
                mFloor.alwaysCloseFloor(mError);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish() {
        // There is no null check here, unlike in DoorOperationRequest, so a listener must be
        // supplied.
        mListener.onAccessControlFinish(mError);
    }
}
