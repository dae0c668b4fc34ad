/*
 * Exercises live view from the Parking area. First, a single played camera takes captures and a
 * recording and browses both. Then two selected cameras play in two windows: a drag across the
 * capture browser must leave the windows where they are, and a long-press drag of one window onto
 * the other swaps them. The touch helper sends raw events to the whole activity, so they reach
 * whatever view lies under the coordinates. Each repeat tap on a toolbar button waits 600 ms, past
 * the toolbar's 0.5 s guard.
 */
package hik.business.os.HikcentralHD.logicalresource;

import static hik.business.os.HikcentralHD.logicalresource.ResourceTabTest.card;
import static hik.business.os.HikcentralHD.logicalresource.ResourceTabTest.video;
import static hik.business.os.HikcentralHD.logicalresource.ResourceTabTest.windowMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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

/** Live view (H2) from the resource tab: a tapped camera plays, captures (its pictures browsed) and records (H4); selected cameras play one window each, a finger on the capture browser leaves them in place, and a window dragged onto another swaps with it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class LiveViewTest {

    @BeforeClass
    public static void site() {
        ResourceTabTest.site();
    }

    private static void touch(Activity video, int action, int x, int y) {
        // Down time and event time are both now, so each event looks fresh to gesture timers.
        // Coordinates are in the activity window's space.
        long t = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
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
        // The count is read straight after the click with no idle, so it must update at once.
        assertEquals("1", count.getText().toString());
        // A second one counts 2, and a tap on the panel shows both pictures.
        Thread.sleep(600);
        toolbar.findButton(PlayFunction.CAPTURE).performClick();
        assertEquals("2", count.getText().toString());
        single.findViewById(R.id.video_media_panel).performClick();
        ViewGroup pictures = single.findViewById(R.id.video_capture_list);
        assertTrue(pictures.isShown());
        assertEquals(2, pictures.getChildCount());
        // Child 1 is the second picture. A null drawable would mean its image was never set.
        assertTrue(((ImageView) pictures.getChildAt(1)).getDrawable() != null);
        single.findViewById(R.id.video_capture_close).performClick();
        Thread.sleep(600);
        // A finished recording takes the panel over; the toolbar takes a second tap only after 0.5 s.
        toolbar.findButton(PlayFunction.RECORD).performClick();
        // Two seconds of recording, which later show as the clip's SeekBar max of 2.
        PortalDriver.idle(java.time.Duration.ofSeconds(2));
        Thread.sleep(600);
        toolbar.findButton(PlayFunction.RECORD).performClick();
        // After the recording stops, the count text is empty because the panel now shows the clip
        // rather than a capture count.
        assertEquals("", count.getText().toString());
        // The panel opens the clip browser, which plays the 2 s clip and shares it.
        single.findViewById(R.id.video_media_panel).performClick();
        single.findViewById(R.id.video_record_play).performClick();
        PortalDriver.idle(java.time.Duration.ofSeconds(1));
        assertEquals(2, ((SeekBar) single.findViewById(R.id.video_record_progress)).getMax());
        single.findViewById(R.id.video_record_share).performClick();
        // Sharing starts a chooser Intent, which Robolectric holds as the next started activity.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(single).getNextStartedActivity().getAction());
        single.findViewById(R.id.video_record_close).performClick();
        single.finish();
        PortalDriver.idle(java.time.Duration.ofSeconds(1));

        // Select mode makes card taps add to the selection, so two taps give Play (2).
        main.findViewById(R.id.title_select_text).performClick();
        card(main, 0).performClick();
        card(main, 1).performClick();
        TextView play = main.findViewById(R.id.resource_play_text);
        assertEquals("Play (2)", play.getText().toString());
        play.performClick();
        Activity two = video(main);
        List<String> messages = windowMessages(two);
        assertEquals("", messages.get(0));
        // The second window must show a non-empty message, meaning its start failed. This is the
        // offline camera in the test's name.
        assertTrue(!messages.get(1).isEmpty());
        ViewGroup group = two.findViewById(R.id.video_window_group);
        View first = group.getChildAt(0);
        View second = group.getChildAt(1);
        // Positions are saved before the gestures: first is expected at left 0 and second at
        // secondLeft.
        int secondLeft = second.getLeft();
        Rect from = new Rect();
        Rect to = new Rect();
        // A finger held on one captured picture and moved to the next leaves the windows behind in place (H4).
        Toolbar twoToolbar = two.findViewById(R.id.video_toolbar);
        twoToolbar.findButton(PlayFunction.CAPTURE).performClick();
        Thread.sleep(600);
        twoToolbar.findButton(PlayFunction.CAPTURE).performClick();
        two.findViewById(R.id.video_media_panel).performClick();
        PortalDriver.settle();
        ViewGroup shots = two.findViewById(R.id.video_capture_list);
        shots.getChildAt(0).getGlobalVisibleRect(from);
        shots.getChildAt(1).getGlobalVisibleRect(to);
        // Down 20 px below the top of picture 0, held for 300 ms, then moved and lifted over
        // picture 1.
        touch(two, MotionEvent.ACTION_DOWN, from.centerX(), from.top + 20);
        PortalDriver.idle(java.time.Duration.ofMillis(300));
        touch(two, MotionEvent.ACTION_MOVE, to.centerX(), to.top + 20);
        touch(two, MotionEvent.ACTION_UP, to.centerX(), to.top + 20);
        PortalDriver.idle(java.time.Duration.ofSeconds(1));
        assertEquals(0, first.getLeft());
        assertEquals(secondLeft, second.getLeft());
        two.findViewById(R.id.video_capture_close).performClick();
        // A long press on the first window dragged onto the second swaps the two (H2).
        first.getGlobalVisibleRect(from);
        second.getGlobalVisibleRect(to);
        touch(two, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY());
        PortalDriver.idle(java.time.Duration.ofMillis(300));
        // The drag moves in four equal steps along x. For example, from centerX 320 to 960 it
        // passes 480, 640, 800 and 960.
        for (int i = 1; i <= 4; i++) {
            touch(two, MotionEvent.ACTION_MOVE, from.centerX() + (to.centerX() - from.centerX()) * i / 4, from.centerY());
        }
        touch(two, MotionEvent.ACTION_UP, to.centerX(), to.centerY());
        PortalDriver.idle(java.time.Duration.ofSeconds(1));
        // After the swap the two views have traded left positions.
        assertEquals(secondLeft, first.getLeft());
        assertEquals(0, second.getLeft());
        // The main activity is paused and resumed, and its title must read Select again
        // afterwards.
        PortalDriver.controller(main).pause().resume();
        assertEquals("Select", ((TextView) main.findViewById(R.id.title_select_text)).getText().toString());
    }
}
