package hik.common.os.acshdintegratemodule;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.hi.portal.PortalDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The access server's door tab and access record tab, driven as a person uses them (jobs C1-C4). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class AccessControlTest {

    private Activity main;

    @BeforeClass
    public static void site() {
        System.setProperty("site.file", "src/test/resources/sites/acs-doors.json");
    }

    @Before
    public void login() {
        main = PortalDriver.login("admin", "Abc12345");
        PortalDriver.settle();
    }

    /** The screen closes as Android closes it, so its presenters leave the app-wide notifiers. */
    @After
    public void close() {
        PortalDriver.controller(main).pause().stop().destroy();
    }

    /** C1: a sub-area picked in the area panel, then another site in the site picker, each reload the grid. */
    @Test
    public void areaAndSitePicksChangeTheGrid() {
        main.findViewById(R.id.logical_resource_filter_area_item).performClick();
        PortalDriver.settle();
        ListView areas = ((ViewGroup) main.findViewById(R.id.logical_resource_area_list)).getChildAt(0).findViewById(R.id.area_list);
        areas.performItemClick(areas.getChildAt(2), 2, 2);
        PortalDriver.settle();
        assertEquals("[Hall A Door]", cards(R.id.logical_resource_name_text).toString());
        assertEquals("Hall A", text(main, R.id.logical_resource_area_name_text));

        main.findViewById(R.id.title_center_layout).performClick();
        PortalDriver.settle();
        RecyclerView sites = main.findViewById(R.id.all_sites_list);
        sites.getChildAt(2).findViewById(R.id.site_item_layout).performClick();
        PortalDriver.settle();
        assertEquals("Depot", text(main, R.id.title_text));
        assertEquals("[Depot Door]", cards(R.id.logical_resource_name_text).toString());
    }

    /** C2: open from a door's card; the state the server pushes shows on the card. */
    @Test
    public void doorOpenedFromItsCardShowsItsNewState() {
        RecyclerView grid = main.findViewById(R.id.logical_resource_list);
        grid.getChildAt(1).findViewById(R.id.logical_resource_enter_open_text).performClick();
        PortalDriver.settle();
        assertEquals("Closed,Unlocked", cards(R.id.logical_resource_door_status_text).get(0));
    }

    private List<String> cards(int id) {
        RecyclerView grid = main.findViewById(R.id.logical_resource_list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View text = grid.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(((TextView) text).getText().toString());
            }
        }
        return texts;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
