package hik.business.os.HikcentralHD;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.hi.portal.PortalDriver;
import hik.business.hi.portal.me.MeHDActivity;
import hik.business.os.HikcentralMobile.core.config.AppSettings;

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

        View row = openSettingsRow(me, "Time Zone");
        assertEquals("Device time", rightText(row));
        row.performClick();
        PortalDriver.idle(Duration.ofSeconds(1));
        RecyclerView types = me.findViewById(R.id.condition_list);
        types.getChildAt(1).performClick();
        PortalDriver.idle(Duration.ofSeconds(1));

        assertEquals("Client time", rightText(row));
        assertEquals(0, AppSettings.getInstance().getRequestTimeType());
        assertEquals("Client time", rightText(openSettingsRow(me, "Time Zone")));
    }

    private static View openSettingsRow(Activity me, String title) {
        me.findViewById(hik.business.hi.portal.R.id.my_account_manager).performClick();
        me.findViewById(hik.business.hi.portal.R.id.my_settings).performClick();
        PortalDriver.idle(Duration.ofSeconds(1));
        ViewGroup rows = me.findViewById(hik.business.hi.portal.R.id.hi_portal_settings_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.main_text)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no settings row " + title);
    }

    private static String rightText(View row) {
        return ((TextView) row.findViewById(R.id.right_text)).getText().toString();
    }
}
