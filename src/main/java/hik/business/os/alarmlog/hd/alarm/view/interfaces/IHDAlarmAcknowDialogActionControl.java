package hik.business.os.alarmlog.hd.alarm.view.interfaces;

import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

/**
 * 报警确认列表Action控制类
 */
public interface IHDAlarmAcknowDialogActionControl {

    /**
     * 获取报警优先级数据
     */
    void getAlarmPriorityData();

    /**
     * 刷新报警优先级列表
     */
    void createPriorityDialog(OSAlarmPriority priority);

    /**
     * 获取报警分类数据
     */
    void getAlarmCategoryData();

    /**
     * 刷新报警分类列表
     */
    void createCategoryDialog(OSAlarmCategory category);

}
