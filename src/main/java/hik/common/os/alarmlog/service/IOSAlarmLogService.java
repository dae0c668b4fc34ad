package hik.common.os.alarmlog.service;

import android.util.Pair;

import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmLogListResult;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.alarmlog.param.AlarmSourceInfo;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * 报警服务
 */
public class IOSAlarmLogService {

    /**
     * 分页查询报警
     * @param pageIndex 页码, 从1开始
     * @param pageSize 每页条数
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param markStatus -1:全部 0:未标注 1:已标注
     * @param affirmStatus -1:全部 0:未确认 1:已确认
     * @param priority 报警优先级, 空对象为全部
     * @param category 报警分类, 空对象为全部
     * @param sourceInfos 报警源过滤, 空为全部
     * @param error 错误
     * @return 报警列表
     */
    public static native OSAlarmLogListResult requestAlarmLogList(int pageIndex, int pageSize, XCTime startTime, XCTime endTime,
                                                                  int markStatus, int affirmStatus, OSAlarmPriority priority,
                                                                  OSAlarmCategory category, ArrayList<AlarmSourceInfo> sourceInfos,
                                                                  XCError error);

    /**
     * 获取报警优先级列表
     */
    public static native ArrayList<OSAlarmPriority> requestAlarmPriorityList(XCError error);

    /**
     * 获取报警分类列表
     */
    public static native ArrayList<OSAlarmCategory> requestAlarmCategoryList(XCError error);

    /**
     * 批量确认报警
     * @return 每条报警及其确认结果
     */
    public static native ArrayList<Pair<IOSAlarmLogEntity, XCError>> batchAffirmAlarm(ArrayList<IOSAlarmLogEntity> alarms,
                                                                                       OSAlarmPriority priority, OSAlarmCategory category,
                                                                                       byte[] comment, XCError error);

    /**
     * 根据推送消息获取报警
     * @param message 推送消息
     * @param ext 推送扩展信息
     * @param args 推送参数
     */
    public static native IOSAlarmLogEntity requestAlarmLogByPush(String message, String ext, String args, XCError error);
}
