/*
 * Checks that the custom-event toolbar button in live view toggles its panel, and that confirming
 * a picked event adds a record to the site's alarm list. The site comes from ResourceTabTest.site
 * before any test runs. The first resource card is played through the ResourceTabTest helpers.
 */
package hik.business.os.HikcentralHD.logicalresource;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.hi.portal.PortalDriver;
import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.constant.PlayFunction;
import hik.business.os.HikcentralHD.video.view.component.Toolbar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.Alarms;
import standin.StandIn;

/** A6 in live view: the toolbar's custom-event function opens the alarm module's panel, which sends the picked event. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class CustomEventTest {

    @BeforeClass
    public static void site() {
        ResourceTabTest.site();
    }

    @Test
    public void liveViewSendsAUserDefinedEvent() throws InterruptedException {
        Activity main = PortalDriver.login("admin", "Abc12345");
        PortalDriver.settle();
        ResourceTabTest.card(main, 0).performClick();
        Activity video = ResourceTabTest.video(main);
        View button = ((Toolbar) video.findViewById(R.id.video_toolbar)).findButton(PlayFunction.CUSTOM_EVENT);
        button.performClick();
        PortalDriver.settle();
        View panel = video.findViewById(R.id.video_custom_event_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        Thread.sleep(600); // past the toolbar's double-tap window
        button.performClick(); // a second tap closes the panel
        PortalDriver.settle();
        assertEquals(View.GONE, panel.getVisibility());
        // Waits again so that the third tap is taken as a new toggle and reopens the panel.
        Thread.sleep(600);
        button.performClick();
        PortalDriver.settle();
        RecyclerView events = panel.findViewById(R.id.video_customevent_list);
        // Index 1 of the event list is expected to be the event named Manual lockdown in the
        // configured site. The OK button then sends it.
        events.getChildAt(1).performClick();
        PortalDriver.settle();
        panel.findViewById(R.id.video_customevent_ok).performClick();
        PortalDriver.settle();
        // Records are appended, so the newest one is read at size minus one.
        List<Alarms.Rec> records = StandIn.get().site.alarms.records;
        assertEquals("Manual lockdown", records.get(records.size() - 1).name);
    }
}
