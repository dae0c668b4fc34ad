package hik.business.os.HikcentralHD.logicalresource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.hi.portal.PortalDriver;
import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.VideoActivity;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.common.os.acshdintegratemodule.map.MapActivity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The resource tab (H1) from the app's start: the login's root area, the area panel, the map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class ResourceTabTest {

    @BeforeClass
    public static void site() {
        System.setProperty("site.file", "src/test/resources/sites/resource-tab.json");
    }

    static Activity openParking(Activity main) {
        return openArea(main, "Parking");
    }

    /** The area panel, then the named area in it. */
    static Activity openArea(Activity main, String area) {
        PortalDriver.settle();
        main.findViewById(R.id.resource_area_text).performClick();
        PortalDriver.settle();
        ListView areas = ((ViewGroup) main.findViewById(R.id.resource_area_list)).getChildAt(0).findViewById(R.id.area_list);
        // Row 0 is the list's header; it holds no area.
        for (int i = 1; i < areas.getCount(); i++) {
            if (area.equals(((IArea) areas.getAdapter().getItem(i)).getName())) {
                areas.performItemClick(null, i, i);
            }
        }
        // The area's page loads on a thread of its own; its answer is awaited.
        TextView chosen = main.findViewById(R.id.resource_area_text);
        for (int i = 0; i < 20 && !area.equals(chosen.getText().toString()); i++) {
            PortalDriver.settle();
        }
        PortalDriver.settle();
        return main;
    }

    static List<String> names(Activity main) {
        RecyclerView list = main.findViewById(R.id.resource_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.resource_item_name)).getText().toString());
        }
        return names;
    }

    static View card(Activity main, int index) {
        return ((RecyclerView) main.findViewById(R.id.resource_list)).getChildAt(index);
    }

    /** The resource the card at index shows. */
    static Object resource(Activity main, int index) {
        main.findViewById(R.id.title_select_text).performClick();
        card(main, index).performClick();
        Object resource = hik.business.os.HikcentralMobile.logicalresource.selection.SelectionManager.getInstance().getSelected().get(0);
        main.findViewById(R.id.title_select_text).performClick();
        return resource;
    }

    static Activity video(Activity main) {
        PortalDriver.settle();
        Activity video = PortalDriver.open(main, VideoActivity.class.getName());
        PortalDriver.settle();
        return video;
    }

    /** The message each window shows: empty while it plays, the error when the start failed. */
    static List<String> windowMessages(Activity video) {
        ViewGroup group = video.findViewById(R.id.video_window_group);
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            ViewGroup window = (ViewGroup) group.getChildAt(i);
            for (int j = 0; j < window.getChildCount(); j++) {
                if (window.getChildAt(j) instanceof TextView) {
                    TextView text = (TextView) window.getChildAt(j);
                    messages.add(text.getVisibility() == View.VISIBLE ? text.getText().toString() : "");
                }
            }
        }
        return messages;
    }

    @Test
    public void areaSwitchListsItsResourcesAndTheMapOpensWithOne() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        PortalDriver.settle();
        assertEquals(Arrays.asList("Gate"), names(main));
        card(main, 0).findViewById(R.id.resource_item_map).performClick();
        assertEquals(MapActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Gate", ((IOSBLogicalResourceEntity) SessionStore.getInstance().get("logical_resource")).getName());

        openParking(main);
        assertEquals(Arrays.asList("Parking Ramp", "Parking Exit"), names(main));
    }
}
