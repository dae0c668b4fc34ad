/*
 * Declares the factory that HCMAlarmLogSDK.init passes to native code. Each method returns one
 * alarm-log object typed only as Object, so the receiver can obtain Java entity, service and data
 * instances without naming their classes. An implementation may return null where no Java type
 * exists.
 */
package hik.common.os.alarmlog;

public interface IOSAlarmObjectFactory {
    Object createIOSAlarmLogEntity();

    Object createIOSAlarmLogService();

    Object createIOSAlarmPictureEntity();

    Object createIOSAlarmUserDefinedEventRuleEntity();

    Object createIOSAlarmUserDefinedEventRuleService();

    Object createOSAlarmANPRInfo();

    Object createOSAlarmCategory();

    Object createOSAlarmLogListResult();

    Object createOSAlarmPersonInfo();

    Object createOSAlarmPriority();

    Object createOSAlarmQueueInfo();

    Object createOSAlarmResourceGroupInfo();

    Object createOSAlarmSysServiceInfo();

    Object createOSAlarmTemperatureInfo();

    Object createOSAlarmUserDefinedEventRuleListResult();

    Object createOSAlarmUserLoginInfo();

    Object createOSAlarmVCAInfo();

    Object createOSALAlarmLogFileEntity();

    Object CreateOSAlarmVehicleInfo();

    Object createOSALUrlInfo();
}
