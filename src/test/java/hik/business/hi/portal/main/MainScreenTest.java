/*
 * Exercises the main screen after a real login through PortalDriver. It checks that selecting a
 * tab shows that tab's fragment. It checks that starting the screen with a menu key selects the
 * matching tab in the new activity. It also checks that the alarm dot shows on its tab, and that
 * back must be pressed twice to leave. Fragments are told apart by their container id and
 * visibility, because the content area and the drawer hold fragments at the same time. The alarm
 * tab's index is fixed at 2, matching the tab order asserted in LoginTest.
 */
package hik.business.hi.portal.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.PortalDriver;
import hik.business.hi.portal.R;
import hik.business.os.alarmlog.hd.alarm.HDAlarmTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** S4: the main screen's tabs — switching, opening at a menu key, the alarm dot and leaving with back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class MainScreenTest {

    /**
     * Third tab in the order "Resource", "View", "Alarm".
     */
    private static final int ALARM_TAB = 2;

    @Test
    public void tabSwitchShowsItsFragmentAndAMenuKeyOpensAtItsTab() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        TabLayout tabs = main.findViewById(R.id.main_tab);
        tabs.getTabAt(ALARM_TAB).select();
        // The tab switch commits its fragment through the main looper, so time is advanced before
        // the shown fragment is read.
        PortalDriver.idle(Duration.ofSeconds(1));
        assertTrue(shownFragment(main) instanceof HDAlarmTabFragment);

        // The menu key "hcmpad_alarm" is expected to map to the alarm tab; the new activity is
        // then opened from the intent that main queued.
        MainActivity.startWithMenuKey(main, "hcmpad_alarm");
        Activity opened = PortalDriver.next(main);
        assertEquals(ALARM_TAB, ((TabLayout) opened.findViewById(R.id.main_tab)).getSelectedTabPosition());
    }

    @Test
    public void alarmDotShowsOnItsTabAndBackTwiceLeaves() {
        MainActivity main = (MainActivity) PortalDriver.login("admin", "Abc12345");
        TabLayout tabs = main.findViewById(R.id.main_tab);
        // The dot view is looked up inside the alarm tab's custom view, so this assertion concerns
        // that tab alone.
        View dot = tabs.getTabAt(ALARM_TAB).getCustomView().findViewById(R.id.img_tab_in);
        main.updateTabAlarm("hcmpad_alarm", true);
        assertEquals(View.VISIBLE, dot.getVisibility());

        // The first back press must only show the "click again" toast and keep the screen alive;
        // the second press must finish it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.hi_portal_kClickAgainExit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The tab's fragment shown in the content area (the drawer holds the Me fragment). */
    private static Fragment shownFragment(Activity main) {
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Both filters are needed: hidden tab fragments also sit in the content container, and
            // the Me fragment lives outside it.
            if (fragment.getId() == R.id.main_fragment_content && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
