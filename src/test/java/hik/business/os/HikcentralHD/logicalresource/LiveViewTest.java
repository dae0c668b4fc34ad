package hik.business.os.HikcentralHD.logicalresource;

import static hik.business.os.HikcentralHD.logicalresource.ResourceTabTest.card;
import static hik.business.os.HikcentralHD.logicalresource.ResourceTabTest.video;
import static hik.business.os.HikcentralHD.logicalresource.ResourceTabTest.windowMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import hik.business.hi.portal.PortalDriver;
import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.constant.PlayFunction;
import hik.business.os.HikcentralHD.video.view.component.Toolbar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Live view (H2) from the resource tab: a tapped camera plays, captures (its pictures browsed) and records (H4); selected cameras play one window each. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class LiveViewTest {

    @BeforeClass
    public static void site() {
        ResourceTabTest.site();
    }

    @Test
    public void tappedAndSelectedCamerasPlayAndAnOfflineOneFails() throws InterruptedException {
        Activity main = ResourceTabTest.openParking(PortalDriver.login("admin", "Abc12345"));
        card(main, 0).performClick();
        Activity single = video(main);
        assertEquals(Arrays.asList(""), windowMessages(single));
        // A capture shows its result panel with the count of pictures taken (H4).
        Toolbar toolbar = single.findViewById(R.id.video_toolbar);
        TextView count = single.findViewById(R.id.video_media_count_text);
        toolbar.findButton(PlayFunction.CAPTURE).performClick();
        assertEquals("1", count.getText().toString());
        // A second one counts 2, and a tap on the panel shows both pictures.
        Thread.sleep(600);
        toolbar.findButton(PlayFunction.CAPTURE).performClick();
        assertEquals("2", count.getText().toString());
        single.findViewById(R.id.video_media_panel).performClick();
        ViewGroup pictures = single.findViewById(R.id.video_capture_list);
        assertTrue(pictures.isShown());
        assertEquals(2, pictures.getChildCount());
        assertTrue(((ImageView) pictures.getChildAt(1)).getDrawable() != null);
        single.findViewById(R.id.video_capture_close).performClick();
        Thread.sleep(600);
        // A finished recording takes the panel over; the toolbar takes a second tap only after 0.5 s.
        toolbar.findButton(PlayFunction.RECORD).performClick();
        PortalDriver.idle(java.time.Duration.ofSeconds(2));
        Thread.sleep(600);
        toolbar.findButton(PlayFunction.RECORD).performClick();
        assertEquals("", count.getText().toString());
        // The panel opens the clip browser, which plays the 2 s clip and shares it.
        single.findViewById(R.id.video_media_panel).performClick();
        single.findViewById(R.id.video_record_play).performClick();
        PortalDriver.idle(java.time.Duration.ofSeconds(1));
        assertEquals(2, ((SeekBar) single.findViewById(R.id.video_record_progress)).getMax());
        single.findViewById(R.id.video_record_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(single).getNextStartedActivity().getAction());
        single.findViewById(R.id.video_record_close).performClick();
        single.finish();
        PortalDriver.idle(java.time.Duration.ofSeconds(1));

        main.findViewById(R.id.title_select_text).performClick();
        card(main, 0).performClick();
        card(main, 1).performClick();
        TextView play = main.findViewById(R.id.resource_play_text);
        assertEquals("Play (2)", play.getText().toString());
        play.performClick();
        List<String> messages = windowMessages(video(main));
        assertEquals("", messages.get(0));
        assertTrue(!messages.get(1).isEmpty());
        PortalDriver.controller(main).pause().resume();
        assertEquals("Select", ((TextView) main.findViewById(R.id.title_select_text)).getText().toString());
    }
}
