/*
 * Logs in on a site with one door in the root area and reads the door grid's first card. Its name
 * and its status text, derived from the server's lock and policy, must come through the shared
 * layer unchanged.
 */
package hik.common.os.acshdintegratemodule;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.hi.portal.PortalDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The access module's door tab rests on the shared layer: the root area's doors come through the
 * core's paged model as the app's doors, whose state is derived from the server's lock and policy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class DoorGridTest {

    @BeforeClass
    public static void site() {
        System.setProperty("site.file", "src/test/resources/sites/access-server.json");
    }

    @Test
    public void rootAreasDoorShowsWithItsDerivedState() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        PortalDriver.settle();
        RecyclerView grid = main.findViewById(R.id.logical_resource_list);
        // findViewById returns the first match, so only the first card is read.
        TextView name = grid.findViewById(R.id.logical_resource_name_text);
        TextView status = grid.findViewById(R.id.logical_resource_door_status_text);
        assertEquals("Main Door", name.getText().toString());
        assertEquals("Closed,Locked", status.getText().toString());
    }
}
