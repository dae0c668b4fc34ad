/*
 * Singleton lookup of priority names by level and category names by number. The priority and
 * category actions fill it after each fetch, and it is read when an alarm carries only the numeric
 * value.
 */
package hik.business.os.alarmlog.common.utils;

import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server's alarm priorities and categories as last fetched, to name a priority or category
 * that comes with its level or number only.
 */
public class AlarmStaticDataUtils {

    private static final AlarmStaticDataUtils INSTANCE = new AlarmStaticDataUtils();

    /**
     * Concurrent maps, because they are written on action worker threads and read elsewhere.
     * Entries are only added or replaced, never removed, so a key missing from a newer fetch keeps
     * its old name.
     */
    private final Map<Integer, String> mPriorityNames = new ConcurrentHashMap<>();
    private final Map<Integer, String> mCategoryNames = new ConcurrentHashMap<>();

    public static AlarmStaticDataUtils getInstance() {
        return INSTANCE;
    }

    public void setPriorities(List<OSAlarmPriority> priorities) {
        for (OSAlarmPriority priority : priorities) {
            // ConcurrentHashMap rejects null values, so entries without a name are skipped instead
            // of throwing.
            if (priority != null && priority.getLevelName() != null) {
                mPriorityNames.put(priority.getLevel(), priority.getLevelName());
            }
        }
    }

    public void setCategories(List<OSAlarmCategory> categories) {
        for (OSAlarmCategory category : categories) {
            if (category != null && category.getName() != null) {
                mCategoryNames.put(category.getNumber(), category.getName());
            }
        }
    }

    /** "" for a level not fetched yet. */
    public String getPriorityNameByLevel(int level) {
        // Example: before any fetch, level 3 gives ""; after a fetch that lists level 3, it gives
        // that level's name.
        String name = mPriorityNames.get(level);
        return name == null ? "" : name;
    }

    /** "" for a number not fetched yet. */
    public String getCategoryNameByNumber(int number) {
        String name = mCategoryNames.get(number);
        return name == null ? "" : name;
    }
}
