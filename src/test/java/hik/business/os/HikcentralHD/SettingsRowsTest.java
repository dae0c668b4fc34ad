/*
 * Drives the Me page's settings rows through the UI and checks that each choice shows in its row's
 * right-hand text and reaches the settings objects that read it. Both tests log in, tap the Me
 * icon and open MeHDActivity. They then use openSettingsRow to reach the settings list and find a
 * row by its title, and rightText to read the row's value. Every click that changes state is
 * followed by a one-second idle before anything is read.
 */
package hik.business.os.HikcentralHD;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.hi.portal.PortalDriver;
import hik.business.hi.portal.me.MeHDActivity;
import hik.business.os.HikcentralHD.video.control.PlayParam;
import hik.business.os.HikcentralMobile.core.config.AppSettings;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.common.os.hcmbasebusiness.domain.OSBAppConfigs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The video module's settings rows on the Me page rest on the shared layer: the time-zone row hands
 * its label to the page it opens through the session store, and the choice lives in the app settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class SettingsRowsTest {

    @Test
    public void timeTypeChosenOnItsPageShowsOnTheRowAndStays() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        main.findViewById(R.id.title_me_image).performClick();
        Activity me = PortalDriver.open(main, MeHDActivity.class.getName());

        // The row starts on Device time. Picking index 1 of the type list must turn it to Client
        // time.
        View row = openSettingsRow(me, "Time Zone");
        assertEquals("Device time", rightText(row));
        row.performClick();
        PortalDriver.idle(Duration.ofSeconds(1));
        RecyclerView types = me.findViewById(R.id.condition_list);
        types.getChildAt(1).performClick();
        PortalDriver.idle(Duration.ofSeconds(1));

        // The row object found before the change is read first, so the label must update in place.
        assertEquals("Client time", rightText(row));
        // Client time is expected to be stored as request time type 0 in the shared app settings.
        assertEquals(0, AppSettings.getInstance().getRequestTimeType());
        // A freshly found row after navigating back to settings must show the same value, so the
        // choice survives a reload of the list.
        assertEquals("Client time", rightText(openSettingsRow(me, "Time Zone")));
    }

    /** Job H20: the first run's stream is main; stream and network choices show on their rows and reach their users. */
    @Test
    public void streamAndNetworkChoicesReachTheirUsers() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        main.findViewById(R.id.title_me_image).performClick();
        Activity me = PortalDriver.open(main, MeHDActivity.class.getName());

        View stream = openSettingsRow(me, "Default Stream");
        assertEquals("Main stream", rightText(stream));
        stream.performClick();
        PortalDriver.idle(Duration.ofSeconds(1));
        RecyclerView streams = me.findViewById(R.id.stream_mode_container);
        // Index 0 of the stream list carries the check mark, which matches the Main stream label.
        // Index 1 is then picked for the sub stream.
        assertEquals(View.VISIBLE, streams.getChildAt(0).findViewById(R.id.common_check_item_mark_image).getVisibility());
        streams.getChildAt(1).performClick();
        PortalDriver.idle(Duration.ofSeconds(1));
        assertEquals("Sub stream", rightText(stream));
        // A PlayParam built after the change must report STREAM_SUB, so a new player sees the
        // choice without it being passed in.
        assertEquals(STREAM_TYPE.STREAM_SUB, new PlayParam().getStreamType());

        View network = openSettingsRow(me, "Network Connection");
        assertEquals("Auto", rightText(network));
        network.performClick();
        PortalDriver.idle(Duration.ofSeconds(1));
        // Direct and proxy are picked in turn on the same open page, and the same row must follow
        // each pick.
        me.findViewById(R.id.network_connection_direct_connection_layout).performClick();
        PortalDriver.idle(Duration.ofSeconds(1));
        assertEquals("Direct connection", rightText(network));
        me.findViewById(R.id.network_connection_proxy_mode_layout).performClick();
        PortalDriver.idle(Duration.ofSeconds(1));
        assertEquals("Proxy mode", rightText(network));
        // Another row is opened and clicked before the stored mode is read. Both AppSettings and
        // OSBAppConfigs must then hold 2, the value for the last pick, proxy.
        openSettingsRow(me, "Usage Statistics").performClick();
        PortalDriver.idle(Duration.ofSeconds(1));
        assertEquals(2, AppSettings.getInstance().getDeviceAccessMode());
        assertEquals(2, OSBAppConfigs.getDeviceAccessType());

        RecyclerView modules = me.findViewById(R.id.function_module);
        // The last entry of the function module list is tapped. The first entry's name is then
        // expected to carry the count 3.
        modules.getChildAt(modules.getChildCount() - 1).performClick();
        PortalDriver.idle(Duration.ofSeconds(1));
        assertEquals("Settings: 3", ((TextView) modules.getChildAt(0).findViewById(R.id.common_check_item_name_text)).getText().toString());
    }

    /**
     * Reaches the settings list from scratch on every call: the account entry, then the settings
     * entry, then a one-second idle. It scans the container's direct children and returns the
     * first whose main_text equals title exactly. With no match it throws an AssertionError naming
     * the title, so a renamed row fails with a clear message. Because every call navigates again,
     * calling it a second time is how the tests check that a value persisted.
     */
    private static View openSettingsRow(Activity me, String title) {
        me.findViewById(hik.business.hi.portal.R.id.my_account_manager).performClick();
        me.findViewById(hik.business.hi.portal.R.id.my_settings).performClick();
        PortalDriver.idle(Duration.ofSeconds(1));
        ViewGroup rows = me.findViewById(hik.business.hi.portal.R.id.hi_portal_settings_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // The container and entries come from the portal's R, but each row's text views are
            // looked up with this module's R ids.
            if (title.equals(((TextView) row.findViewById(R.id.main_text)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no settings row " + title);
    }

    /**
     * Reads the value text at the right of a row. A row without a right_text view makes this call
     * throw a NullPointerException.
     */
    private static String rightText(View row) {
        return ((TextView) row.findViewById(R.id.right_text)).getText().toString();
    }
}
