/*
 * Declares the actions of the alarm detail screen's controller: taking the alarm to show, marking
 * it, opening the acknowledge dialog, switching batch mode and its button, and releasing
 * resources.
 */
package hik.business.os.alarmlog.hd.alarm.view.interfaces;

import androidx.fragment.app.FragmentManager;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;

/**
 * HD app报警简要信息Control类
 */
public interface IHDAlarmDetailControl {

    /**
     * 设置报警详细信息
     */
    void setAlarm(AlarmItem mAlarm);

    /**
     * 显示报警确认框
     */
    void showDialog();

    /**
     * 标注报警
     */
    void mark(AlarmItem alarmItem);

    /**
     * 释放资源
     */
    void onDestroy();

    /**
     * 设置批量确认按钮是否可用
     */
    void setBatchAlarmAcknowledgeBtnEnabl(boolean enabl);


    void batchAlarming(boolean isBatchAlarm);

    void setMarkState();

    void setFragment(FragmentManager fragment);
}
