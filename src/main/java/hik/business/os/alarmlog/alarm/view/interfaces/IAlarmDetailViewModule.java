/*
 * Declares the view side of the alarm detail screen. It hands out the HD information, picture and
 * video sub-views, and toggles visibility of those and of the person and custom-event sections. It
 * also receives the alarm, its IAlarmDetailControl, acknowledge and mark status refreshes,
 * next/previous enablement and the custom event list.
 */
package hik.business.os.alarmlog.alarm.view.interfaces;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.CustomEvent;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmInformationViewModule;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmPictureViewModule;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmVideoViewModule;

import java.util.ArrayList;

/**
 * @Description: 报警详情
 */

public interface IAlarmDetailViewModule {
    /*封装了报警信息，图片，视频对应的ViewModule*/
    HDAlarmInformationViewModule getAlarmInfoViewModule();

    HDAlarmPictureViewModule getAlarmPictureViewModule();

    HDAlarmVideoViewModule getAlarmVideoViewModule();

    /*控制显示隐藏*/
    void showAlarmInformationViewModule(boolean b);

    void showAlarmPictureViewModule(boolean b);

    void showAlarmVideoViewModule(boolean b);

    void showAlarmPersonViewModule(boolean b);

    void showCustomEventViewModule(boolean b);

    void setAlarm(AlarmItem alarm);

    void setControl(IAlarmDetailControl control);

    void updateAlarmAcknowledgeStatus();

    void showTriggerEventButton(boolean b);

    void setNextEnable(boolean b);

    void setLastEnable(boolean b);

    void updateAlarmMarkStatus();

    void onDestroy();

    void setEventList(ArrayList<CustomEvent> mCustomEventList);

    void requestRequestEventComplete();
}
