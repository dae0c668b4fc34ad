/*
 * Declares the detail view that an IHDAlarmDetailControl drives. The control is attached with
 * setControl, and alarms arrive through setAlarm. The view exposes its information, picture, video
 * and process sub-views so callers can reach them directly. It also offers show toggles for
 * information, video, picture and person sections, and onDestroy re-declares the base view
 * module's release hook.
 */
package hik.business.os.alarmlog.hd.alarm.view.interfaces;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.alarmlog.hd.alarm.base.IHDBaseViewModule;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmInformationViewModule;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmPictureViewModule;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmProcessViewModule;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmVideoViewModule;

/**
 * HD app 报警详细信息ViewModule类
 */
public interface IHDAlarmDetailViewModule extends IHDBaseViewModule {

    /**
     * 设置报警详细信息
     */
    void setAlarm(AlarmItem alarm);

    /**
     * 释放资源
     */
    @Override
    void onDestroy();

    void batchAlarming(boolean isBatchAlarm);

    void setControl(IHDAlarmDetailControl control);

    HDAlarmInformationViewModule getAlarmInformationViewModule();
    HDAlarmPictureViewModule getAlarmPictureViewModule();
    HDAlarmVideoViewModule getAlarmVideoViewModule();
    HDAlarmProcessViewModule getAlarmProcessViewModule();

    void showAlarmInformationViewModule(boolean show);
    void showAlarmVideoViewModule(boolean show);
    void showAlarmPictureViewModule(boolean show);
    void showAlarmPersonViewModule(boolean show);

    void updateAlarmMarkStatus();

    /**
     * 设置批量确认按钮是否可用
     */
    void setBatchAlarmAcknowledgeBtnEnabl(boolean enabl);

    /**
     * Takes a string resource id rather than text, and the display time is passed through as
     * given.
     */
    void showToast(int resId ,int time);

    /**
     * Toggles the empty-state display for the case where there is no alarm data to show.
     */
    void showNoData(boolean show);

}
