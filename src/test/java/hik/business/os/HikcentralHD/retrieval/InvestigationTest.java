/*
 * Exercises the investigation tab: which search tiles the grid shows for the licences that are on,
 * and the video, access and vehicle searches with their filters, detail dialogs and follow-up
 * actions. Every test logs in again through grid(), which stores the main activity in the static
 * main for later helpers. search() opens a tile's page and searches with its default conditions.
 * rows() reads the result list as strings, and detail() taps a row and finds the dialog it opened.
 * dialog() walks every nested fragment for one of a given class, and pick() turns the time wheels
 * the way a swipe does.
 */
package hik.business.os.HikcentralHD.retrieval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.PortalDriver;
import hik.business.hi.portal.me.MeHDActivity;
import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.addVehicle.view.AddVehicleDialogFragment;
import hik.business.os.HikcentralHD.common.addVehicle.view.VehicleListDialogFragment;
import hik.business.os.HikcentralHD.retrieval.videosearch.view.TagInputDialogFragment;
import hik.business.os.HikcentralHD.video.VideoActivity;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.video.model.param.PlayParam;
import hik.business.os.HikcentralMobile.core.model.interfaces.ICamera;
import hik.common.os.acshdintegratemodule.retrieval.common.TimeFilterDialog;
import hik.common.os.acshdintegratemodule.widget.TimePickerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import standin.StandIn;

