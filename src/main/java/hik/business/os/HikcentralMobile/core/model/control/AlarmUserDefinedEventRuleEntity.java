package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.CustomEvent;
import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;

/**
 * A user-defined event that can be triggered from the alarm tab.
 */
public class AlarmUserDefinedEventRuleEntity extends IOSAlarmUserDefinedEventRuleEntity implements CustomEvent {
}
