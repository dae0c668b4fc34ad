/*
 * Robolectric tests that drive playback tagging through the portal test driver: log in, start
 * playback of the first resource card, tap the toolbar's tag button, then work the add-tag dialog
 * and its name editor, each found by fragment tag. The first test names a tag, saves it and finds
 * it again through the tag service; the second closes the name editor quickly and checks the add
 * dialog survives. Both rely on the site and time zone set once for the class.
 */
package hik.business.os.HikcentralHD.logicalresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import hik.business.hi.portal.PortalDriver;
import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.constant.PlayFunction;
import hik.business.os.HikcentralHD.video.view.component.Toolbar;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagService;
import hik.common.os.hcmvideobusiness.param.OSVTagResult;
import hik.common.os.hikcentral.widget.timebar.TimeBarView;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** A playback tag (H6): added from the playing window with a name edited in its own dialog, then found. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class TagTest {

    @BeforeClass
    public static void site() {
        // Reuses the resource tab tests' site setup before the default time zone is changed.
        ResourceTabTest.site();
        // Neither UTC nor UTC+8, so a dialog keeping either offset shows another time than the bar.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    private static Dialog dialog(Activity activity, String tag) {
        return dialog(activity, tag, Duration.ofSeconds(1));
    }

    /**
     * Lets queued work run for wait before looking the fragment up by tag; if no fragment has that
     * tag the lookup yields null and the cast value's getDialog throws, failing the test at this
     * point.
     */
    private static Dialog dialog(Activity activity, String tag, Duration wait) {
        PortalDriver.idle(wait);
        return ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Plays the first camera back and taps the toolbar's tag button: the video screen. */
    private static Activity tagThePlayback(Activity main) {
        // Settles so the resource cards exist before the first card's playback button is tapped.
        PortalDriver.settle();
        ResourceTabTest.card(main, 0).findViewById(R.id.resource_item_playback).performClick();
        Activity video = ResourceTabTest.video(main);
        ((Toolbar) video.findViewById(R.id.video_toolbar)).findButton(PlayFunction.TAG).performClick();
        return video;
    }

    @Test
    public void tagNamedInItsEditorIsAddedAndFound() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        Activity video = tagThePlayback(main);

        Dialog add = dialog(video, "add_tag");
        // The tag starts at the time the bar shows.
        String barTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                .format(new Date(((TimeBarView) video.findViewById(R.id.video_time_bar)).getTime()));
        // Minute precision with startsWith allows seconds or other text after the time, yet still
        // fails if the dialog shows the time in another zone's offset.
        assertTrue(((TextView) add.findViewById(R.id.tag_area_text)).getText().toString().startsWith(barTime));
        add.findViewById(R.id.tag_name_area).performClick();
        Dialog edit = dialog(video, "edit_tag_name");
        ((EditText) edit.findViewById(R.id.edit_name)).setText("Visitor");
        edit.findViewById(R.id.edit_tag_ok).performClick();
        // The editor writes the name back into the add dialog, which stays open and is checked
        // before saving.
        assertEquals("Visitor", ((TextView) add.findViewById(R.id.tag_name_content)).getText().toString());
        add.findViewById(R.id.add_tag_down).performClick();
        PortalDriver.settle();
        assertEquals("Tag added.", ShadowToast.getTextOfLatestToast());

        ArrayList<OSVCameraEntity> cameras = new ArrayList<>();
        cameras.add((OSVCameraEntity) ResourceTabTest.resource(main, 0));
        // The query passes "Visit", only part of the saved name, and expects the newly added tag
        // as the first result.
        OSVTagResult found = OSVTagService.requestTagList(cameras, new XCTime(0, 0), new XCTime(Long.MAX_VALUE / 2, 0),
                0, "Visit", 0, 1, 20, new XCError());
        assertEquals("Visitor", found.getList().get(0).getName());
    }

    @Test
    public void theNameEditorClosedAtOnceLeavesTheTagDialogOpen() {
        Activity video = tagThePlayback(PortalDriver.login("admin", "Abc12345"));
        Dialog add = dialog(video, "add_tag");
        add.findViewById(R.id.tag_name_area).performClick();
        // Closed before the editor's delayed keyboard request runs.
        dialog(video, "edit_tag_name", Duration.ofMillis(100)).findViewById(R.id.edit_tag_cancel).performClick();
        // A full second after closing lets any delayed work posted by the editor run, so a late
        // effect on the add dialog would show in the check below.
        PortalDriver.idle(Duration.ofSeconds(1));
        assertTrue(add.isShowing());
    }
}