/** H9-H17: the investigation tab's grid and its searches, each with two records today and one the day before. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class InvestigationTest {

    @BeforeClass
    public static void site() {
        // Set once for the class before any test logs in; the fixture path goes through
        // TodaySite.of first.
        System.setProperty("site.file", TodaySite.of("src/test/resources/sites/investigation.json"));
    }

    /**
     * Shared between helpers. Every grid() call overwrites it, and search() and the licence test
     * read it, so it is only meaningful after grid() has run.
     */
    private static Activity main;

    private static GridView grid(String... licencesOff) {
        main = PortalDriver.login("admin", "Abc12345");
        for (String licence : licencesOff) {
            // Licences are switched off after login but before the tab is selected, so the grid is
            // built under the changed licences.
            StandIn.get().site.server.license.put(licence, false);
        }
        ((TabLayout) main.findViewById(hik.business.hi.portal.R.id.main_tab)).getTabAt(3).select();
        PortalDriver.settle();
        return main.findViewById(R.id.retrieval_gridview);
    }

    /** Taps the grid's tile at position and searches with the page's first conditions. */
    private static Activity search(int position) {
        GridView grid = grid();
        // The tile's view, position and id are passed, with the position used as the id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Activity page = PortalDriver.open(main, RetrievalActivity.class.getName());
        page.findViewById(R.id.search_button).performClick();
        PortalDriver.settle();
        return page;
    }

    private static List<String> rows(Activity page) {
        ListView list = page.findViewById(R.id.search_result_list);
        List<String> rows = new ArrayList<>();
        // String.valueOf turns each adapter item into its row text; a null item would become
        // "null".
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(String.valueOf(list.getItemAtPosition(i)));
        }
        return rows;
    }

    /** Taps result row i and returns the detail dialog it opened. */
    private static Dialog detail(Activity page, int i) {
        ListView list = page.findViewById(R.id.search_result_list);
        list.performItemClick(list.getChildAt(i), i, i);
        PortalDriver.settle();
        // Detail dialogs may belong to the search fragment's child manager or to the manager that
        // holds it. Both lists are searched, children first, and the first DialogFragment that has
        // a dialog wins.
        Fragment search = ((FragmentActivity) page).getSupportFragmentManager().findFragmentById(R.id.search_fragment_layout);
        List<Fragment> shown = new ArrayList<>(search.getChildFragmentManager().getFragments());
        shown.addAll(search.getFragmentManager().getFragments());
        for (Fragment f : shown) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog();
            }
        }
        // Reached when neither manager holds a DialogFragment with a dialog, for example when the
        // tap opened nothing.
        throw new AssertionError("no detail");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void gridFollowsTheLicenceAndMeOpensTheMePage() {
        // With these three licences off, only the two tiles asserted below remain, in that order.
        GridView grid = grid("archive", "facialMatch", "anpr");
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            tiles.add(((TextView) grid.getChildAt(i).findViewById(R.id.retrieval_item_tv)).getText().toString());
        }
        assertEquals(Arrays.asList("Video search", "Identity access search"), tiles);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Activity page = PortalDriver.open(main, RetrievalActivity.class.getName());
        assertEquals("Identity access search", ((TextView) page.findViewById(R.id.search_title)).getText().toString());

        // Keeps the last RetrievalMainTabFragment among the main activity's fragments. If there is
        // none, tab stays null and the next call throws.
        RetrievalMainTabFragment tab = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            tab = f instanceof RetrievalMainTabFragment ? (RetrievalMainTabFragment) f : tab;
        }
        tab.getTabView().findViewById(R.id.title_me_image).performClick();
        assertEquals(MeHDActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoSearchFindsTodaysTagsAndPlaysOneBack() {
        Activity page = search(0);
        // Only today's two tags are listed, not the one from the day before. Name and camera are
        // joined by two spaces.
        assertEquals(Arrays.asList("Delivery  Gate", "Delivery late  Yard"), rows(page));
        // The time row offers the presets of the other pages, this week included.
        page.findViewById(R.id.time).performClick();
        PortalDriver.settle();
        Dialog time = dialog(page, TimeFilterDialog.class);
        assertTrue(time.findViewById(R.id.time_filter_current_week_row).isShown());
        time.findViewById(R.id.time_filter_ok_button).performClick();
        page.findViewById(R.id.video_search_tag_name).performClick();
        PortalDriver.settle();
        Dialog name = dialog(page, TagInputDialogFragment.class);
        ((EditText) name.findViewById(R.id.tag_name_input)).setText("LATE");
        name.findViewById(R.id.tag_input_ok_text).performClick();
        PortalDriver.settle();
        assertEquals("LATE", ((TextView) page.findViewById(R.id.video_search_tag_name).findViewById(R.id.filter_item_value)).getText().toString());
        page.findViewById(R.id.search_button).performClick();
        PortalDriver.settle();
        assertEquals(Arrays.asList("Delivery late  Yard"), rows(page));

        Dialog detail = detail(page, 0);
        assertEquals("Delivery late", text(detail, R.id.tag_detail_name_text));
        assertEquals("Yard", text(detail, R.id.vca_result_camera_name_text));
        detail.findViewById(R.id.tag_result_related_video_layout).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        // The related-video tap leaves its PlayParam in SessionStore under play_param, which is
        // read here instead of the started intent.
        PlayParam param = (PlayParam) SessionStore.getInstance().get("play_param");
        assertEquals("Yard", ((ICamera) param.getCameras().get(0)).getName());
        // at() builds today's 10:00 and 10:02 in the default zone, the span the played tag must
        // cover.
        assertEquals(at(10, 0), param.getStartTime());
        assertEquals(at(10, 2), param.getEndTime());
    }

    @Test
    public void vehicleSearchFindsTodaysLogsAndShowsOne() {
        Activity page = search(3);
        // All three of today's vehicle logs are listed, each as plate, type and colour joined by
        // two spaces.
        assertEquals(Arrays.asList("AB1234  Car  Black", "AB5678  Van  Red", "XY1111  Car  Red"), rows(page));
        Dialog detail = detail(page, 1);
        assertEquals("AB5678", text(detail, R.id.vehicle_log_plate_text));
    }

    @Test
    public void accessSearchFindsTodaysSwipesAndShowsOne() {
        Activity page = search(2);
        List<String> rows = rows(page);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).startsWith("Bo Chen  Office Reader"));
        assertTrue(rows.get(1).startsWith("Ann Lee  Office Reader"));
        Dialog detail = detail(page, 0);
        assertEquals("Bo Chen", text(detail, R.id.record_detail_person_text));
        assertEquals("Face", text(detail, R.id.record_detail_auth_text));
    }

    @Test
    public void vehicleFiltersNarrowTheLogsAndALogIsAddedToAList() {
        Activity page = search(3);
        page.findViewById(R.id.plate).performClick();
        // The plate row opens a plain AlertDialog, taken as the latest dialog. Its EditText is
        // found by walking the decor view.
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        // Lower-case "ab" combined with type item 1 below must leave a single row out of the
        // three.
        findEdit(input.getWindow().getDecorView()).setText("ab");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PortalDriver.settle();
        page.findViewById(R.id.vehicel_type).performClick();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        types.getListView().performItemClick(null, 1, 1);
        page.findViewById(R.id.search_button).performClick();
        PortalDriver.settle();
        assertEquals(Arrays.asList("AB1234  Car  Black"), rows(page));

        ListView list = page.findViewById(R.id.search_result_list);
        // The long-click listener is called directly because performItemClick covers only taps.
        // The long press opens the add-vehicle dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        PortalDriver.settle();
        Dialog add = dialog(page, AddVehicleDialogFragment.class);
        add.findViewById(R.id.add_vehicle_vehicle_list_name_text).performClick();
        PortalDriver.settle();
        ListView lists = dialog(page, VehicleListDialogFragment.class).findViewById(R.id.vehicle_param_list);
        lists.performItemClick(lists.getChildAt(0), 0, 0);
        add.findViewById(R.id.add_vehicle_save_text).performClick();
        PortalDriver.settle();
        // The plate must land in the site's first vehicle list, the one tapped at index 0.
        assertEquals(Arrays.asList("AB1234"), StandIn.get().site.vehicles.lists.get(0).plates);
    }

    @Test
    public void accessFiltersByResultAndPersonName() {
        Activity page = search(2);
        page.findViewById(R.id.certificationResults).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        page.findViewById(R.id.search_button).performClick();
        PortalDriver.settle();
        assertEquals(1, rows(page).size());
        assertTrue(rows(page).get(0).startsWith("Bo Chen"));

        page.findViewById(R.id.certificationResults).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        page.findViewById(R.id.name).performClick();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(input.getWindow().getDecorView()).setText("ann");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PortalDriver.settle();
        page.findViewById(R.id.search_button).performClick();
        PortalDriver.settle();
        assertEquals(1, rows(page).size());
        assertTrue(rows(page).get(0).startsWith("Ann Lee"));
    }

    @Test
    public void filterButtonBringsTheConditionsBackAfterASearch() {
        // Positions 0, 2 and 3 are the video, access and vehicle tiles. After each search the
        // conditions are hidden, and the filter image toggles them on and off.
        for (int position : new int[] {0, 2, 3}) {
            Activity page = search(position);
            View conditions = page.findViewById(R.id.search_condition_layout);
            assertEquals(View.GONE, conditions.getVisibility());
            page.findViewById(R.id.retrieval_fliter_image).performClick();
            assertEquals(View.VISIBLE, conditions.getVisibility());
            page.findViewById(R.id.retrieval_fliter_image).performClick();
            assertEquals(View.GONE, conditions.getVisibility());
        }
    }

    @Test
    public void accessSearchInACustomRange() {
        Activity page = search(2);
        page.findViewById(R.id.retrieval_fliter_image).performClick();
        page.findViewById(R.id.time).performClick();
        PortalDriver.settle();
        Dialog time = dialog(page, TimeFilterDialog.class);
        time.findViewById(R.id.time_filter_switcher).performClick();
        time.findViewById(R.id.time_filter_begin_time_button).performClick();
        pick(time, 8, 30);
        time.findViewById(R.id.time_filter_end_time_button).performClick();
        // An end of 8:00 before the begin of 8:30 pulls the begin back to 07:59, one minute before
        // the end. The end is then moved to 9:30 and the begin set to 8:30 again.
        pick(time, 8, 0);
        assertTrue(text(time, R.id.time_filter_begin_time).endsWith("07:59"));
        pick(time, 9, 30);
        time.findViewById(R.id.time_filter_begin_time_button).performClick();
        pick(time, 8, 30);
        time.findViewById(R.id.time_filter_ok_button).performClick();
        PortalDriver.settle();
        page.findViewById(R.id.search_button).performClick();
        PortalDriver.settle();
        // Only one of today's two swipes falls between 8:30 and 9:30.
        assertEquals(1, rows(page).size());
        assertTrue(rows(page).get(0).startsWith("Bo Chen"));
    }

    @Test
    public void accessSearchByAPersonOfTheList() {
        Activity page = search(2);
        page.findViewById(R.id.retrieval_fliter_image).performClick();
        page.findViewById(R.id.person_select_include).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        page.findViewById(R.id.search_button).performClick();
        PortalDriver.settle();
        assertEquals(1, rows(page).size());
        assertTrue(rows(page).get(0).startsWith("Ann Lee"));
    }

    /** Turns the time filter's hour and minute wheels to hour:minute, as a person's swipe does. */
    private static void pick(Dialog time, int hour, int minute) {
        TimePickerView picker = time.findViewById(R.id.time_filter_time_picker);
        // Children 3 and 4 of the picker are taken as the hour and minute wheels; the other wheels
        // are left unchanged.
        for (int i = 3; i < 5; i++) {
            NumberPicker wheel = (NumberPicker) picker.getChildAt(i);
            int old = wheel.getValue();
            wheel.setValue(i == 3 ? hour : minute);
            // NumberPicker.setValue does not notify the change listener, so the picker is told of
            // the change by hand with the old and new value.
            picker.onValueChange(wheel, old, wheel.getValue());
        }
    }

    /**
     * Depth-first search for the first EditText under view; returns null if there is none.
     */
    private static EditText findEdit(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText edit = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (edit != null) {
                    return edit;
                }
            }
        }
        return null;
    }

    /** The shown dialog of the given fragment class, anywhere under the page. */
    private static Dialog dialog(Activity page, Class<?> cls) {
        List<Fragment> all = new ArrayList<>(((FragmentActivity) page).getSupportFragmentManager().getFragments());
        // all grows while it is walked: each fragment's children are appended, so the loop reaches
        // every nested fragment without recursion. The first instance of cls is returned even if
        // its dialog is null.
        for (int i = 0; i < all.size(); i++) {
            if (cls.isInstance(all.get(i))) {
                return ((DialogFragment) all.get(i)).getDialog();
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Today at hour:minute:00.000 in the default zone; for example, at(10, 2) is 10:02 of the
     * current day.
     */
    private static long at(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
