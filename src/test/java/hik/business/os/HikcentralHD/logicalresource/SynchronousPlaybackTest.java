/*
 * Drives the app from login through the alarm tab's play-all button into the video screen, then
 * checks synchronous playback across two windows. With window 1 selected, a tap on the middle of
 * the time bar moves window 1 away from window 0. Window 0 is then selected, synchronous mode is
 * turned on and play is paused. The shared time bar shows the selected window's time, so reading
 * it after each selection compares the two windows. Window 1 must be within 1.5 s of window 0 and
 * must stay still while paused. ResourceTabTest.site() prepares the site before any login.
 */
package hik.business.os.HikcentralHD.logicalresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.PortalDriver;
import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.constant.PlayFunction;
import hik.business.os.HikcentralHD.video.view.component.Toolbar;
import hik.business.os.HikcentralHD.video.view.component.window.SubWindow;
import hik.business.os.HikcentralHD.video.view.component.window.WindowGroup;
import hik.common.os.hikcentral.widget.timebar.TimeBarView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Synchronised playback (H3): an alarm's two cameras play from its time; in step, a window takes the start window's time and pause. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class SynchronousPlaybackTest {

    @BeforeClass
    public static void site() {
        ResourceTabTest.site();
    }

    @Test
    public void windowsInStepFollowTheStartWindow() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        ((TabLayout) main.findViewById(hik.business.hi.portal.R.id.main_tab)).getTabAt(2).select();
        // Play all waits for the first alarm's detail, which a loaded machine may bring later than one settle.
        android.widget.TextView source = main.findViewById(hik.business.os.alarmlog.hd.R.id.alarm_detail_alarm_resource_name_text);
        // Settles once unconditionally (i == 0), then up to four more times while the resource
        // name is still empty, so the loop stops after five settles even if the detail never fills
        // in.
        for (int i = 0; i < 5 && (i == 0 || source.getText().length() == 0); i++) {
            PortalDriver.settle();
        }
        main.findViewById(hik.business.os.alarmlog.hd.R.id.alarm_detail_play_all_button).performClick();
        Activity video = PortalDriver.next(main);
        WindowGroup group = video.findViewById(R.id.video_window_group);
        TimeBarView bar = video.findViewById(R.id.video_time_bar);
        Toolbar toolbar = video.findViewById(R.id.video_toolbar);
        PortalDriver.idle(Duration.ofSeconds(2));
        // Minutes between the wall clock and the bar's time, rounded. A bar 20 min 20 s behind
        // gives 1,220,000 / 60000 = 20.33, which rounds to 20.
        assertEquals(20, Math.round((System.currentTimeMillis() - bar.getTime()) / 60000.0));

        group.selectWindow((SubWindow) group.getChildAt(1));
        long t = SystemClock.uptimeMillis();
        // A lone ACTION_UP at the bar's horizontal middle acts as a tap while window 1 is
        // selected, so window 1 no longer shows window 0's time before sync is turned on.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 1, 0));
        PortalDriver.idle(Duration.ofSeconds(1));
        group.selectWindow((SubWindow) group.getChildAt(0));
        // Window 0 must be selected before SYNCHRONOUS is pressed. It is the start window whose
        // time and pause the other window is expected to take.
        toolbar.findButton(PlayFunction.SYNCHRONOUS).performClick();
        PortalDriver.idle(Duration.ofSeconds(1));
        toolbar.findButton(PlayFunction.PAUSE_AND_RESUME).performClick();
        PortalDriver.idle(Duration.ofSeconds(3));
        long paused = bar.getTime();
        group.selectWindow((SubWindow) group.getChildAt(1));
        long followed = bar.getTime();
        // 1500 ms allows for the gap between reading window 0 and reading window 1 after the
        // selection changes.
        assertTrue(Math.abs(paused - followed) < 1500);
        PortalDriver.idle(Duration.ofSeconds(3));
        // Three more seconds with an unchanged time show that window 1 is paused too, not merely
        // at the same moment once.
        assertEquals(followed, bar.getTime());
    }
}
