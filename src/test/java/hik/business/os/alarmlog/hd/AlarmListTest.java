/*
 * Opens the alarm tab and checks its layout heights, the three alarms listed in order, and the
 * resource name of the opened alarm. It then adds a record for the current minute to the site
 * store and checks that a pull brings it to the top.
 */
package hik.business.os.alarmlog.hd;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import java.util.List;

import standin.Alarms;
import standin.StandIn;

/** A1: today's alarms, the first one opened, pull to refresh. */
public class AlarmListTest extends AlarmTab {

    @Test
    public void todaysAlarmsListedFirstOpenedAndRefreshed() {
        Activity main = openTab();
        View title = main.findViewById(R.id.alarm_fragment_filter_button);
        View list = main.findViewById(R.id.alarm_fragment_recycler_view);
        // The filter title must have a height and the list must be taller than the title, so the
        // list is given real room on screen.
        assertEquals(true, title.getHeight() > 0 && list.getHeight() > title.getHeight());
        assertEquals(List.of("Gate Motion", "Fence Cut", "Gate Opened"), names(main));
        assertEquals("Gate Camera", text(main, R.id.alarm_detail_alarm_resource_name_text));

        Alarms.Rec rec = new Alarms.Rec();
        rec.id = "9";
        rec.name = "Gate Tamper";
        // minutesAgo 0 makes it the newest alarm, so it must head the refreshed list.
        rec.minutesAgo = 0;
        StandIn.get().site.alarms.records.add(rec);
        pull(main, 400);
        assertEquals("Gate Tamper", names(main).get(0));
    }
}
