/*
 * Pushes alarm records from the access site one by one and takes the newest dialog after each
 * push. Marking closes the dialog and marks the record on the server, and the picture opens the
 * push detail activity. With two alarms queued, the later button steps to the second one and
 * dismiss all closes the dialog. A session push ends the test and must appear only as a toast.
 */
package hik.business.os.alarmlog.hd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import hik.business.hi.portal.PortalDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Alarms;
import standin.StandIn;

/**
 * A8: on an access server an alarm pushed while the app is open is fetched and shown in the swipe
 * dialog: marking it marks it on the server, its picture opens the push detail screen, later shows the next
 * one, dismiss all closes it; a logout push
 * is told in a toast.
 */
public class AlarmPushTest extends AlarmTab {

    @BeforeClass
    public static void accessSite() {
        // JUnit runs the superclass's @BeforeClass before this one, so this site file replaces the
        // video site that AlarmTab sets.
        System.setProperty("site.file", "src/test/resources/sites/alarms-access.json");
    }

    /**
     * Asserting the name here catches a push that raised no dialog or left an older dialog on top.
     */
    static Dialog pushed(Alarms.Rec rec) {
        Alarms.push(rec);
        PortalDriver.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(rec.name, ((TextView) dialog.findViewById(R.id.alarm_dialog_layout_1_alarm_name_text)).getText());
        return dialog;
    }

    @Test
    public void pushedAlarmMarkedOrOpenedLogoutTold() {
        // The alarm tab is never opened, so the dialog comes from the push alone.
        Activity main = PortalDriver.login("admin", "Abc12345");
        List<Alarms.Rec> records = StandIn.get().site.alarms.records;
        Dialog dialog = pushed(records.get(0));
        click(dialog.findViewById(R.id.alarm_dialog_layout_1_mark_button));
        assertEquals(true, records.get(0).marked);
        // Marking also closes the dialog, so each later push must open a fresh one.
        assertEquals(false, dialog.isShowing());

        dialog = pushed(records.get(1));
        click(dialog.findViewById(R.id.alarm_dialog_layout_1_image));
        Activity detail = PortalDriver.next(main);
        assertEquals("HDAlarmPushDetailActivity", detail.getClass().getSimpleName());
        assertEquals(List.of("Fence Cut"), names(detail));

        // Record 0 is shown and record 1 is pushed behind it; the layout's cancel button moves to
        // the next alarm, Fence Cut, the same name the detail screen listed for record 1.
        dialog = pushed(records.get(0));
        Alarms.push(records.get(1));
        PortalDriver.settle();
        click(dialog.findViewById(R.id.alarm_dialog_layout_1_cancel_button));
        assertEquals("Fence Cut", ((TextView) dialog.findViewById(R.id.alarm_dialog_layout_1_alarm_name_text)).getText());
        // This cancel button closes the whole dialog, not just one alarm.
        click(dialog.findViewById(R.id.alarm_dialog_cancel_button));
        assertEquals(false, dialog.isShowing());

        // A session push, unlike an alarm push, opens no dialog; its only sign is the toast.
        Alarms.pushSession("AlarmLogout");
        PortalDriver.settle();
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
    }
}
