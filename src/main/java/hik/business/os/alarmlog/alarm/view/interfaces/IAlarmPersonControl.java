/*
 * Declares the person-section control of an alarm: person details from an alarm image source, a
 * person's image, and teardown.
 */
package hik.business.os.alarmlog.alarm.view.interfaces;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageSource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Person;

public interface IAlarmPersonControl {
    void onDestroy();

    void requestPersonDetail(AlarmImageSource ois);

    void requestPersonImage(Person mPerson);
}
