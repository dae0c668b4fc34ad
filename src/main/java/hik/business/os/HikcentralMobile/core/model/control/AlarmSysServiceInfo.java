package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.ClientInfo;
import hik.common.os.alarmlog.datatype.OSAlarmSysServiceInfo;

/**
 * The system service an alarm came from.
 */
public class AlarmSysServiceInfo extends OSAlarmSysServiceInfo implements ClientInfo {
}
