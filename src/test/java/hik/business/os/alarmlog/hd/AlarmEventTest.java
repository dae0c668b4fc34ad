/*
 * Triggers a user-defined event from the alarm tab's popup and expects a success toast. It then
 * refreshes the list by a pull and checks that the raised alarm comes first and is the one whose
 * triggering event the detail shows.
 */
package hik.business.os.alarmlog.hd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A6: a user-defined event triggered from the tab raises its alarm, which the refreshed list shows first. */
public class AlarmEventTest extends AlarmTab {

    @Test
    public void triggeredEventRaisesItsAlarm() {
        Activity main = openTab();
        click(main.findViewById(R.id.alarm_fragment_event_trigger_button));
        // The event panel is a PopupWindow, reached through the application's latest popup.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView events = panel.findViewById(R.id.alarm_fragment_event_listView);
        // Measured and laid out by hand so the RecyclerView has rows before child 1 is clicked.
        events.measure(0, 0);
        events.layout(0, 0, 400, 800);
        click(events.getChildAt(1));
        click(panel.findViewById(R.id.alarm_fragment_event_ok_button));
        assertEquals("Event triggered.", ShadowToast.getTextOfLatestToast());

        // The list is refreshed by a pull before names are read.
        pull(main, 400);
        assertEquals("Manual lockdown", names(main).get(0));
        assertEquals("Lockdown", text(main, R.id.alarm_detail_triggering_event_text));
    }
}
