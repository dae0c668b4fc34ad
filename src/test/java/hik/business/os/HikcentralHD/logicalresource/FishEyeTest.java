/*
 * Turns on fisheye correction for the first window of a live view, drags across the gesture view
 * it adds, and checks the point handed to the player. Turning correction off must clear that point
 * and remove the view. The player is reached by reflection through the activity's controller
 * field, its getPlaybackController method and its osvPlayer field. The point is read from the
 * fecPoint field of the player's Robolectric shadow.
 */
package hik.business.os.HikcentralHD.logicalresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;

import hik.business.hi.portal.PortalDriver;
import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.constant.PlayFunction;
import hik.business.os.HikcentralHD.video.view.component.Toolbar;
import hik.business.os.HikcentralHD.video.view.component.window.FishEyeCorrectGestureView;
import hik.common.os.xcfoundation.XCPoint;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/** Fisheye correction (H5) on a live window: a drag turns the player's corrected view to the finger. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class FishEyeTest {

    @BeforeClass
    public static void site() {
        ResourceTabTest.site();
    }

    @Test
    public void dragTurnsTheCorrectedView() throws InterruptedException {
        Activity main = PortalDriver.login("admin", "Abc12345");
        PortalDriver.settle();
        ResourceTabTest.card(main, 0).performClick();
        Activity video = ResourceTabTest.video(main);
        Toolbar toolbar = video.findViewById(R.id.video_toolbar);
        ViewGroup window = (ViewGroup) ((ViewGroup) video.findViewById(R.id.video_window_group)).getChildAt(0);
        // These field and method names are looked up by string, so renaming any of them breaks the
        // test at run time, not at compile time.
        Object player = ReflectionHelpers.getField(ReflectionHelpers.<Object>callInstanceMethod(
                ReflectionHelpers.getField(video, "controller"), "getPlaybackController"), "osvPlayer");

        toolbar.findButton(PlayFunction.FISHEYE_CORRECTION).performClick();
        // Once correction is on, the gesture view is expected to be the window's last child.
        FishEyeCorrectGestureView gesture = (FishEyeCorrectGestureView) window.getChildAt(window.getChildCount() - 1);
        gesture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Down at (10, 10), then a move to (60, 40) at time 10. The point must equal the move's
        // coordinates exactly, with a delta of 0.
        gesture.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        XCPoint point = ReflectionHelpers.getField(Shadow.extract(player), "fecPoint");
        assertEquals(60f, point.x, 0f);
        assertEquals(40f, point.y, 0f);

        // Waits past the toolbar's tap window so the second tap turns correction off.
        Thread.sleep(600);
        toolbar.findButton(PlayFunction.FISHEYE_CORRECTION).performClick();
        assertNull(ReflectionHelpers.getField(Shadow.extract(player), "fecPoint"));
        // indexOfChild gives -1 for a view that is no longer in the window.
        assertEquals(-1, window.indexOfChild(gesture));
    }
}
