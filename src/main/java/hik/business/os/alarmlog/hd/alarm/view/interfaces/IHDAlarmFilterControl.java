package hik.business.os.alarmlog.hd.alarm.view.interfaces;

import hik.business.os.alarmlog.hd.alarm.view.HDAlarmFilterTimeChooseViewModule;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

import java.util.Calendar;

/**
 * HD app 报警筛选条件Control类
 */
public interface IHDAlarmFilterControl {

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
    void setParam(HDAlarmFilterTimeChooseViewModule.TIME_INTERVAL interval, Calendar starttime, Calendar endtime, int affirmStatus, int markStatus, OSAlarmPriority priority, OSAlarmCategory category);

    /**
     * 获取报警优先级数据
     */
    void getProprityData();

    /**
     * 获取报警分类数据
     */
    void getCategoryData();

    /**
     * 确定按钮点击
     * @param interval 时间间隔
     * @param starttime 开始时间
     * @param endtime 结束时间
     * @param affirmStatus 确认状态
     * @param markStatus 标注状态
     * @param priority 优先级
     * @param category 类型
     */
    void onOKButtonClick(HDAlarmFilterTimeChooseViewModule.TIME_INTERVAL interval, Calendar starttime, Calendar endtime, int affirmStatus, int markStatus, OSAlarmPriority priority, OSAlarmCategory category);

    /**
     * setParam and onOKButtonClick share one seven-argument list in the same order as the proxy,
     * view module and list control; keep them aligned.
     */
    void setVisible(boolean visible) ;

    /**
     * Flips the current visibility instead of taking a value.
     */
    void showOrHide();

}
