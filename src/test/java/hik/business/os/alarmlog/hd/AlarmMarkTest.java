/*
 * Checks that the mark button on the alarm tab toggles an alarm's marked state. It reads the
 * result from three places: the button's text, the flag icon on the first list row that has one,
 * and the marked field of the server's first alarm record. A second click must bring the button
 * text and the icon back.
 */
package hik.business.os.alarmlog.hd;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.hi.portal.PortalDriver;

import org.junit.Test;

/** A4: marking the opened alarm flags it in the list and on the server; marking again unmarks it. */
public class AlarmMarkTest extends AlarmTab {

    /**
     * Returns the visibility of the first flag icon among the list's laid-out rows, or -1 when no
     * row has one, so an empty list fails both the GONE and the VISIBLE checks.
     */
    static int flag(Activity main) {
        RecyclerView list = main.findViewById(R.id.alarm_fragment_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View flag = list.getChildAt(i).findViewById(R.id.alarm_list_item_flag_icon);
            if (flag != null) {
                return flag.getVisibility();
            }
        }
        return -1;
    }

    @Test
    public void markThenUnmark() {
        Activity main = openTab();
        assertEquals(View.GONE, flag(main));
        main.findViewById(R.id.alarm_detail_mark).performClick();
        // The mark goes through the server before the views change, so the checks wait for queued
        // work first.
        PortalDriver.settle();
        assertEquals("Marked", text(main, R.id.alarm_detail_mark));
        assertEquals(View.VISIBLE, flag(main));
        // Only the mark is checked on the server's record; the unmark below is checked on the
        // views alone.
        assertEquals(true, standin.StandIn.get().site.alarms.records.get(0).marked);

        main.findViewById(R.id.alarm_detail_mark).performClick();
        PortalDriver.settle();
        assertEquals("Mark", text(main, R.id.alarm_detail_mark));
        assertEquals(View.GONE, flag(main));
    }
}
