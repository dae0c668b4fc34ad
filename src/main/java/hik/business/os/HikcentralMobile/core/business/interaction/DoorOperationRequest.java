/*
 * Maps one DOOR_OPERATION to the matching door call on the worker thread, passing the direction
 * value through unchanged, and reports mError to the callback on the main thread. The three empty
 * sub-interfaces all extend AccessControlCallback, so any of them can be passed as the callback.
 */
package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Sends one command to a door or barrier. The int goes to the SDK command with it: 0 for a
 * door, the {@code DOOR_DIRECTION_TYPE} value (entry or exit) for a barrier.
 */
public class DoorOperationRequest extends Interaction {

    public interface AccessControlCallback {
        void onAccessControlFinish(XCError error);
    }

    public interface OperationCallback extends AccessControlCallback {
    }

    public interface Callback extends AccessControlCallback {
    }

    public interface Listener extends AccessControlCallback {
    }

    private final OSACDoorEntity mDoor;
    private final DOOR_OPERATION mOperation;
    private final int mDirection;
    private final AccessControlCallback mCallback;

    public DoorOperationRequest(OSACDoorEntity door, DOOR_OPERATION operation, int direction, AccessControlCallback callback) {
        mDoor = door;
        mOperation = operation;
        mDirection = direction;
        mCallback = callback;
    }

    @Override
    public void execute() {
        // An operation outside these four cases sends nothing, and the callback still runs with
        // mError as it was created, untouched by any SDK call.
        switch (mOperation) {
            case OPEN:
                mDoor.openDoor(mDirection, mError);
                break;
            case CLOSE:
                mDoor.closeDoor(mDirection, mError);
                break;
            case KEEP_OPEN:
                mDoor.alwaysOpenDoor(mDirection, mError);
                break;
            case KEEP_CLOSED:
                mDoor.alwaysCloseDoor(mDirection, mError);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish() {
        // Unlike most interactions here, a null callback is allowed; the result is then dropped.
        if (mCallback != null) {
            mCallback.onAccessControlFinish(mError);
        }
    }
}
