/*
 * Adapts an alarm's person for the alarm screens, so callers receive the person only as the app's
 * PersonControl type.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageSource;
import hik.common.os.alarmlog.datatype.OSAlarmPersonInfo;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

/**
 * The person of a face or door alarm.
 */
public class AlarmPersonInfo extends OSAlarmPersonInfo implements AlarmImageSource {

    @Override
    public PersonControl getPerson() {
        // Any other person type, or no person, yields null, so callers get a PersonControl or
        // nothing.
        OSBPersonEntity person = super.getPerson();
        return person instanceof PersonControl ? (PersonControl) person : null;
    }
}
