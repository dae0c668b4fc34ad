package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of a user-defined event rule: its name, and triggering it raises its alarm. */
@Implements(IOSAlarmUserDefinedEventRuleEntity.class)
public class ShadowIOSAlarmUserDefinedEventRuleEntity {

    @RealObject
    private IOSAlarmUserDefinedEventRuleEntity real;

    private Alarms.Rule r() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected String getName() {
        return r().name;
    }

    @Implementation
    protected boolean triggerUserDefinedEvent(XCError error) {
        return Alarms.trigger(r(), error);
    }
}
