package hik.business.os.alarmlog.common.alarmpush.view.interfaces;

import android.app.Activity;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;

import java.util.Map;

/**
 * Receives alarm pushes and handles what the user does with the pushed alarms.
 */
public interface IGlobalAlarmPushControl {

    void onActivityResumed(Activity activity);

    /** A push: "message", "ext" and "args", all Strings. */
    void receiveAlarmPush(Map<String, Object> map);

    /** Opens the detail screen of the pushed alarms. */
    void alarmDetailAction();

    /** Leaves the alarm for later. */
    void alarmLaterAction(AlarmItem alarm);

    void alarmMarkAction(AlarmItem alarm);
}
