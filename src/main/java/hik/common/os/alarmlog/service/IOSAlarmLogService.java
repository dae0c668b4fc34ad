package hik.common.os.alarmlog.service;

/**
 * 报警服务
 */
public class IOSAlarmLogService {
}
