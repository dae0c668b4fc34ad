/*
 * One-shot timer that runs the callback on the main thread delayMillis after the latest start; a
 * restart drops the pending run first.
 */
package hik.business.os.HikcentralHD.video.business.observable;

import android.os.Handler;
import android.os.Looper;

/**
 * 延时计时器：start后经过delay毫秒在主线程回调onTimeout；再次start重新计时，cancel取消
 */
public class DelayTimer {

    public interface Callback {
        void onTimeout();
    }

    private final long delayMillis;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A null callback is allowed, and the timeout then does nothing.
     */
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onTimeout();
            }
        }
    };

    public DelayTimer(long delayMillis, Callback callback) {
        this.delayMillis = delayMillis;
        this.callback = callback;
    }

    public void start() {
        // Removing first makes start a restart: with a 3000 ms delay, starts at 0 ms and at 2000
        // ms fire only once, at 5000 ms.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, delayMillis);
    }

    public void cancel() {
        handler.removeCallbacks(timeout);
    }
}
