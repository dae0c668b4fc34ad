/*
 * Plays back the first resource card and checks the time bar. Over four idle seconds the bar must
 * advance by the play time scaled by the speed, stand still while paused, and jump to a seek
 * point. The played helper reads the bar's time before and after an idle and returns the
 * difference in whole seconds.
 */
package hik.business.os.HikcentralHD.logicalresource;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import hik.business.hi.portal.PortalDriver;
import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.constant.PlayFunction;
import hik.business.os.HikcentralHD.video.view.component.Toolbar;
import hik.common.os.hikcentral.widget.timebar.TimeBarView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Calendar;

/** Playback (H3) from the resource tab: the time bar follows the play time, its speed and pause, and seeks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class PlaybackTest {

    @BeforeClass
    public static void site() {
        ResourceTabTest.site();
    }

    private static long played(TimeBarView bar, int seconds) {
        long before = bar.getTime();
        PortalDriver.idle(Duration.ofSeconds(seconds));
        // Integer division drops part seconds, so 8.9 s of footage counts as 8.
        return (bar.getTime() - before) / 1000;
    }

    @Test
    public void timeBarFollowsSpeedAndPauseAndSeeks() throws InterruptedException {
        Activity main = PortalDriver.login("admin", "Abc12345");
        PortalDriver.settle();
        ResourceTabTest.card(main, 0).findViewById(R.id.resource_item_playback).performClick();
        Activity video = ResourceTabTest.video(main);
        TimeBarView bar = video.findViewById(R.id.video_time_bar);
        Toolbar toolbar = video.findViewById(R.id.video_toolbar);

        assertEquals(4, played(bar, 4));
        toolbar.findButton(PlayFunction.SPEED).performClick();
        // One tap on the speed button doubles the rate, so 4 s of idle gives 8 s of footage.
        assertEquals(8, played(bar, 4));
        // The speed steps on from 4x to a quarter.
        Thread.sleep(600);
        toolbar.findButton(PlayFunction.SPEED).performClick();
        Thread.sleep(600);
        toolbar.findButton(PlayFunction.SPEED).performClick();
        // Two more taps pass 4x and land on a quarter speed, so 4 s of idle gives 1 s of footage.
        assertEquals(1, played(bar, 4));
        Thread.sleep(600);
        toolbar.findButton(PlayFunction.PAUSE_AND_RESUME).performClick();
        assertEquals(0, played(bar, 4));

        long t = SystemClock.uptimeMillis();
        // An ACTION_UP at half the bar's width seeks to the middle of the bar, where the hour is
        // expected to be 12.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 1, 0));
        PortalDriver.idle(Duration.ofSeconds(1));
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(bar.getTime());
        assertEquals(12, time.get(Calendar.HOUR_OF_DAY));
        // A seek plays at normal speed again.
        assertEquals(4, played(bar, 4));

        // A seek at or past the recording's end goes 5 s before it, so there is still footage.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth(), 1, 0));
        // The touch reuses the earlier time t. Adding the 5 s back must give 23:59:59, so the seek
        // itself landed at 23:59:54.
        time.setTimeInMillis(bar.getTime() + 5000);
        assertEquals(23 * 60 + 59, time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE));
        assertEquals(59, time.get(Calendar.SECOND));
    }
}
