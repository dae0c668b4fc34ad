/*
 * Declares what an alarm detail screen's control must handle: lifecycle and activity-result
 * forwarding, opening acknowledgement, loading the alarm's event list, marking, moving to next or
 * previous alarm, triggering a custom event, and closing.
 */
package hik.business.os.alarmlog.alarm.view.interfaces;

import android.content.Intent;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.CustomEvent;

/**
 * @Description: 报警详情
 */

public interface IAlarmDetailControl {
    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 报警确认
     */
    void jumpToAcknowledgeView();

    /**
     * 请求对应报警的事件列表
     *
     * @param source
     */
    void requestEventList(int source);


    /**
     * 标记
     *
     * @param mAlarm
     */
    void mark(AlarmItem mAlarm);

    void toNext();

    void toLast();

    void triggerEvent(CustomEvent mCustomEvent);

    void finish();

    void alarmPushDetail();

}
