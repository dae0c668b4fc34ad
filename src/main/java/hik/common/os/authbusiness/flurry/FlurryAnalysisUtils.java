/*
 * Times events in memory on a static map and writes the durations to the log; beginTime and
 * endTime must be paired per event.
 */
package hik.common.os.authbusiness.flurry;

import android.app.Application;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Timed usage events: beginTime starts one, endTime logs how long it lasted. No analytics
 * service is linked in, so the events go to the log.
 */
public class FlurryAnalysisUtils {

    private static final String TAG = "FlurryAnalysis";

    /**
     * Shared by both synchronized methods; it holds at most one start per event.
     */
    private static final Map<FlurryAnalysisEnum, Long> beginTimes = new HashMap<>();

    public static void initFlurry(Application application) {
        Log.d(TAG, "init " + application.getPackageName());
    }

    public static synchronized void beginTime(FlurryAnalysisEnum event) {
        // A second beginTime before endTime overwrites the start and restarts the clock.
        beginTimes.put(event, SystemClock.elapsedRealtime());
    }

    public static synchronized void endTime(FlurryAnalysisEnum event) {
        // remove makes each start count once; an endTime with no matching start logs nothing.
        Long begin = beginTimes.remove(event);
        if (begin != null) {
            Log.d(TAG, event.name() + " " + (SystemClock.elapsedRealtime() - begin) + " ms");
        }
    }
}
