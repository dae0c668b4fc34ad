/*
 * Asks the alarm module, as the e-map would, for the alarm list of one source of type 1 with id
 * "41". The list activity must show only that source's alarm, and its account button must finish
 * it. The alarm tab opened afterwards on the main activity must still list today's three alarms,
 * so the source filter does not carry over.
 */
package hik.business.os.alarmlog.hd;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import hik.business.hi.portal.PortalDriver;
import hik.business.os.alarmlog.entry.IOSAlarmLogBusinessHDEntry;
import hik.business.os.alarmlog.entry.entity.OSAlarmSourceInfo;
import hik.common.hi.framework.manager.HiModuleManager;

import org.junit.Test;

import java.util.List;

/** A7: a map hot spot's alarm history (as the e-map asks the alarm module for it) lists that source's alarms; back closes it, and the alarm tab still lists all. */
public class AlarmMapListTest extends AlarmTab {

    @Test
    public void hotSpotsAlarmsListedBackCloses() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        OSAlarmSourceInfo source = new OSAlarmSourceInfo();
        source.mEventSourceType = 1;
        source.mSourceIDs = "41";
        HiModuleManager.getInstance().getNewObjectWithInterface(IOSAlarmLogBusinessHDEntry.class)
                .startToMapAlarmListView(main, List.of(source));
        Activity list = PortalDriver.next(main);
        PortalDriver.settle();
        assertEquals(List.of("Fence Cut"), names(list));
        assertEquals("Fence Sensor", text(list, R.id.alarm_detail_alarm_resource_name_text));
        // On this screen the account button acts as back and must finish the activity.
        click(list.findViewById(R.id.alarm_fragment_account_button));
        assertEquals(true, list.isFinishing());

        // Settled before openTab(main) reuses the main activity.
        PortalDriver.settle();
        assertEquals(List.of("Gate Motion", "Fence Cut", "Gate Opened"), names(openTab(main)));
    }
}
