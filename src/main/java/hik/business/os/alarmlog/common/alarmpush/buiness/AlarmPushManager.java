/*
 * Singleton state for alarm pushes: a list of pushed alarms in arrival order, a kept push message,
 * and a flag set when the user opens the detail screen. getAlarms hands out copies, and
 * clearAllAlarms resets the flag together with the list.
 */
package hik.business.os.alarmlog.common.alarmpush.buiness;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.alarmlog.common.business.model.control.PushMessage;

import java.util.ArrayList;

/**
 * The pushed alarms not dealt with yet, newest last, and whether the user went from them to the
 * push detail screen. Used on the main thread.
 */
public class AlarmPushManager {

    private static final AlarmPushManager INSTANCE = new AlarmPushManager();

    private final ArrayList<AlarmItem> mAlarms = new ArrayList<>();
    private PushMessage mPushMessage;
    private boolean mIsJump;

    public static AlarmPushManager getInstance() {
        return INSTANCE;
    }

    /** A push message kept to be handled on the next resume, or null. */
    public PushMessage getPushMessage() {
        return mPushMessage;
    }

    public void deletePushMessage() {
        // Clearing the message keeps it from being handled again on a later resume.
        mPushMessage = null;
    }

    public void setAlarm(AlarmItem alarm) {
        // There is no duplicate check, so the same alarm pushed twice is listed twice.
        mAlarms.add(alarm);
    }

    /** A copy, so callers may change it. */
    public ArrayList<AlarmItem> getAlarms() {
        return new ArrayList<>(mAlarms);
    }

    public void deletaAlarm(AlarmItem alarm) {
        // Removes only the first entry equal to alarm.
        mAlarms.remove(alarm);
    }

    /** Drops every pushed alarm, and with them the jump to their detail screen. */
    public void clearAllAlarms() {
        mAlarms.clear();
        mIsJump = false;
    }

    /** The user opens the detail screen of the pushed alarms. */
    public void setIsJump() {
        mIsJump = true;
    }

    public boolean getIsJump() {
        return mIsJump;
    }
}
