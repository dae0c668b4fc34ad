/*
 * Tracks ticked alarms and a capped list of unaffirmed alarms, separately for a tab view and a map
 * view. mType selects which pair of lists every public method reads or changes, so setType must
 * come before the calls meant for a given view. Switching type leaves the other pair's contents
 * intact. The getters return the internal lists themselves, so changes made by callers go straight
 * into the manager.
 */
package hik.business.os.alarmlog.hd.alarm.manager;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 对勾报警缓存管理类
 */
public class HDSelectedAlarmManager {
    private static HDSelectedAlarmManager mInstance;

    private List<AlarmItem> mTabIUIAlarmList;
    private List<AlarmItem> mTabAffirmIUIAlarms;
    private List<AlarmItem> mMapIUIAlarmList;
    private List<AlarmItem> mMapAffirmIUIAlarms;

    /**
     * Starts at 0, which is TAB_TYPE; any value other than MAP_TYPE also selects the tab lists.
     */
    private int mType;
    public static final int TAB_TYPE = 0;
    public static final int MAP_TYPE = 1;

    /**
     * Upper bound on how many items setAffirmIUIAlarms keeps.
     */
    public static final int MAX_SELECT = 100;

    public static HDSelectedAlarmManager getInstance() {
        if (mInstance == null) {
            mInstance = new HDSelectedAlarmManager();
        }
        return mInstance;
    }

    private HDSelectedAlarmManager() {
        mTabIUIAlarmList = new ArrayList<>();
        mTabAffirmIUIAlarms = new ArrayList<>();
        mMapIUIAlarmList = new ArrayList<>();
        mMapAffirmIUIAlarms = new ArrayList<>();
    }

    private List<AlarmItem> getTypeAffirmIUIAlarms() {
        if (mType == MAP_TYPE) {
            return mMapAffirmIUIAlarms;
        }
        return mTabAffirmIUIAlarms;
    }

    private List<AlarmItem> getTypeSelectedIUIAlarms() {
        if (mType == MAP_TYPE) {
            return mMapIUIAlarmList;
        }
        return mTabIUIAlarmList;
    }

    public void addIUIAlarm(AlarmItem iui_item) {
        // contains compares with equals, so an item equal to one already present is not added a
        // second time.
        if (!getTypeSelectedIUIAlarms().contains(iui_item)) {
            getTypeSelectedIUIAlarms().add(iui_item);
        }
    }

    public void clear() {
        getTypeSelectedIUIAlarms().clear();
    }

    public List<AlarmItem> getAffirmIUIAlarms() {
        return getTypeAffirmIUIAlarms();
    }

    public int getAffirmSize() {
        return getTypeAffirmIUIAlarms().size();
    }

    public List<AlarmItem> getSelectedIUIAlarms() {
        return getTypeSelectedIUIAlarms();
    }

    public int getSelectedSize() {
        return getTypeSelectedIUIAlarms().size();
    }

    public boolean hasIUIAlarm(AlarmItem iui_item) {
        if (getTypeSelectedIUIAlarms().contains(iui_item)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removing an item that is not present leaves the list unchanged.
     */
    public void removeIUIAlarm(AlarmItem iui_item) {
        if (getTypeSelectedIUIAlarms().contains(iui_item)) {
            getTypeSelectedIUIAlarms().remove(iui_item);
        }
    }

    /**
     * Example: given 150 items of which 30 are affirmed, the affirmed ones are skipped and the
     * first 100 unaffirmed ones are kept in their original order; the loop stops at the 101st
     * unaffirmed item. A null list throws NullPointerException after the clear.
     */
    public void setAffirmIUIAlarms(List<AlarmItem> list) {
        getTypeAffirmIUIAlarms().clear();
        int i = 0;
        for (AlarmItem item : list) {
            if (item.isAffirmed()) {
                continue;
            } else if (i < MAX_SELECT) {
                ++i;
                getTypeAffirmIUIAlarms().add(item);
            } else {
                break;
            }
        }
    }

    /**
     * Only switches which pair of lists later calls use; neither pair is cleared.
     */
    public void setType(int type) {
        this.mType = type;
    }
}
