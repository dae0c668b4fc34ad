/*
 * Robolectric tests of the e-map screen opened from a door's map button. Before each test the map
 * activity is opened and the JavaScript bridge registered as "mobileinterface" is taken from its
 * web view. Tests then call that bridge as the map page would, clicking icons by a JSON id and
 * type, and read the detail dialogs the app shows under fragment tags. Results are checked in
 * those dialogs, in the screen opened next, or in the site data held by StandIn.
 */
package hik.common.os.acshdintegratemodule.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.hi.portal.PortalDriver;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.business.MapJSInterface;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.MapData;
import standin.StandIn;

/**
 * The e-map opened from a door of the resource tab. No page script runs here, so the test calls
 * the app's bridge as the server's map page would, and the page's stand-in keeps what the app
 * asks of it (site: a door, a camera, an alarm input and a UVSS placed on e-map 1, one label).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class MapTest {

    private Activity map;
    private WebView page;
    private MapJSInterface bridge;

    @BeforeClass
    public static void site() {
        // Points the site.file property at the map site once, before any test logs in.
        System.setProperty("site.file", "src/test/resources/sites/map-site.json");
    }

    @Before
    public void openMapFromTheDoor() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        PortalDriver.settle();
        main.findViewById(R.id.logical_resource_map_image).performClick();
        map = PortalDriver.open(main, MapActivity.class.getName());
        PortalDriver.settle();
        page = map.findViewById(R.id.map_webview);
        // The bridge object the app registered on the web view, used in place of the page's own
        // script calls.
        bridge = (MapJSInterface) shadowOf(page).getJavascriptInterface("mobileinterface");
    }

    @Test
    public void theDoorsMapShowsItsDetailAndTakesANewLabel() {
        assertEquals("https://hcp.example.test:443/#/mobile/map", shadowOf(page).getLastLoadedUrl());
        // The app answers the map ID request by evaluating a script call that carries e-map 1, the
        // map the site places its resources on.
        bridge.onGetMapID();
        PortalDriver.settle();
        assertEquals("javascript:webinterface.signalMapID({\"mapID\":1})", shadowOf(page).getLastEvaluatedJavascript());

        // The type 4 icon opens the door detail and the type 6 icon the UVSS detail, as their
        // dialog tags show; each is dismissed before the next icon is clicked.
        View door = clickIcon("{\"id\":101,\"type\":4}", "fragment_door_detail");
        assertEquals("Closed, Locked", text(door, R.id.door_detail_status_text));
        assertEquals("Front entrance", text(door, R.id.door_detail_remark_text));
        dialog("fragment_door_detail").dismiss();
        View uvss = clickIcon("{\"id\":104,\"type\":6}", "fragment_uvss_detail");
        assertEquals("Scans at the gate", text(uvss, R.id.uvss_detail_remark_text));
        dialog("fragment_uvss_detail").dismiss();

        // The label button and then the create OK button place a label, whose edit dialog then
        // takes a name and content.
        map.findViewById(R.id.map_label_image).performClick();
        map.findViewById(R.id.map_label_create_ok_text).performClick();
        PortalDriver.settle();
        View edit = view(dialog("fragment_label_edit"));
        ((EditText) edit.findViewById(R.id.label_edit_name_input)).setText("Exit B");
        ((EditText) edit.findViewById(R.id.label_edit_content_input)).setText("Use in emergencies");
        edit.findViewById(R.id.label_edit_ok_text).performClick();
        PortalDriver.settle();
        // Index 1 is the label just added, after the site's one existing label; joining e-map,
        // name and description checks all three in one assertion, here "1 Exit B / Use in
        // emergencies".
        MapData.Label label = StandIn.get().site.map.labels.get(1);
        assertEquals("1 Exit B / Use in emergencies", label.emap + " " + label.name + " / " + label.describe);

        // The new label's stored id with type 8 reopens it as a label detail.
        View shown = clickIcon("{\"id\":" + label.id + ",\"type\":8}", "fragment_label_detail");
        assertEquals("Use in emergencies", text(shown, R.id.label_detail_content_text));
    }

    @Test
    public void theDoorsRecordsOpenTheSearchForThatDoor() {
        View door = clickIcon("{\"id\":101,\"type\":4}", "fragment_door_detail");
        door.findViewById(R.id.door_detail_records_text).performClick();
        PortalDriver.settle();
        // The records link leaves the map for the access search screen, preset to the door so its
        // name field shows the Selected string.
        Activity search = PortalDriver.open(map, "hik.common.os.acshdintegratemodule.retrieval.RetrievalActivity");
        assertEquals(map.getString(R.string.os_hcm_Selected), text(search.getWindow().getDecorView(), R.id.access_control_door_name));
        search.findViewById(R.id.access_control_search_button).performClick();
        PortalDriver.settle();
        RecyclerView rows = search.findViewById(R.id.access_control_recycler_view);
        // text finds the first view with that id under the list, so this checks the top row's
        // text.
        assertEquals("Anna Berg[Authenticated]", text(rows, R.id.search_general_text_view_1));
    }

    @Test
    public void theCameraSpotPlaysItsLiveView() {
        View camera = clickIcon("{\"id\":102,\"type\":0}", "fragment_camera_detail");
        camera.findViewById(R.id.resource_detail_video_play_image).performClick();
        PortalDriver.settle();
        // After play neither the failure layout nor the capture button is shown.
        assertFalse(camera.findViewById(R.id.resource_detail_video_failed_layout).isShown());
        assertFalse(camera.findViewById(R.id.resource_detail_video_capture_image).isShown());
    }

    /** The door control replaces the detail's hot spot in the session; a recreated screen closes the detail. */
    @Test
    public void theMapOutlivesARecreationAfterTheDoorControlOpened() {
        View door = clickIcon("{\"id\":101,\"type\":4}", "fragment_door_detail");
        door.findViewById(R.id.door_detail_operate_text).performClick();
        PortalDriver.settle();
        // Recreation rebuilds the activity after the door control opened; the rebuilt map must
        // come back without the door detail dialog.
        map = PortalDriver.controller(map).recreate().get();
        PortalDriver.settle();
        assertNull(dialog("fragment_door_detail"));
    }

    /**
     * Sends the icon JSON through the bridge, settles, and returns the root view of the dialog
     * shown under dialogTag.
     */
    private View clickIcon(String icon, String dialogTag) {
        bridge.onSendClickedIcon(icon);
        PortalDriver.settle();
        return view(dialog(dialogTag));
    }

    /**
     * Yields null when no fragment has the tag, which the recreation test checks for.
     */
    private DialogFragment dialog(String tag) {
        return (DialogFragment) ((FragmentActivity) map).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The decor view of the dialog's window, so findViewById reaches every view inside the dialog.
     */
    private static View view(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
