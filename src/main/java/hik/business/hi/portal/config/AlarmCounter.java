/*
 * Process-wide holder of the alarm tab's unread count and menu key, plus a shortcut that starts
 * MeHDActivity from a given activity.
 */
package hik.business.hi.portal.config;

import android.app.Activity;
import android.content.Intent;

import hik.business.hi.portal.me.MeHDActivity;

/**
 * The unread alarm count shown as a dot on the alarm tab, and the way to the pad's "me" page.
 */
public class AlarmCounter {

    private static final AlarmCounter instance = new AlarmCounter();

    private int alarmCount = 0;
    private String alarmMenuKey = "hcmpad_alarm";

    public static AlarmCounter getInstance() {
        return instance;
    }

    public int getAlarmCount() {
        return alarmCount;
    }

    public String getAlarmMenuKey() {
        return alarmMenuKey;
    }

    public void openMePage(Activity activity) {
        // Started from the caller's activity, so the new screen joins that task without extra
        // flags.
        activity.startActivity(new Intent(activity, MeHDActivity.class));
    }
}
