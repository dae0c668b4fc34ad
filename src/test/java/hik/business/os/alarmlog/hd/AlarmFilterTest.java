/*
 * Applies the alarm filter popup three times and checks the list after each round. Each round
 * reopens the filter from the tab but reuses the first popup's content view, so the conditions add
 * up: last 7 days, then also priority row 2, then also mark row 1. pick opens one condition's list
 * in that popup and clicks a row by position.
 */
package hik.business.os.alarmlog.hd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.hi.portal.PortalDriver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A3: the filter's time range (last 7 days: today and the six days before), priority and mark. */
public class AlarmFilterTest extends AlarmTab {

    /** Opens a condition's list and picks its row at position. */
    static void pick(View filter, int condition, int position) {
        click(filter.findViewById(condition));
        // Opening a condition fills R.id.condition_list inside the same popup.
        RecyclerView rows = filter.findViewById(R.id.condition_list);
        rows.measure(0, 0);
        // Measuring and laying out by hand creates the rows as children, so position can index
        // them.
        rows.layout(0, 0, 400, 800);
        click(rows.getChildAt(position));
    }

    @Test
    public void lastSevenDaysThenPriorityThenMark() {
        Activity main = openTab();
        click(main.findViewById(R.id.alarm_fragment_filter_button));
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(filter.findViewById(R.id.alarm_filter_last_7_days_button_layout));
        click(filter.findViewById(R.id.alarm_filter_ok_button));
        // Four alarms, one more than today's list, because "Old Fence Cut" falls within the six
        // days before today.
        assertEquals(List.of("Gate Motion", "Fence Cut", "Gate Opened", "Old Fence Cut"), names(main));

        click(main.findViewById(R.id.alarm_fragment_filter_button));
        pick(filter, R.id.priority_container, 2);
        click(filter.findViewById(R.id.alarm_filter_ok_button));
        // Priority row 2, with the time range still applied, keeps only the two fence-cut alarms.
        assertEquals(List.of("Fence Cut", "Old Fence Cut"), names(main));

        click(main.findViewById(R.id.alarm_fragment_filter_button));
        pick(filter, R.id.mark_container, 1);
        click(filter.findViewById(R.id.alarm_filter_ok_button));
        // Mark row 1, on top of the earlier conditions, leaves one alarm.
        assertEquals(List.of("Fence Cut"), names(main));
    }
}
