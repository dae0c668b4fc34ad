/*
 * Declares the alarm list controller. It holds the current filter, which is set as a whole by
 * setAlarmFilterParam and read back one part at a time through the getters. It also requests pages
 * of alarms, refreshes and notifies the view, and manages item selection and batch
 * acknowledgement.
 */
package hik.business.os.alarmlog.hd.alarm.view.interfaces;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmFilterTimeChooseViewModule;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

import java.util.Calendar;

/**
 * HD app中报警列表Control类
 */
public interface IHDAlarmListControl {

    void addData();

    /**
     * 报警刷新
     */
    void requestAlarmRefresh(boolean isCurrentPage);


    /**
     * 加载刷新
     */
    void autoRefresh();

    /**
     * 通知数据改变
     */
    void notifyDataChange();

    /**
     * 释放资源
     */
    void onDestroy();

    /**
     * 返回Alarm筛选内容——时间间隔
     * @return 返回Alarm筛选内容——时间间隔
     */
    HDAlarmFilterTimeChooseViewModule.TIME_INTERVAL getTimeInterval();
    /**
     * Takes interval, start, end, acknowledge status, mark status, priority and category in that
     * order. The getters below return the same seven values separately.
     */
    void setAlarmFilterParam(HDAlarmFilterTimeChooseViewModule.TIME_INTERVAL interval, Calendar starttime, Calendar endtime, int affirmStatus, int markStatus, OSAlarmPriority priority, OSAlarmCategory category);


    /**
     * 返回Alarm筛选内容——开始时间
     */
    Calendar getStartTime();


    /**
     * 返回Alarm筛选内容——结束时间
     */
    Calendar getEndTime();

    /**
     * 返回Alarm筛选内容——确认状态
     */
    int getAffirmStatus();


    /**
     * 返回Alarm筛选内容——标注状态
     */
    int getMarkStatus();

    /**
     * 返回Alarm筛选内容——优先级
     */
    OSAlarmPriority getPriority();
    /**
     * 返回Alarm筛选内容——分类
     */
    OSAlarmCategory getCategory();


    void onRefreshSelect();

    void selectAllAlarm(boolean checked);

    void updateBatchAffirmList();


    /**
     * Fetches the page named by PAGE_SERIAL, with reset passed as a separate flag.
     */
    void requestAlarm(PAGE_SERIAL page, boolean reset);

    void batchAlarming(boolean isBatchAlarm);

    void onResourceFresh();
    /**
     * Carries the checkbox state along with the item. This is separate from onClickAlarmItem,
     * which handles a plain click on an alarm row.
     */
    void onClickSelectAlarmItem(boolean isChecked, AlarmItem item);

    void onClickAlarmItem(AlarmItem item);

}
