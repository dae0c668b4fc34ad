package hik.business.os.alarmlog.common.business.actions.base;

import hik.common.os.xcfoundation.XCError;

/**
 * One request of the alarm module: run() makes the SDK calls on a worker thread,
 * onActionFinish(XCError) hands the result to the listener on the main thread.
 * Run it with {@link InterActionTask}.
 */
public abstract class BaseInterAction {

    /** Worker thread. Returns the error of the request. */
    public abstract XCError run();

    /** Main thread, with the error run() returned. */
    public void onActionFinish(XCError error) {
    }
}
