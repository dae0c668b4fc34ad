/*
 * Acknowledges the alarm open in the tab's detail, then checks the stored record and the detail
 * view. Only a remark is typed, so the record's priority and category of 1 are whatever the dialog
 * offers first.
 */
package hik.business.os.alarmlog.hd;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import standin.Alarms;
import standin.StandIn;

/** A5: acknowledging the opened alarm with the dialog's priority, category and a remark. */
public class AlarmAcknowledgeTest extends AlarmTab {

    @Test
    public void acknowledgeOne() {
        Activity main = openTab();
        click(main.findViewById(R.id.alarm_detail_acknowledge));
        View dialog = dialog(main);
        ((EditText) dialog.findViewById(R.id.access_control_input_name_edit_text)).setText("Checked on site");
        click(dialog.findViewById(R.id.access_control_input_name_ok_button));

        // The opened alarm is expected to be the first record in the site's alarm store.
        Alarms.Rec rec = StandIn.get().site.alarms.records.get(0);
        assertEquals(true, rec.affirmed);
        assertEquals("Checked on site", rec.comment);
        assertEquals(1, rec.priority);
        assertEquals(1, rec.category);
        // Once acknowledged, the detail's acknowledge button must be disabled.
        assertEquals(false, main.findViewById(R.id.alarm_detail_acknowledge).isEnabled());
        assertEquals("Checked on site", text(main, R.id.alarm_detail_remark_text));
    }
}
