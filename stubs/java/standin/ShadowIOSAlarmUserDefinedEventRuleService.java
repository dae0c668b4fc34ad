package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hik.common.os.alarmlog.datatype.OSAlarmUserDefinedEventRuleListResult;
import hik.common.os.alarmlog.service.IOSAlarmUserDefinedEventRuleService;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the native list of user-defined event rules (the site file's alarms.eventRules). */
@Implements(IOSAlarmUserDefinedEventRuleService.class)
public class ShadowIOSAlarmUserDefinedEventRuleService {

    @Implementation
    protected static OSAlarmUserDefinedEventRuleListResult requestUserDefinedEventRuleList(int pageIndex, int pageSize,
            XCError error) {
        return Alarms.rules(pageIndex, pageSize, error);
    }
}
