package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.ClientInfo;
import hik.common.os.alarmlog.datatype.OSAlarmUserLoginInfo;

/**
 * The client a user alarm came from.
 */
public class AlarmUserLoginInfo extends OSAlarmUserLoginInfo implements ClientInfo {
}
