/*
 * Elapsed-time counter for recording. start records the time and reports at once, then reschedules
 * itself every second on the main-thread handler; stop removes the pending tick.
 */
package hik.business.os.HikcentralHD.video.business.observable;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 录像计时：start后每秒在主线程回调一次已过去的毫秒数，stop停止
 */
public class TimeCounterObservable {

    public interface TimeCounterListener {
        void onTimeUpdate(long timeMs);
    }

    private final TimeCounterListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // elapsedRealtime keeps counting across wall-clock changes, so a user changing the
            // device time doesn't affect the value.
            listener.onTimeUpdate(SystemClock.elapsedRealtime() - startTime);
            handler.postDelayed(this, 1000);
        }
    };

    public TimeCounterObservable(TimeCounterListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Removing the pending tick first keeps a second start from running two tick chains.
        handler.removeCallbacks(tick);
        startTime = SystemClock.elapsedRealtime();
        // Calling tick directly delivers 0 ms at once on the caller's thread; later ticks come
        // from the main-thread handler about every 1000 ms, for example 1000, then 2000.
        tick.run();
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
