/*
 * Builds the alarm module's custom-event panel through HiModuleManager inside a bare FrameLayout,
 * with no live-view screen around it. The test picks the second event, confirms, and expects the
 * newest alarm record in the site store to be that event's alarm.
 */
package hik.business.os.alarmlog.hd;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.hi.portal.PortalDriver;
import hik.business.os.alarmlog.entry.ICustomEventView;
import hik.business.os.alarmlog.entry.IOSAlarmLogBusinessHDEntry;
import hik.common.hi.framework.manager.HiModuleManager;

import org.junit.Test;

import java.util.List;

import standin.Alarms;
import standin.StandIn;

/** A6: the custom-event panel the alarm module gives the live view: an event picked and sent raises its alarm. */
public class AlarmCustomEventPanelTest extends AlarmTab {

    @Test
    public void panelSendsThePickedEvent() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        FrameLayout container = new FrameLayout(main);
        ICustomEventView panel = HiModuleManager.getInstance().getNewObjectWithInterface(IOSAlarmLogBusinessHDEntry.class)
                .getCustomEventListView(main, container);
        // Both flags are true; the event list is only read after settle.
        panel.show(true, true);
        PortalDriver.settle();
        RecyclerView events = container.findViewById(R.id.video_customevent_list);
        // The container is never attached to a window, so the list is measured and laid out by
        // hand to create its rows; 800 px of height leaves room for the second row.
        events.measure(0, 0);
        events.layout(0, 0, 400, 800);
        // Child 1 is the second event row, whose alarm is named "Manual lockdown".
        click(events.getChildAt(1));
        click(container.findViewById(R.id.video_customevent_ok));
        List<Alarms.Rec> records = StandIn.get().site.alarms.records;
        // The raised alarm is expected as the last record of the store.
        assertEquals("Manual lockdown", records.get(records.size() - 1).name);
    }
}
