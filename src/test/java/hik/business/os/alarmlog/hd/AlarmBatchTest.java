/*
 * Adds 110 unacknowledged alarms to the site store, pages the alarm list to its end, then uses
 * select all in batch mode and acknowledges the selection. Each page round scrolls, measures and
 * lays out by hand, reports an idle scroll state, and settles. The final count of acknowledged
 * records shows that select all took 100 and left out an already acknowledged alarm.
 */
package hik.business.os.alarmlog.hd;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.hi.portal.PortalDriver;
import hik.business.os.alarmlog.hd.alarm.manager.HDSelectedAlarmManager;

import org.junit.Test;

import java.util.List;

import standin.Alarms;
import standin.StandIn;

/**
 * A1's next page and A5's batch: scrolled to the end the list loads its next pages; select all takes
 * at most 100 alarms and leaves acknowledged ones out; the batch acknowledges what was selected.
 */
public class AlarmBatchTest extends AlarmTab {

    @Test
    public void nextPagesThenSelectAllAcknowledgesAtMostAHundred() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        List<Alarms.Rec> records = StandIn.get().site.alarms.records;
        // Added after login but before the tab opens, so the tab's first load already includes
        // them.
        for (int i = 0; i < 110; i++) {
            Alarms.Rec rec = new Alarms.Rec();
            rec.id = "b" + i;
            rec.name = "Burst " + i;
            rec.time = "00:00:30";
            records.add(rec);
        }
        openTab(main);
        RecyclerView list = main.findViewById(R.id.alarm_fragment_recycler_view);
        for (int page = 0; page < 5; page++) {
            // Scrolling past the last item, then laying out and reporting idle, lets the list
            // reach its end and load a further page; five rounds reach every page.
            list.scrollToPosition(list.getAdapter().getItemCount() + 1);
            list.measure(0, 0);
            list.layout(0, 0, 500, 600);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            PortalDriver.settle();
        }
        // 113 is the 110 added records plus the three alarms the tab lists without them.
        assertEquals(113, list.getAdapter().getItemCount());

        click(main.findViewById(R.id.alarm_fragment_batch_alarming_button));
        click(main.findViewById(R.id.alarm_detail_select));
        List<?> selected = HDSelectedAlarmManager.getInstance().getSelectedIUIAlarms();
        // Select all stops at 100 of the 113 listed alarms.
        assertEquals(100, selected.size());
        for (Object alarm : selected) {
            assertEquals(false, "Gate Opened".equals(((Alarms.Rec) StandIn.get().rec(alarm)).name));
        }
        click(main.findViewById(R.id.alarm_detail_acknowledge));
        click(dialog(main).findViewById(R.id.access_control_input_name_ok_button));
        int affirmed = 0;
        for (Alarms.Rec rec : records) {
            affirmed += rec.affirmed ? 1 : 0;
        }
        // 101 is the 100 acknowledged now plus "Gate Opened", which was already acknowledged and
        // so was left out of the selection.
        assertEquals(101, affirmed);
    }
}
