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
    public void liveViewSendsAUserDefinedEvent() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        PortalDriver.settle();
        ResourceTabTest.card(main, 0).performClick();
        Activity video = ResourceTabTest.video(main);
        ((Toolbar) video.findViewById(R.id.video_toolbar)).findButton(PlayFunction.CUSTOM_EVENT).performClick();
        PortalDriver.settle();
        View panel = video.findViewById(R.id.video_custom_event_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        RecyclerView events = panel.findViewById(R.id.video_customevent_list);
        events.getChildAt(1).performClick();
        PortalDriver.settle();
        panel.findViewById(R.id.video_customevent_ok).performClick();
        PortalDriver.settle();
        List<Alarms.Rec> records = StandIn.get().site.alarms.records;
        assertEquals("Manual lockdown", records.get(records.size() - 1).name);
    }
}
