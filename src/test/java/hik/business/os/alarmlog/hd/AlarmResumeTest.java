/*
 * Changes the time-offset setting and sends the activity through pause and resume, as when the
 * user comes back to the tab. With alarms listed, the server time must then read as its earlier
 * text plus a UTC offset. After the yesterday filter has emptied the list, the same change must
 * leave the detail pane invisible.
 */
package hik.business.os.alarmlog.hd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import hik.business.hi.portal.PortalDriver;
import hik.business.os.HikcentralMobile.core.config.AppSettings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A9: back on the tab after the time-offset setting changed, the detail shows the time with its
 * offset; with no alarms listed the same change leaves the detail hidden.
 */
public class AlarmResumeTest extends AlarmTab {

    /**
     * The setting is changed while the activity is still running; only the pause and resume that
     * follow let the tab pick it up.
     */
    static void offsetChangedAndBack(Activity main, boolean enabled) {
        AppSettings.getInstance().setTimeOffsetEnabled(enabled);
        PortalDriver.controller(main).pause().resume();
        PortalDriver.settle();
    }

    @Test
    public void offsetChangeReRendersAlsoWithNoAlarms() {
        Activity main = openTab();
        String serverTime = text(main, R.id.alarm_detail_server_time_text);
        // Passing the negation flips whatever value is set; the regex needs the earlier text
        // followed by an offset such as (UTC+08:00), so the first flip must turn the offset on.
        offsetChangedAndBack(main, !AppSettings.getInstance().isTimeOffsetEnabled());
        assertEquals(true, text(main, R.id.alarm_detail_server_time_text).matches(serverTime + "\\(UTC[+-]\\d\\d:\\d\\d\\)"));

        click(main.findViewById(R.id.alarm_fragment_filter_button));
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The yesterday filter is what leaves no alarms listed, the case in which the detail pane
        // must stay hidden.
        click(filter.findViewById(R.id.alarm_filter_yesterday_button_layout));
        click(filter.findViewById(R.id.alarm_filter_ok_button));
        offsetChangedAndBack(main, !AppSettings.getInstance().isTimeOffsetEnabled());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.alarm_detail_layout).getVisibility());
    }
}
