/*
 * Drives the video-analysis reports screen under Robolectric and checks both what the site's BI
 * store received and what the camera picker shows. Each test logs in and opens a report page
 * through reports, then reaches list rows by their visible text with find and row. The first test
 * submits one report per period tab and compares each stored report's cameras, start and end with
 * day bounds from millis. The second checks that leaving the picker with Back restores the last
 * confirmed ticks.
 */
package hik.business.os.HikcentralHD.videoanalysis;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.PortalDriver;
import hik.business.os.HikcentralHD.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;

import standin.BiData;
import standin.StandIn;

/** The Video Analysis tab (job H18): a BI type's report over chosen cameras, for each period. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class VideoAnalysisTabTest {

    @Test
    public void peopleCountingReportCoversEachPeriod() {
        // Opens grid position 1; the reports stored below are expected to carry type 1.
        Activity reports = reports(1);

        reports.findViewById(R.id.reports_resource_text).performClick();
        PortalDriver.settle();
        // row climbs from the label up to the RecyclerView's item view, and that item view is what
        // gets clicked.
        row(find(reports.getWindow().getDecorView(), "Lobby Entrance")).performClick();
        row(find(reports.getWindow().getDecorView(), "Lobby Desk")).performClick();
        reports.findViewById(R.id.camera_site_selection_ok).performClick();

        LocalDate today = LocalDate.now();
        // Expected bounds in period-tab order: today, this week Monday to Sunday, this month and
        // this year. If today is a Wednesday, the week row runs from the Monday two days back to
        // the Sunday four days ahead.
        LocalDate[][] periods = {
            {today, today},
            {today.with(DayOfWeek.MONDAY), today.with(DayOfWeek.SUNDAY)},
            {today.withDayOfMonth(1), today.with(TemporalAdjusters.lastDayOfMonth())},
            {today.withDayOfYear(1), today.with(TemporalAdjusters.lastDayOfYear())}};
        ViewGroup periodTabs = reports.findViewById(R.id.reports_time_type_layout);
        // reports.get(i) assumes each Generate appends exactly one report, to a list that held
        // none before this test.
        for (int i = 0; i < periods.length; i++) {
            periodTabs.getChildAt(i).performClick();
            reports.findViewById(R.id.reports_generate_button).performClick();
            PortalDriver.settle();
            assertEquals("Submitted successfully", ShadowToast.getTextOfLatestToast());
            BiData.Report report = StandIn.get().site.bi.reports.get(i);
            assertEquals(1, report.type);
            // The two ticked cameras arrive as the ids "11" and "12", in that order.
            assertEquals(Arrays.asList("11", "12"), report.cameras);
            assertEquals(millis(periods[i][0]), report.start);
            // The end is the last whole second of the period: the next day's midnight minus 1000
            // ms, so a today-only period ends at 23:59:59.000 local time.
            assertEquals(millis(periods[i][1].plusDays(1)) - 1000, report.end);
        }
    }

    /** Back leaves the camera picker as it was last confirmed: a ticked camera keeps its ticked queue. */
    @Test
    public void backKeepsTheConfirmedQueues() {
        // Opens grid position 2; only the picker's state matters here, not the report type.
        Activity reports = reports(2);
        // The picker is found once and searched again after each reopening, so the test relies on
        // the same view instance being reused.
        View picker = reports.findViewById(R.id.camera_site_relative_layout);
        reports.findViewById(R.id.reports_resource_text).performClick();
        PortalDriver.settle();
        row(find(picker, "Lobby Desk")).performClick();
        PortalDriver.settle();
        reports.findViewById(R.id.camera_site_selection_ok).performClick();
        reports.findViewById(R.id.reports_resource_text).performClick();
        PortalDriver.settle();
        row(find(picker, "Lobby Desk")).performClick(); // unticked, with its queue, then left with Back
        PortalDriver.settle();
        // Back is taken from inside the picker's root view, dropping the unticking made since the
        // last OK.
        reports.findViewById(R.id.camera_site_rootView).findViewById(R.id.camera_site_back_image).performClick();
        PortalDriver.settle();
        reports.findViewById(R.id.reports_resource_text).performClick();
        PortalDriver.settle();
        // The label's parent is the queue's check item; a visible mark image means the queue is
        // still ticked.
        View queue = (View) find(picker, "Desk Queue").getParent();
        assertEquals(View.VISIBLE, queue.findViewById(R.id.common_check_item_mark_image).getVisibility());
    }

    /** The reports page of the tab's analysis type at the given position of its five. */
    private static Activity reports(int type) {
        Activity main = PortalDriver.login("admin", "Abc12345");
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(4).select();
        PortalDriver.settle();
        GridView grid = main.findViewById(R.id.analysistype_gridview);
        // The analysis-type grid on main tab 4 must offer exactly five types; type is passed as
        // the position and as the id of the clicked item.
        assertEquals(5, grid.getCount());
        grid.performItemClick(grid.getChildAt(type), type, type);
        Activity reports = PortalDriver.next(main);
        PortalDriver.settle();
        return reports;
    }

    private static long millis(LocalDate day) {
        // Midnight at the start of the day in the JVM's default zone, the same local-time basis
        // the stored bounds are compared against.
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static View row(View view) {
        // Precondition: the view lies inside a RecyclerView; the loop stops at the view whose
        // parent is the list, which is the list item.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static TextView find(View view, String text) {
        // Depth-first in child order; the first TextView whose text equals text exactly wins, and
        // null means there is none under view.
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
