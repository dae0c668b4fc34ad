package hik.business.os.alarmlog.hd.alarm.view.interfaces;

import hik.business.os.alarmlog.hd.alarm.view.HDAlarmFilterTimeChooseViewModule;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

import java.util.Calendar;

/**
 * A narrower filter interface that offers only setParam and showOrHide, with the same argument
 * order as IHDAlarmFilterControl.
 */
public interface IHDAlarmFilterControlProxy {
    /**
     * 设置参数
     * @param interval 时间间隔
     * @param starttime 开始时间
     * @param endtime 结束时间
     * @param affirmStatus 确认状态
     * @param markStatus 标注状态
     * @param priority 优先级
     * @param category 类型
     */
    void setParam(HDAlarmFilterTimeChooseViewModule.TIME_INTERVAL interval, Calendar starttime, Calendar endtime, int affirmStatus, int markStatus, OSAlarmPriority priority, OSAlarmCategory category) ;

    void showOrHide();
}
