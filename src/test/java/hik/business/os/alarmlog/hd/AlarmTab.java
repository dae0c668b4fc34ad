/*
 * Shared base for the alarm tests. It runs under Robolectric on an English, landscape 1280x800
 * configuration and picks the video site file before each class. Its helpers log in, select the
 * alarm tab, find the shown dialog, drag, click and read texts. Each helper that touches the UI
 * ends with PortalDriver.settle, so callers read views only after queued work has run.
 */
package hik.business.os.alarmlog.hd;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.PortalDriver;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The alarm tab of a video server, on a site with alarms today and on earlier days; one app start a class. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public abstract class AlarmTab {

    @BeforeClass
    public static void site() {
        System.setProperty("site.file", "src/test/resources/sites/alarms.json");
    }

    static Activity openTab() {
        return openTab(PortalDriver.login("admin", "Abc12345"));
    }

    /**
     * Index 2 is the alarm tab in the main tab bar's order.
     */
    static Activity openTab(Activity main) {
        ((TabLayout) main.findViewById(hik.business.hi.portal.R.id.main_tab)).getTabAt(2).select();
        PortalDriver.settle();
        return main;
    }

    /** The shown dialog's view (the acknowledge dialog ...). */
    static View dialog(Activity main) {
        // Walks the fragment tree breadth first: the copied list grows as each fragment's children
        // are appended, and the size check in the loop picks them up. The first DialogFragment's
        // decor view is returned, or null when no dialog is shown.
        List<Fragment> fragments = new ArrayList<>(((FragmentActivity) main).getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (f instanceof DialogFragment) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
            fragments.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** A finger put on the alarm list's top and drawn down by dy px, then lifted. */
    static void pull(Activity main, int dy) {
        int[] at = new int[2];
        main.findViewById(R.id.alarm_fragment_recycler_view).getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // Steps of 20 px: for dy 50 the offsets are 0 (DOWN), 20 (MOVE) and 40 (UP, since 60
        // passes 50), so the lift comes at the last step within dy. A dy under 20 sends only the
        // DOWN.
        for (int y = 0; y <= dy; y += 20) {
            int action = y == 0 ? MotionEvent.ACTION_DOWN : y + 20 > dy ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event is timed y ms after the start, 100 px in from the list's left edge and 10
            // px plus y below its top.
            main.dispatchTouchEvent(MotionEvent.obtain(t, t + y, action, at[0] + 100, at[1] + 10 + y, 0));
        }
        PortalDriver.settle();
    }

    static void click(View view) {
        view.performClick();
        PortalDriver.settle();
    }

    /** The names of the listed alarms, top down. */
    static List<String> names(Activity main) {
        // Only rows laid out now are read, and rows without a name view are skipped.
        RecyclerView list = main.findViewById(R.id.alarm_fragment_recycler_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.alarm_list_item_alarm_name_text_view);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
