/*
 * Maps the four alarm filter categories, numbered 0 to 3, to string resources so that a numeric
 * type can be shown as text. getDes looks up the resource through the framework application's
 * context on each call.
 */
package hik.business.os.alarmlog.hd.constant;

import hik.business.os.alarmlog.hd.R;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.EnumSet;

public enum HD_ALARM_FILTER_TYPE {
    ALARM_FILTER_TYPE_ZERO(0, R.string.os_hcm_MarkedStatus),
    ALARM_FILTER_TYPE_ONE(1, R.string.os_hcm_Priority),
    ALARM_FILTER_TYPE_TWO(2, R.string.os_hcm_AlarmStatus),
    ALARM_FILTER_TYPE_THREE(3, R.string.os_hcm_AlarmCategory);


    int value;
    int des;

    HD_ALARM_FILTER_TYPE(int type, int description) {
        this.value = type;
        this.des = description;
    }

    public String getDes() {
        return HiFrameworkApplication.getInstance().getApplicationContext().getResources().getString(des);
    }

    public int getValue() {
        return value;
    }

    public static String getDescription(int result) {
        // Linear search over all constants for a matching number.
        for (HD_ALARM_FILTER_TYPE errorCode : EnumSet.allOf(HD_ALARM_FILTER_TYPE.class)) {
            if (errorCode.value == result) {
                return errorCode.getDes();
            }
        }
        // When no constant matches, for example 7, the unspecified-alarm text is returned instead
        // of null; 2 returns the alarm status text.
        return HiFrameworkApplication.getInstance().getApplicationContext().getString(
                R.string.os_hcm_AlarmUnspecified);
    }
}
