package hik.common.os.alarmlog.service;

import hik.common.os.alarmlog.datatype.OSAlarmUserDefinedEventRuleListResult;
import hik.common.os.xcfoundation.XCError;

/**
 * 自定义事件服务
 */
public class IOSAlarmUserDefinedEventRuleService {

    /**
     * 分页获取自定义事件
     * @param pageIndex 页码, 从1开始
     * @param pageSize 每页条数
     */
    public static native OSAlarmUserDefinedEventRuleListResult requestUserDefinedEventRuleList(int pageIndex, int pageSize,
                                                                                                XCError error);
}
