/*
 * Records usage locally. logEvent adds one to an event's count with zero duration. startStayTime
 * and endStayTime measure the time between two calls with the elapsed-realtime clock, which
 * ignores wall-clock changes. Both paths end in FlurryStatistics.record.
 */
package hik.business.os.HikcentralMobile.core.flurry;

import android.app.Activity;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用统计：记录事件次数和页面停留时间（记在本地的 FlurryStatistics 中）。
 */
public class FlurryLogger {

    private static final FlurryLogger INSTANCE = new FlurryLogger();

    /**
     * One pending start per event. A second start before the end overwrites the first; an end with
     * no start records nothing.
     */
    private static final Map<FlurryAnalysisEnum, Long> STAY_START = new HashMap<>();

    private FlurryLogger() {
    }

    public static FlurryLogger getInstance() {
        return INSTANCE;
    }

    public boolean isFlurryEnabled() {
        return true;
    }

    public static void logEvent(FlurryAnalysisEnum event) {
        FlurryStatistics.getInstance().record(event, 0L);
    }

    public static void startStayTime(FlurryAnalysisEnum event) {
        STAY_START.put(event, SystemClock.elapsedRealtime());
    }

    public static void endStayTime(FlurryAnalysisEnum event) {
        // Removing the start means each start is counted once. For example, a start at 10000 ms
        // and an end at 25000 ms adds 15000 ms and one to the count.
        Long start = STAY_START.remove(event);
        if (start != null) {
            FlurryStatistics.getInstance().record(event, SystemClock.elapsedRealtime() - start);
        }
    }

    /**
     * 页面创建时调用，统计开始前确保统计存储已就绪
     */
    public static void onCreate(Activity activity) {
        // Passes the application context, so the statistics store does not hold on to the
        // activity.
        FlurryStatistics.getInstance().init(activity.getApplicationContext());
    }
}
