/*
 * Robolectric test of the View tab: it opens the private views page and the favourites page in
 * turn and checks which cameras each hands to the video screen. Each page opens as a new activity
 * taken with PortalDriver.next and settled before it is read. The played helper reads the started
 * intent and the play list kept in the session, and find walks a view tree for a label to click.
 */
package hik.business.os.HikcentralHD.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.PortalDriver;
import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.VideoActivity;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.video.model.param.PlayParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The View tab (job H8): views and favourites of stubs/site.json open their cameras in the video screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class ViewTabTest {

    @Test
    public void viewsAndFavouritesPlayTheirCameras() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(1).select();
        PortalDriver.idle(Duration.ofSeconds(1));

        main.findViewById(R.id.view_tab_private_view_layout).performClick();
        Activity views = PortalDriver.next(main);
        PortalDriver.settle();
        ListView list = views.findViewById(R.id.view_detail_list);
        assertEquals(1, list.getCount());
        assertEquals("My Rounds", list.getItemAtPosition(0));
        // Playing a view passes all of its cameras, in this order, to one video screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("[Lobby Entrance, Parking Ramp, North Gate Camera]", played(views));

        main.findViewById(R.id.view_tab_favorite_layout).performClick();
        Activity favorites = PortalDriver.next(main);
        PortalDriver.settle();
        // Each type's tab shows its own tab view.
        assertNotNull(((TabLayout) favorites.findViewById(R.id.favorite_type_tab)).getTabAt(0).getCustomView());
        // Edit mode lets rows be picked; the row is clicked through the parent of its name label,
        // and the title then counts the pick as "Play( 1 )".
        favorites.findViewById(R.id.edit_img).performClick();
        ((View) find(favorites.findViewById(R.id.viewpager), "Lobby Entrance").getParent()).performClick();
        assertEquals("Play( 1 )", ((TextView) favorites.findViewById(R.id.title_play_text)).getText().toString());
        favorites.findViewById(R.id.title_play_layout).performClick();
        assertEquals("[Lobby Entrance]", played(favorites));
    }

    private static String played(Activity from) {
        // Checks that the next started activity is the video screen, then builds the names from
        // the play list stored in the session under "play_param", so a one-camera list gives
        // "[Lobby Entrance]".
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        List<String> names = new ArrayList<>();
        for (AlarmResource camera : ((PlayParam) SessionStore.getInstance().get("play_param")).getPlayList()) {
            names.add(camera.getName());
        }
        return names.toString();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals text
     * exactly, or null if none does, in which case the caller's getParent throws.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
