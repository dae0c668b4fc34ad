/*
 * Implements IOSAlarmObjectFactory, returning each alarm object typed as Object. Every call that
 * builds something builds a new instance; nothing is cached or shared between calls. Some results
 * are core model entities, such as AlarmLogEntity or AlarmPersonInfo. Others are the library's own
 * datatype and service classes. Three methods return null instead of an object, so callers of
 * those must check before use.
 */
package hik.business.os.alarmlog.hd.alarm;

import hik.business.os.HikcentralMobile.core.model.control.AlarmUserDefinedEventRuleEntity;
import hik.business.os.HikcentralMobile.core.model.control.AlarmLogEntity;
import hik.business.os.HikcentralMobile.core.model.control.AlarmANPRInfo;
import hik.business.os.HikcentralMobile.core.model.control.AlarmPersonInfo;
import hik.business.os.HikcentralMobile.core.model.control.AlarmPictureEntity;
import hik.business.os.HikcentralMobile.core.model.control.AlarmSysServiceInfo;
import hik.business.os.HikcentralMobile.core.model.control.AlarmUserLoginInfo;
import hik.common.os.alarmlog.IOSAlarmObjectFactory;
import hik.common.os.alarmlog.datatype.OSAlarmBehaviorVCAInfo;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmLogListResult;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.datatype.OSAlarmQueueInfo;
import hik.common.os.alarmlog.datatype.OSAlarmResourceGroupInfo;
import hik.common.os.alarmlog.datatype.OSAlarmTemperatureInfo;
import hik.common.os.alarmlog.datatype.OSAlarmUserDefinedEventRuleListResult;
import hik.common.os.alarmlog.service.IOSAlarmLogService;
import hik.common.os.alarmlog.service.IOSAlarmUserDefinedEventRuleService;

public class HDAlarmFactoryImpl implements IOSAlarmObjectFactory {

    @Override
    public Object createOSALAlarmLogFileEntity() {
        // No log file entity is built; callers get null.
        return null;
    }

    @Override
    public Object createIOSAlarmLogEntity() {
        // The log entity is the core model type, not a library datatype, so the Object returned is
        // an AlarmLogEntity.
        return new AlarmLogEntity();
    }

    @Override
    public Object createIOSAlarmLogService() {
        // A new service instance is returned on each call, so two calls never share state held
        // inside the service.
        return new IOSAlarmLogService();
    }

    @Override
    public Object createIOSAlarmUserDefinedEventRuleEntity() {
        return new AlarmUserDefinedEventRuleEntity();
    }

    @Override
    public Object createIOSAlarmUserDefinedEventRuleService() {
        return new IOSAlarmUserDefinedEventRuleService();
    }

    @Override
    public Object CreateOSAlarmVehicleInfo() {
        // No vehicle info object is built; null is returned.
        return null;
    }

    @Override
    public Object createOSALUrlInfo() {
        // No URL info object is built; null is returned.
        return null;
    }

    @Override
    public Object createOSAlarmVCAInfo() {
        // The VCA info request is answered with the behavior-specific VCA type.
        return new OSAlarmBehaviorVCAInfo();
    }

    @Override
    public Object createIOSAlarmPictureEntity() {
        return new AlarmPictureEntity();
    }

    @Override
    public Object createOSAlarmCategory() {
        return new OSAlarmCategory();
    }

    @Override
    public Object createOSAlarmANPRInfo() {
        // ANPR info comes from the core model package rather than the library datatype package.
        return new AlarmANPRInfo();
    }

    @Override
    public Object createOSAlarmPriority() {
        return new OSAlarmPriority();
    }

    @Override
    public Object createOSAlarmLogListResult() {
        return new OSAlarmLogListResult();
    }

    @Override
    public Object createOSAlarmUserLoginInfo() {
        // User login info is the core model's type; the same holds for person info and system
        // service info below.
        return new AlarmUserLoginInfo();
    }

    @Override
    public Object createOSAlarmUserDefinedEventRuleListResult() {
        return new OSAlarmUserDefinedEventRuleListResult();
    }

    @Override
    public Object createOSAlarmPersonInfo() {
        return new AlarmPersonInfo();
    }

    @Override
    public Object createOSAlarmQueueInfo() {
        return new OSAlarmQueueInfo();
    }

    @Override
    public Object createOSAlarmTemperatureInfo() {
        return new OSAlarmTemperatureInfo();
    }

    @Override
    public Object createOSAlarmSysServiceInfo() {
        return new AlarmSysServiceInfo();
    }

    @Override
    public Object createOSAlarmResourceGroupInfo() {
        return new OSAlarmResourceGroupInfo();
    }
}
