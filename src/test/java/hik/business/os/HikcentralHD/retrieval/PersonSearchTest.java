/*
 * Checks the person search page's modes against a site whose face matcher links each solid colour
 * to one person, so a picture is a bitmap filled with one of the colour constants. Before each
 * test the camera permission is granted and the page is opened from the investigation grid's tile
 * at position 1. takePicture returns a capture result through Robolectric, search() taps a search
 * button and reads a result list, and dialog() finds the showing dialog. The tests cover captured
 * and matched pictures, frequent appearances, archive files, and the two-picture authentication
 * with a follow-up file search.
 */
package hik.business.os.HikcentralHD.retrieval;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.PortalDriver;
import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.personsearch.constant.SecondSearchStatus;
import hik.business.os.HikcentralHD.video.VideoActivity;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.video.model.param.PlayParam;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import standin.Faces;

/** H12-H13: person search by a face picture taken with the camera (the site ties each face colour to a person). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class PersonSearchTest {

    private static final String ANN = "#d04040", BO = "#4060d0", CY = "#40b060";

    /**
     * Opened fresh by openPersonSearch before every test and used by all helpers.
     */
    private Activity page;

    @BeforeClass
    public static void site() {
        System.setProperty("site.file", TodaySite.of("src/test/resources/sites/investigation.json"));
    }

    @Before
    public void openPersonSearch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = PortalDriver.login("admin", "Abc12345");
        ((TabLayout) main.findViewById(hik.business.hi.portal.R.id.main_tab)).getTabAt(3).select();
        PortalDriver.settle();
        GridView grid = main.findViewById(R.id.retrieval_gridview);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        page = PortalDriver.open(main, RetrievalActivity.class.getName());
    }

    /** Picks a picture with the camera: a face of the colour given. */
    private void takePicture(int button, String color) {
        page.findViewById(button).performClick();
        PortalDriver.settle();
        dialog().findViewById(R.id.pick_by_camera_item).performClick();
        // Taken from the queue of activities started for a result, so the capture result can be
        // delivered back to the page.
        Intent capture = shadowOf(page).getNextStartedActivityForResult().intent;
        Bitmap face = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.parseColor(color));
        // The bitmap travels in the data extra, where a camera capture without an output uri
        // returns its thumbnail.
        shadowOf(page).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", face));
        PortalDriver.settle();
    }

    private Dialog dialog() {
        Dialog shown = null;
        List<Fragment> all = new ArrayList<>(((FragmentActivity) page).getSupportFragmentManager().getFragments());
        // Walks all nested fragments as a growing queue and keeps the last DialogFragment whose
        // dialog is showing, so the dialog found last in that order wins. Returns null when none
        // is showing.
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                shown = ((DialogFragment) f).getDialog();
            }
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return shown;
    }

    private List<String> search(int button, int list) {
        page.findViewById(button).performClick();
        PortalDriver.settle();
        ListView results = page.findViewById(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < results.getCount(); i++) {
            rows.add(String.valueOf(results.getItemAtPosition(i)));
        }
        return rows;
    }

    private void tapRow(int list, int i) {
        ListView results = page.findViewById(list);
        results.performItemClick(results.getChildAt(i), i, i);
        PortalDriver.settle();
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void capturedPicturesOfThePicturesPersonTodayPlayBackFromTheCapture() {
        takePicture(R.id.face_picture_add_image, ANN);
        List<String> rows = search(R.id.face_picture_search, R.id.face_picture_result_list);
        assertEquals(2, rows.size());
        // The first row must be a capture at the Gate camera with 100% similarity to the picture.
        assertEquals(true, rows.get(0).startsWith("Gate") && rows.get(0).endsWith("100%"));
        tapRow(R.id.face_picture_result_list, 0);
        Dialog detail = dialog();
        assertEquals("100%", text(detail.getWindow().getDecorView(), R.id.vca_result_similarity_text));
        detail.findViewById(R.id.vca_result_related_video_layout).performClick();
        assertEquals(VideoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        PlayParam param = (PlayParam) SessionStore.getInstance().get("play_param");
        // Playback starts at the capture: the play time's stamp equals the start time, and its
        // offset is the default zone's offset at that instant.
        assertEquals(param.getStartTime(), param.getPlayTime().timeStamp);
        assertEquals(TimeZone.getDefault().getOffset(param.getStartTime()), param.getPlayTime().timeOffset);
    }

    @Test
    public void matchedPicturesAndFrequentlyAppearingPersons() {
        page.findViewById(R.id.face_picture_type_matched).performClick();
        List<String> rows = search(R.id.face_picture_search, R.id.face_picture_result_list);
        assertEquals(2, rows.size());
        assertEquals(true, rows.get(0).startsWith("Bo Chen  Yard"));
        tapRow(R.id.face_picture_result_list, 0);
        assertEquals("Bo Chen", text(dialog().getWindow().getDecorView(), R.id.matched_detail_person_name));
        dialog().findViewById(R.id.matched_detail_person_name).performClick();
        Activity person = PortalDriver.next(page);
        assertEquals("Bo Chen", text(person.getWindow().getDecorView(), R.id.matched_person_name));
        assertEquals(1, ((ListView) person.findViewById(R.id.matched_person_list)).getCount());
        // The person screen is closed and the detail dismissed so the next mode starts from the
        // bare page.
        person.finish();
        dialog().dismiss();

        page.findViewById(R.id.face_picture_type_frequently).performClick();
        ((SeekBar) page.findViewById(R.id.face_picture_threshold_seekbar)).setProgress(2);
        assertEquals(Arrays.asList("Gate  2 Times"), search(R.id.face_picture_search, R.id.face_picture_result_list));
        tapRow(R.id.face_picture_result_list, 0);
        Activity detail = PortalDriver.next(page);
        assertEquals(2, ((ListView) detail.findViewById(R.id.frequently_detail_list)).getCount());
    }

    @Test
    public void matchedPicturesOfTheChosenFaceGroupOnly() {
        page.findViewById(R.id.face_picture_type_matched).performClick();
        page.findViewById(R.id.face_picture_group).performClick();
        PortalDriver.settle();
        AlertDialog groups = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first group is checked and confirmed, which must leave a single matched row.
        groups.getListView().performItemClick(groups.getListView().getChildAt(0), 0, 0);
        groups.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PortalDriver.settle();
        List<String> rows = search(R.id.face_picture_search, R.id.face_picture_result_list);
        assertEquals(1, rows.size());
        assertEquals(true, rows.get(0).startsWith("Bo Chen  Yard"));
    }

    @Test
    public void archiveFileOfThePicturesPersonWithItsRecords() {
        ((ViewPager) page.findViewById(R.id.person_search_pager)).setCurrentItem(1);
        PortalDriver.settle();
        takePicture(R.id.file_search_add_image, BO);
        assertEquals(Arrays.asList("Bo Chen  100%"), search(R.id.file_search_search, R.id.file_search_result_list));
        tapRow(R.id.file_search_result_list, 0);
        Activity file = PortalDriver.next(page);
        PortalDriver.settle();
        assertEquals("Bo Chen", text(file.getWindow().getDecorView(), R.id.file_detail_name));
        assertEquals(1, ((ListView) file.findViewById(R.id.file_detail_record_list)).getCount());
        file.findViewById(R.id.file_detail_reveal_all).performClick();
        Activity all = PortalDriver.next(file);
        PortalDriver.settle();
        assertEquals(1, ((ListView) all.findViewById(R.id.revealall_list)).getCount());
    }

    @Test
    public void authenticationComparesTwoPicturesAndSearchesFilesWithTheSecond() {
        ((ViewPager) page.findViewById(R.id.person_search_pager)).setCurrentItem(2);
        PortalDriver.settle();
        // The picture mode is chosen before both pictures are taken.
        page.findViewById(R.id.picture_icon).performClick();
        takePicture(R.id.captured_param_add_image, ANN);
        takePicture(R.id.captured_param_add_image2, BO);
        page.findViewById(R.id.authentication_search_text).performClick();
        PortalDriver.settle();
        TextView similarity = similarityText(page.findViewById(R.id.authentication_result_list_bypicture));
        // Faces.similarity gives the site's score for the two colours, so the shown text must
        // equal it plus a percent sign.
        assertEquals(Faces.similarity(ANN, BO) + "%", similarity.getText().toString());

        ((ViewGroup) similarity.getParent()).getChildAt(0).performClick();
        PortalDriver.settle();
        ListView types = dialog().findViewById(R.id.type_list);
        for (int i = 0; i < types.getCount(); i++) {
            // Compares each list item with the File_Search constant and taps its row.
            if (types.getItemAtPosition(i) == SecondSearchStatus.File_Search) {
                types.performItemClick(types.getChildAt(i), i, i);
            }
        }
        PortalDriver.settle();
        ListView files = page.findViewById(R.id.file_search_result_list);
        // The follow-up file search used the second picture, so it must find the BO person at
        // 100%.
        assertEquals("Bo Chen  100%", files.getItemAtPosition(0));
    }

    @Test
    public void authenticationFindsThePicturesPersonInTheChosenFaceGroupOnly() {
        ((ViewPager) page.findViewById(R.id.person_search_pager)).setCurrentItem(2);
        PortalDriver.settle();
        page.findViewById(R.id.group_layout).performClick();
        PortalDriver.settle();
        AlertDialog groups = (AlertDialog) ShadowDialog.getLatestDialog();
        // The group at index 1 is chosen; the CY picture must then match its person at 100%.
        groups.getListView().performItemClick(groups.getListView().getChildAt(1), 1, 1);
        groups.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PortalDriver.settle();
        takePicture(R.id.captured_param_add_image, CY);
        page.findViewById(R.id.authentication_search_text).performClick();
        PortalDriver.settle();
        assertEquals("Cy Diaz  100%", similarityText(page.findViewById(R.id.authentication_result_list_byfacegroup)).getText().toString());
    }

    /**
     * Depth-first search for the first TextView whose text ends with "%"; returns null if there is
     * none.
     */
    private static TextView similarityText(android.view.View view) {
        if (view instanceof TextView && ((TextView) view).getText().toString().endsWith("%")) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = similarityText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
