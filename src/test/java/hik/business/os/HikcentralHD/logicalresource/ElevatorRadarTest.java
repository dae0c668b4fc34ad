/*
 * Plays an elevator and then a radar from the Lobby area and checks the control each one's toolbar
 * offers. The elevator's floor panel changes a floor's access state. The radar button arms the
 * radar, and the button still shows it armed when the radar is reopened. Each video activity is
 * finished, followed by a one-second idle, before the next play.
 */
package hik.business.os.HikcentralHD.logicalresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import hik.business.hi.portal.PortalDriver;
import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.constant.PlayFunction;
import hik.business.os.HikcentralHD.video.view.component.Toolbar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** Elevator floor control and radar arm/disarm (H7) from the live view of an elevator and of a radar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class ElevatorRadarTest {

    @BeforeClass
    public static void site() {
        ResourceTabTest.site();
    }

    /**
     * type is the tab index in resource_type_layout: 3 gives the elevator here and 4 the radar.
     * The helper asserts that the list holds exactly the one named resource and that its single
     * window shows no message, then returns the video activity.
     */
    private static Activity play(Activity main, int type, String name) {
        ((ViewGroup) main.findViewById(R.id.resource_type_layout)).getChildAt(type).performClick();
        PortalDriver.settle();
        PortalDriver.settle();
        assertEquals(Arrays.asList(name), ResourceTabTest.names(main));
        ResourceTabTest.card(main, 0).performClick();
        Activity video = ResourceTabTest.video(main);
        assertEquals(Arrays.asList(""), ResourceTabTest.windowMessages(video));
        return video;
    }

    @Test
    public void elevatorPanelSetsAFloorAndRadarArms() {
        Activity main = ResourceTabTest.openArea(PortalDriver.login("admin", "Abc12345"), "Lobby");
        Activity video = play(main, 3, "Lift A");
        ((Toolbar) video.findViewById(R.id.video_toolbar)).findButton(PlayFunction.ELEVATOR_CONTROL).performClick();
        PortalDriver.settle();
        Dialog panel = ((DialogFragment) ((FragmentActivity) video).getSupportFragmentManager()
                .findFragmentByTag("elevator_control")).getDialog();
        ListView floors = panel.findViewById(R.id.elevator_control_floor_list);
        View f2 = floors.getChildAt(1);
        // Row 1 is the second floor, which must start as Access Forbidden.
        assertEquals("Access Forbidden", ((TextView) f2.findViewById(R.id.floor_item_state_text)).getText().toString());
        f2.findViewById(R.id.floor_item_layout).performClick();
        // After row 1's layout is tapped, its free-access action is looked up on the list's row 1
        // again. The three-second idle gives the new state time to reach the row before it is
        // read.
        floors.getChildAt(1).findViewById(R.id.floor_action_free_access_layout).performClick();
        PortalDriver.idle(Duration.ofSeconds(3));
        assertEquals("Free Access", ((TextView) floors.getChildAt(1).findViewById(R.id.floor_item_state_text)).getText().toString());
        video.finish();
        PortalDriver.idle(Duration.ofSeconds(1));

        video = play(main, 4, "Lobby Radar");
        View arm = ((Toolbar) video.findViewById(R.id.video_toolbar)).findButton(PlayFunction.RADAR_CONTROL);
        arm.performClick();
        PortalDriver.settle();
        // Arming is confirmed two ways: by the text of the latest toast and by the button's
        // selected state.
        assertEquals("Armed.", ShadowToast.getTextOfLatestToast());
        assertTrue(arm.isSelected());
        // Opened again, the armed radar's button shows it armed.
        video.finish();
        PortalDriver.idle(Duration.ofSeconds(1));
        // A new activity for the same radar must show the button selected, so the armed state
        // outlives the finished activity.
        video = play(main, 4, "Lobby Radar");
        assertTrue(((Toolbar) video.findViewById(R.id.video_toolbar)).findButton(PlayFunction.RADAR_CONTROL).isSelected());
    }
}
