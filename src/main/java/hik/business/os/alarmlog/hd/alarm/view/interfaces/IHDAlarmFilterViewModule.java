package hik.business.os.alarmlog.hd.alarm.view.interfaces;

import hik.business.os.alarmlog.hd.alarm.view.HDAlarmFilterTimeChooseViewModule;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * HD app 报警筛选条件ViewModule类
 */
public interface IHDAlarmFilterViewModule {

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

    /**
     * 更新优先级数据
     * @param priorities 优先级数据
     */
    void updatePriorityData(ArrayList<OSAlarmPriority> priorities);

    /**
     * 更新分类数据
     * @param categories 分类数据
     */
    void updateCategoryData(ArrayList<OSAlarmCategory> categories);

    /**
     * 设置Control
     * @param control Control 类
     */
    void setControl(IHDAlarmFilterControl control);


    /**
     * Only a boolean setter here; the toggle, showOrHide, exists on the control and proxy but not
     * on the view module.
     */
    void setVisible(boolean visible);

}
