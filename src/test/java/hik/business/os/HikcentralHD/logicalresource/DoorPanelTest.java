/*
 * Plays the Lobby area's door and checks the door panel opened by its toolbar button: the panel
 * shows the door's state, and the open command changes it. Setup comes from ResourceTabTest.site.
 * Navigation uses that class's openArea, names, card, video and windowMessages helpers.
 */
package hik.business.os.HikcentralHD.logicalresource;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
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

import java.time.Duration;
import java.util.Arrays;

/** The door panel (H7) from a door's live view: its state, and a command that changes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class DoorPanelTest {

    @BeforeClass
    public static void site() {
        ResourceTabTest.site();
    }

    @Test
    public void doorPlaysItsCameraAndItsPanelOpensTheDoor() {
        Activity main = ResourceTabTest.openArea(PortalDriver.login("admin", "Abc12345"), "Lobby");
        ViewGroup types = main.findViewById(R.id.resource_type_layout);
        // Type tab index 2 narrows the list to doors. Two settle calls are made before the list is
        // read.
        types.getChildAt(2).performClick();
        PortalDriver.settle();
        PortalDriver.settle();
        assertEquals(Arrays.asList("Main Door"), ResourceTabTest.names(main));
        ResourceTabTest.card(main, 0).performClick();
        Activity video = ResourceTabTest.video(main);
        // A single empty message means one window whose start did not fail, so the door's camera
        // is playing.
        assertEquals(Arrays.asList(""), ResourceTabTest.windowMessages(video));

        ((Toolbar) video.findViewById(R.id.video_toolbar)).findButton(PlayFunction.DOOR).performClick();
        PortalDriver.idle(Duration.ofSeconds(1));
        // The panel is a DialogFragment found by the tag door_detail. Its views are looked up on
        // its Dialog, not on the activity.
        Dialog panel = ((DialogFragment) ((FragmentActivity) video).getSupportFragmentManager()
                .findFragmentByTag("door_detail")).getDialog();
        TextView status = panel.findViewById(R.id.video_door_status_text);
        assertEquals("Closed", status.getText().toString());
        panel.findViewById(R.id.video_door_open).performClick();
        PortalDriver.settle();
        // The same status view is read again, so the panel must update in place after the command.
        assertEquals("Open", status.getText().toString());
    }
}
