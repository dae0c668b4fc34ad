/*
 * Process-wide holder of one XCError reference. The field is volatile, so an error set on a worker
 * thread is seen on the main thread; it stays null until first set.
 */
package hik.business.os.alarmlog.common.manager;

import hik.common.os.xcfoundation.XCError;

/**
 * The error of the last failed request of the alarm business.
 */
public class ErrorManager {

    private static final ErrorManager INSTANCE = new ErrorManager();

    private volatile XCError mLastError;

    public static ErrorManager getInstance() {
        return INSTANCE;
    }

    public XCError getLastError() {
        return mLastError;
    }

    public void setLastError(XCError error) {
        mLastError = error;
    }
}
