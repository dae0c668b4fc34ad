/*
 * Keeps usage counts and accumulated durations in a private SharedPreferences file, under the keys
 * event name plus "_count" and event name plus "_duration". FlurryLogger feeds record(). The list,
 * summary and clear methods group events by their module. The preferences are bound once, on the
 * first init or the first record after a context exists. Before that, records are dropped and
 * reads give zero.
 */
package hik.business.os.HikcentralMobile.core.flurry;

import android.content.Context;
import android.content.SharedPreferences;

import hik.business.os.HikcentralMobile.core.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的使用统计：每个事件的次数和累计停留时间，按功能模块查看和清除。
 */
public class FlurryStatistics {

    private static final String PREFS_NAME = "hcm_flurry_statistics";
    private static final String COUNT = "_count";
    private static final String DURATION = "_duration";

    private static final FlurryStatistics INSTANCE = new FlurryStatistics();

    private SharedPreferences mPreferences;

    private FlurryStatistics() {
    }

    public static FlurryStatistics getInstance() {
        return INSTANCE;
    }

    /**
     * Binds only on the first call; contexts passed to later calls are ignored.
     */
    void init(Context context) {
        if (mPreferences == null) {
            mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Synchronized so the read-then-write below cannot lose an increment when two records race;
     * the clear methods share the same lock.
     */
    synchronized void record(FlurryAnalysisEnum event, long durationMillis) {
        // Events logged before the first page opened (login, Me page) count as well.
        if (mPreferences == null && AppContextHolder.getInstance().getContext() != null) {
            init(AppContextHolder.getInstance().getContext());
        }
        // With no preferences and no context yet, the event is dropped and not queued.
        if (mPreferences == null) {
            return;
        }
        String key = event.name();
        // Count grows by one on every record, and the duration accumulates. For example, count 2
        // and 3000 ms, recorded with 1500 ms, become 3 and 4500 ms.
        mPreferences.edit()
                .putInt(key + COUNT, mPreferences.getInt(key + COUNT, 0) + 1)
                .putLong(key + DURATION, mPreferences.getLong(key + DURATION, 0L) + durationMillis)
                .apply();
    }

    /**
     * Returns every module in declaration order, whether or not it has data.
     */
    public List<FlurryAnalysisEnum.FUNCTION_MODULE> getModules() {
        List<FlurryAnalysisEnum.FUNCTION_MODULE> modules = new ArrayList<>();
        for (FlurryAnalysisEnum.FUNCTION_MODULE module : FlurryAnalysisEnum.FUNCTION_MODULE.values()) {
            modules.add(module);
        }
        return modules;
    }

    /**
     * 模块中每个事件一行：事件名、次数（有停留时间的事件再加秒数）
     */
    public List<String> getItems(FlurryAnalysisEnum.FUNCTION_MODULE module) {
        List<String> items = new ArrayList<>();
        for (FlurryAnalysisEnum event : FlurryAnalysisEnum.values()) {
            if (event.getModule() != module) {
                continue;
            }
            String item = event.name() + ": " + getCount(event);
            // Integer division truncates: 1999 ms shows as 1 s, and anything under 1000 ms shows
            // no seconds part, giving lines like "EVENT: 3 (4s)".
            long seconds = getDuration(event) / 1000;
            if (seconds > 0) {
                item += " (" + seconds + "s)";
            }
            items.add(item);
        }
        return items;
    }

    /**
     * 模块中所有事件的总次数
     */
    public String getSummary(FlurryAnalysisEnum.FUNCTION_MODULE module) {
        int total = 0;
        for (FlurryAnalysisEnum event : FlurryAnalysisEnum.values()) {
            if (event.getModule() == module) {
                total += getCount(event);
            }
        }
        // The label comes from the module's getmValue(), followed by the summed count, for example
        // "label: 7".
        return module.getmValue() + ": " + total;
    }

    public synchronized void clearModule(FlurryAnalysisEnum.FUNCTION_MODULE module) {
        // Before binding there is nothing stored to clear.
        if (mPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        for (FlurryAnalysisEnum event : FlurryAnalysisEnum.values()) {
            if (event.getModule() == module) {
                // Both keys of each event in the module go in one editor, so the clear is applied
                // as a single batch.
                editor.remove(event.name() + COUNT).remove(event.name() + DURATION);
            }
        }
        editor.apply();
    }

    public synchronized void clearAll() {
        if (mPreferences != null) {
            // Clears every key in this preferences file, counts and durations of all modules
            // alike.
            mPreferences.edit().clear().apply();
        }
    }

    private int getCount(FlurryAnalysisEnum event) {
        // Reads zero before binding, so getItems and getSummary show zero counts instead of
        // failing.
        return mPreferences == null ? 0 : mPreferences.getInt(event.name() + COUNT, 0);
    }

    private long getDuration(FlurryAnalysisEnum event) {
        return mPreferences == null ? 0L : mPreferences.getLong(event.name() + DURATION, 0L);
    }
}
