/*
 * Implements the alarm-log object factory by building a fresh instance of the matching Java
 * entity, service or data class on every call, with no state shared between calls. The VCA method
 * builds the behaviour VCA type. The log-file, vehicle and URL methods return null instead of an
 * object.
 */
package hik.common.os.alarmlog;

import hik.common.os.alarmlog.datatype.OSAlarmANPRInfo;
import hik.common.os.alarmlog.datatype.OSAlarmBehaviorVCAInfo;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmLogListResult;
import hik.common.os.alarmlog.datatype.OSAlarmPersonInfo;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.datatype.OSAlarmQueueInfo;
import hik.common.os.alarmlog.datatype.OSAlarmResourceGroupInfo;
import hik.common.os.alarmlog.datatype.OSAlarmSysServiceInfo;
import hik.common.os.alarmlog.datatype.OSAlarmTemperatureInfo;
import hik.common.os.alarmlog.datatype.OSAlarmUserDefinedEventRuleListResult;
import hik.common.os.alarmlog.datatype.OSAlarmUserLoginInfo;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.alarmlog.entity.IOSAlarmPictureEntity;
import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;
import hik.common.os.alarmlog.service.IOSAlarmLogService;
import hik.common.os.alarmlog.service.IOSAlarmUserDefinedEventRuleService;

/**
 * Holds no fields, so one instance can serve any number of calls.
 */
public class OSAlarmObjectFactory implements IOSAlarmObjectFactory {
    @Override
    public Object createIOSAlarmLogEntity(){
        // Each call builds a new object and nothing is cached, so two calls never return the same
        // instance.
        return new IOSAlarmLogEntity();
    }

    @Override
    public Object createIOSAlarmLogService(){
        return new IOSAlarmLogService();
    }

    @Override
    public Object createIOSAlarmPictureEntity(){
        return new IOSAlarmPictureEntity();
    }

    @Override
    public Object createIOSAlarmUserDefinedEventRuleEntity(){
        return new IOSAlarmUserDefinedEventRuleEntity();
    }

    @Override
    public Object createIOSAlarmUserDefinedEventRuleService(){
        return new IOSAlarmUserDefinedEventRuleService();
    }

    @Override
    public Object createOSAlarmANPRInfo(){
        return new OSAlarmANPRInfo();
    }

    @Override
    public Object createOSAlarmCategory(){
        return new OSAlarmCategory();
    }

    @Override
    public Object createOSAlarmLogListResult(){
        return new OSAlarmLogListResult();
    }

    @Override
    public Object createOSAlarmPersonInfo(){
        return new OSAlarmPersonInfo();
    }

    @Override
    public Object createOSAlarmPriority(){
        return new OSAlarmPriority();
    }

    @Override
    public Object createOSAlarmQueueInfo(){
        return new OSAlarmQueueInfo();
    }

    @Override
    public Object createOSAlarmResourceGroupInfo(){
        return new OSAlarmResourceGroupInfo();
    }

    @Override
    public Object createOSAlarmSysServiceInfo(){
        return new OSAlarmSysServiceInfo();
    }

    @Override
    public Object createOSAlarmTemperatureInfo(){
        return new OSAlarmTemperatureInfo();
    }

    @Override
    public Object createOSAlarmUserDefinedEventRuleListResult(){
        return new OSAlarmUserDefinedEventRuleListResult();
    }

    @Override
    public Object createOSAlarmUserLoginInfo(){
        return new OSAlarmUserLoginInfo();
    }

    @Override
    public Object createOSAlarmVCAInfo(){
        // The generic VCA request is served with the behaviour-specific class, the same type that
        // IOSAlarmLogEntity.getAlarmBehaviorVCAInfo declares.
        return new OSAlarmBehaviorVCAInfo();
    }

    // 没有对应的Java对象
    @Override
    public Object createOSALAlarmLogFileEntity(){
        return null;
    }

    @Override
    public Object CreateOSAlarmVehicleInfo(){
        // Returns null like the log-file method above, so anything calling this must cope with a
        // missing object.
        return null;
    }

    @Override
    public Object createOSALUrlInfo(){
        // Also null; these last three are the only methods of the factory that yield no instance.
        return null;
    }

}
