package hik.common.os.alarmlog.service;

/**
 * 自定义事件服务
 */
public class IOSAlarmUserDefinedEventRuleService {
}
