/*
 * Drives the Investigation tab's search against the access-records site. Before each test it logs
 * in and selects the fourth bottom tab. Each test sets the filters through their dialogs: the door
 * picker, the time presets and the name input. It then presses search and counts the rows of the
 * XRecyclerView. Dialogs are reached by fragment tag, and the lookup also searches every
 * fragment's child manager, because these dialogs may be shown from a nested fragment rather than
 * from the activity.
 */
package hik.common.os.acshdintegratemodule.retrieval;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.PortalDriver;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The access server's Investigation tab: card swipes of the chosen doors in the chosen time range,
 * page by page, each with its detail (site: two persons' 22 swipes at the main door, 15 to 645
 * minutes old, and one at the back door).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class AccessControlSearchTest {

    private Activity main;

    @BeforeClass
    public static void site() {
        System.setProperty("site.file", "src/test/resources/sites/access-records.json");
    }

    @Before
    public void openTab() {
        main = PortalDriver.login("admin", "Abc12345");
        PortalDriver.settle();
        ((TabLayout) main.findViewById(hik.business.hi.portal.R.id.main_tab)).getTabAt(3).select();
        PortalDriver.settle();
    }

    @Test
    public void searchPagesThroughTheDoorsSwipesAndOpensOne() {
        pickMainDoor();
        pickTime(R.id.time_filter_last_7_days_button_layout);
        XRecyclerView list = search();
        // All 22 main-door swipes are at most 645 minutes old, so they all fall in the last 7
        // days, yet only 20 rows show: the first page.
        assertEquals(20, list.getAdapter().getItemCount());
        // Rows are newest first, so the first row's texts belong to the most recent swipe.
        assertEquals("Ben Cole[Authenticated]", text(list, R.id.search_general_text_view_1));
        assertEquals("Main Door", text(list, R.id.search_general_text_view_2));

        // Scrolling in Robolectric reports no scroll state, so the test reports IDLE itself to
        // make the list ask for the next page.
        list.scrollToPosition(20);
        PortalDriver.settle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        PortalDriver.settle();
        // The first page's 20 rows plus the remaining 2 give all 22.
        assertEquals(22, list.getAdapter().getItemCount());

        // findViewById on the list returns the first matching row container, which is the top row
        // once the list is back at position 0.
        list.scrollToPosition(0);
        PortalDriver.settle();
        list.findViewById(R.id.search_general_container).performClick();
        PortalDriver.settle();
        View detail = dialog("AccessControlDetailDialogFragment");
        assertEquals("102", text(detail, R.id.access_control_person_id_text_view));
        assertEquals("Reader In", text(detail, R.id.access_control_reader_name_text_view));
    }

    @Test
    public void aDoorIsRequiredAndTheTimeRangeAndNameBoundTheSwipes() {
        XRecyclerView list = search();
        // With no door chosen, the search shows the required-fields toast and leaves the list
        // empty.
        assertEquals(main.getString(R.string.os_hcm_PleaseEnterNecessary), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());

        pickMainDoor();
        // Of the main door's 22 swipes, 12 lie within the last 60 minutes.
        pickTime(R.id.time_filter_last_hour_button_layout);
        search();
        assertEquals(12, list.getAdapter().getItemCount());

        main.findViewById(R.id.access_control_person_name_layout).performClick();
        PortalDriver.settle();
        View name = dialog("InputNameDialogFragment");
        ((TextView) name.findViewById(R.id.access_control_input_name_edit_text)).setText("anna");
        name.findViewById(R.id.access_control_input_name_ok_button).performClick();
        PortalDriver.settle();
        // The chosen name is echoed in the filter row before the search runs.
        assertEquals("anna", ((TextView) main.findViewById(R.id.access_control_person_name)).getText().toString());
        search();
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void selectAllInTheDoorPickerPicksTheAreasDoors() {
        main.findViewById(R.id.access_control_door_name_layout).performClick();
        PortalDriver.settle();
        View picker = dialog("LogicalResourceDialogFragment");
        picker.findViewById(R.id.logical_resource_select_all_text).performClick();
        // Selecting all counts both doors of the area, the main door and the back door.
        assertEquals("Selected(2)", text(picker, R.id.logical_resource_title_text));
    }

    /**
     * The second test keeps the list from its first call across later searches, which holds while
     * the activity keeps the same recycler view.
     */
    private XRecyclerView search() {
        main.findViewById(R.id.access_control_search_button).performClick();
        PortalDriver.settle();
        return main.findViewById(R.id.access_control_recycler_view);
    }

    private void pickMainDoor() {
        main.findViewById(R.id.access_control_door_name_layout).performClick();
        PortalDriver.settle();
        View picker = dialog("LogicalResourceDialogFragment");
        // findViewById returns the first tile in the grid, which these tests treat as the main
        // door.
        picker.findViewById(R.id.logical_resource_grid_item_layout).performClick();
        picker.findViewById(R.id.logical_resource_select_ok_text).performClick();
        PortalDriver.settle();
    }

    /**
     * preset is the id of one of the time filter's preset layouts, such as the last hour or the
     * last 7 days.
     */
    private void pickTime(int preset) {
        main.findViewById(R.id.access_control_time_layout).performClick();
        PortalDriver.settle();
        View filter = dialog("TimeFilterDialogFragment");
        filter.findViewById(preset).performClick();
        filter.findViewById(R.id.time_filter_ok_button).performClick();
        PortalDriver.settle();
    }

    private View dialog(String tag) {
        // main must be an androidx FragmentActivity for this cast to succeed.
        DialogFragment dialog = find(((FragmentActivity) main).getSupportFragmentManager(), tag);
        return dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * Checks this manager's tag first, then recurses into each fragment's child manager
     * depth-first, returning the first match or null.
     */
    private static DialogFragment find(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            return (DialogFragment) fragment;
        }
        for (Fragment child : manager.getFragments()) {
            DialogFragment dialog = find(child.getChildFragmentManager(), tag);
            if (dialog != null) {
                return dialog;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
