package hik.business.os.alarmlog.hd;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.PortalDriver;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.Alarms;
import standin.StandIn;

/** The alarm tab of a video server, on a site with alarms today and on earlier days. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class AlarmTabTest {

    @BeforeClass
    public static void site() {
        System.setProperty("site.file", "src/test/resources/sites/alarms.json");
    }

    static Activity openTab() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        ((TabLayout) main.findViewById(hik.business.hi.portal.R.id.main_tab)).getTabAt(2).select();
        PortalDriver.settle();
        return main;
    }

    /** The names of the listed alarms, top down. */
    static List<String> names(Activity main) {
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

    @Test
    public void todaysAlarmsListedFirstOpenedAndRefreshed() {
        Activity main = openTab();
        View title = main.findViewById(R.id.alarm_fragment_filter_button);
        View list = main.findViewById(R.id.alarm_fragment_recycler_view);
        assertEquals(true, title.getHeight() > 0 && list.getHeight() > title.getHeight());
        assertEquals(List.of("Gate Motion", "Fence Cut", "Gate Opened"), names(main));
        assertEquals("Gate Camera", text(main, R.id.alarm_detail_alarm_resource_name_text));

        Alarms.Rec rec = new Alarms.Rec();
        rec.id = "9";
        rec.name = "Gate Tamper";
        rec.minutesAgo = 0;
        StandIn.get().site.alarms.records.add(rec);
        ((XRecyclerView) list).refresh();
        PortalDriver.settle();
        assertEquals("Gate Tamper", names(main).get(0));
    }
}
