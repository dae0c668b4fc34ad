/*
 * Posts work to the main thread whatever thread creates it, because the constructor binds to
 * Looper.getMainLooper().
 */
package hik.common.os.acshdintegratemodule.me.addperson.camera;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler that lives while the camera preview runs; quit drops its pending messages.
 */
public final class CaptureActivityHandler extends Handler {

    public CaptureActivityHandler() {
        super(Looper.getMainLooper());
    }

    public void quit() {
        // A null token matches everything, so all queued callbacks and messages are dropped.
        removeCallbacksAndMessages(null);
    }
}
