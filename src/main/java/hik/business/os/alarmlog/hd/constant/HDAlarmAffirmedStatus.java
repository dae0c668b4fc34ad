/*
 * Source-only int constants for an affirmed-state filter, where -1 matches all states.
 */
package hik.business.os.alarmlog.hd.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HDAlarmAffirmedStatus {
    int ALARM_AFFIRMED_ALL = -1;
    int ALARM_AFFIRMED_NO = 0;
    int ALARM_AFFIRMED_YES = 1;
}
