/*
 * Turns a numeric alarm type into a localized name in two steps. getAlarmTypeMobileKey builds the
 * resource key, replacing the number for the listed codes, and alarmType then looks that key up
 * among the app's strings.
 */
package hik.business.os.alarmlog.common.utils;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.AppContextHolder;

/**
 * Names of alarm types. An alarm type code has the string key "AlarmType&lt;n&gt;" (string
 * "os_hcm_AlarmType&lt;n&gt;"): n is the code itself, except for the codes in MOBILE_KEYS, whose
 * key has another number.
 */
public class AlarmTypeTransfer {

    private static final int[][] MOBILE_KEYS = {
            {10020, 8},
            {10021, 9},
            {10024, 12},
            {10025, 13},
            {10035, 335},
            {53009, 336}
    };

    /**
     * A linear search of the pairs. Example: 10020 gives "AlarmType8", while 500 is not listed and
     * gives "AlarmType500".
     */
    public static String getAlarmTypeMobileKey(int alarmType) {
        for (int[] key : MOBILE_KEYS) {
            if (key[0] == alarmType) {
                return "AlarmType" + key[1];
            }
        }
        return "AlarmType" + alarmType;
    }

    /** The name of the type, or "" when there is no string for it. */
    public static String alarmType(int alarmType) {
        Context context = AppContextHolder.getInstance().getContext();
        // getIdentifier returns 0 for an unknown name, which yields "" rather than the raw key.
        int id = context.getResources().getIdentifier("os_hcm_" + getAlarmTypeMobileKey(alarmType), "string",
                context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
