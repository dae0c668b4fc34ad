/*
 * Drives the access server's door grid and access record tab through views, as a user would. Each
 * test logs in fresh, and the RxJava computation scheduler is routed to the main looper, so the
 * timers run on the app's clock and PortalDriver.idle can advance them. After each test the screen
 * is destroyed and the push subscription reset. Helpers read the grid's card texts, the record
 * list's event names and the area panel's rows.
 */
package hik.common.os.acshdintegratemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.PortalDriver;
import hik.business.os.HikcentralMobile.core.model.interfaces.MessageEvent;
import hik.common.os.acshdintegratemodule.access.messagelist.observable.RefreshObservable;
import hik.common.os.acshdintegratemodule.access.messagelist.view.SettingPopup;
import hik.common.os.acshdintegratemodule.access.subscribe.SubscribeManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import standin.CardSwipes;
import standin.StandIn;

/** The access server's door tab and access record tab, driven as a person uses them (jobs C1-C4). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class AccessControlTest {

    /**
     * Set by login before every test and closed by close after it.
     */
    private Activity main;

    @BeforeClass
    public static void site() {
        System.setProperty("site.file", "src/test/resources/sites/acs-doors.json");
    }

    @Before
    public void login() {
        main = PortalDriver.login("admin", "Abc12345");
        // The cards' timers (5 s wait for a state, 3 s toolbar, 10 s re-read) run on the app's clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        // Settling after the scheduler hook lets the grid's first load, already queued, reach the
        // views.
        PortalDriver.settle();
    }

    /** The screen closes as Android closes it and the push subscription ends as at logout, so no state outlives the test. */
    @After
    public void close() {
        // Without the destroy and the reset, the next test's login would meet the old screen's
        // listeners and subscription.
        PortalDriver.controller(main).pause().stop().destroy();
        SubscribeManager.getInstance().reset();
    }

    /** C1: a sub-area picked in the area panel, then (past select-all) a site found in the site picker, each reload the grid. */
    @Test
    public void areaAndSitePicksChangeTheGrid() {
        pickArea(0, 3); // Hall B, into its sub-areas
        pickArea(1, 2); // Bay 1
        assertEquals("[Bay Door]", cards(R.id.logical_resource_name_text).toString());
        // Reopens the area panel and goes back from the second level to the first.
        main.findViewById(R.id.logical_resource_filter_area_item).performClick();
        ((ViewGroup) main.findViewById(R.id.logical_resource_area_list)).getChildAt(1).findViewById(R.id.area_list_back_layout).performClick();
        pickArea(0, 2); // back on the first level: Hall A
        assertEquals("[Hall A Door]", cards(R.id.logical_resource_name_text).toString());
        assertEquals("Hall A", text(main, R.id.logical_resource_area_name_text));

        // Select mode, select all, then cancel, so the site picker is reached with nothing left
        // selected.
        main.findViewById(R.id.title_select_layout).performClick();
        main.findViewById(R.id.logical_resource_select_all_text).performClick();
        main.findViewById(R.id.title_cancel_layout).performClick();

        // The centre of the title opens the site picker, whose search input is then used.
        main.findViewById(R.id.title_center_layout).performClick();
        EditText input = main.findViewById(R.id.search_input);
        input.performClick();
        input.setText("dep");
        // Runs the search as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PortalDriver.settle();
        // One search so far gives one history entry.
        assertEquals(1, ((ListView) main.findViewById(R.id.search_history_list)).getAdapter().getCount());
        RecyclerView sites = main.findViewById(R.id.searched_site_list);
        // Child 1 is the first listed site.
        sites.getChildAt(1).findViewById(R.id.site_item_layout).performClick();
        PortalDriver.settle();
        assertEquals("Depot", text(main, R.id.title_text));
        assertEquals("[Depot Door]", cards(R.id.logical_resource_name_text).toString());
    }

    /** A door's status reads from its magnet and lock, unless it is offline or its status is not permitted; a failed command says why. */
    @Test
    public void doorStatusResolvesFromStateOnlineAndPermission() {
        // Without any area picked, the grid shows the first level's two doors.
        assertEquals("[Closed,Locked, Open,Unlocked]", cards(R.id.logical_resource_door_status_text).toString());
        pickArea(0, 3); // Hall B
        pickArea(1, 1); // All of Hall B
        assertEquals("[Old Door, Guest Door]", cards(R.id.logical_resource_name_text).toString());
        assertEquals("[Offline, Unknown]", cards(R.id.logical_resource_door_status_text).toString());
        RecyclerView grid = main.findViewById(R.id.logical_resource_list);
        // Child 0 of the grid is not a card (cards() lists two names for three or more children),
        // so child 2 is the second door.
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.logical_resource_no_permission).getVisibility());

        // A command to the offline door fails: its error shows and its card stops waiting.
        grid.getChildAt(1).findViewById(R.id.logical_resource_enter_open_text).performClick();
        // The command's failure arrives through queued work, so the toast and the spinner are read
        // after settling.
        PortalDriver.settle();
        assertEquals("Unknown error.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.door_status_loading).getVisibility());
    }

    /** C2: open from a door's card, remain open on a barrier's exit; the states the server pushes show on the cards. */
    @Test
    public void doorOpenedFromItsCardShowsItsNewState() {
        RecyclerView grid = main.findViewById(R.id.logical_resource_list);
        // Child 1 is the first card, whose status is cards().get(0).
        grid.getChildAt(1).findViewById(R.id.logical_resource_enter_open_text).performClick();
        PortalDriver.settle();
        assertEquals("Closed,Unlocked", cards(R.id.logical_resource_door_status_text).get(0));

        // Child 3 is the barrier card, read through its own barrier status view.
        View gate = grid.getChildAt(3);
        gate.findViewById(R.id.logical_resource_exit_door_lock_layout).performClick();
        gate.findViewById(R.id.logical_resource_exit_door_keep_open_layout).performClick();
        PortalDriver.settle();
        assertEquals("[Open]", cards(R.id.logical_resource_door_barrier_status_text).toString());
    }

    /** C2: while the push channel is down the grid re-reads the doors every 10 s. */
    @Test
    public void gridRereadsDoorsWhileThePushChannelIsDown() {
        StandIn server = StandIn.get();
        // Marks the push channel down; the settle lets the grid notice before the server's door
        // changes.
        server.connection(false);
        PortalDriver.settle();
        // The server's door changes with no push, so only the timed re-read can show it.
        server.site.doors.get(1).lock = 0;
        server.site.doors.get(1).magnet = 0;
        // Advances the app's clock by the full 10 s re-read period.
        PortalDriver.idle(Duration.ofSeconds(10));
        assertEquals("Closed,Locked", cards(R.id.logical_resource_door_status_text).get(1));
    }

    /** C3: doors and areas found by keyword; the keyword joins the history; a found area opens on its doors. */
    @Test
    public void searchFindsDoorsAndAreasWithHistory() {
        main.findViewById(R.id.title_search_layout).performClick();
        // The title's search opens a new activity, taken as the next one started from main.
        Activity search = PortalDriver.next(main);
        EditText input = search.findViewById(R.id.search_input);
        input.setText("a");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PortalDriver.settle();
        RecyclerView found = search.findViewById(R.id.searched_logical_resource_list);
        // Doors and barriers are read through different name views, so the keyword 'a' splits into
        // three doors and one barrier.
        assertEquals("[Main Door, Hall A Door, Bay Door]", cards(found, R.id.logical_resource_name_text).toString());
        assertEquals("[Car Gate]", cards(found, R.id.logical_resource_barrier_name_text).toString());
        assertEquals(1, ((ListView) search.findViewById(R.id.search_history_list)).getAdapter().getCount());

        TabLayout tabs = search.findViewById(R.id.resource_type_tab);
        // Tab 1 of the search screen lists areas.
        tabs.getTabAt(1).select();
        PortalDriver.settle();
        RecyclerView areas = search.findViewById(R.id.searched_area_list);
        // Child 1 is the first found area.
        areas.getChildAt(1).findViewById(R.id.logical_group_list_item_layout).performClick();
        Activity area = PortalDriver.next(search);
        PortalDriver.settle();
        assertEquals("Hall A", text(area, R.id.title_text));
        assertEquals("[Hall A Door]", cards(area.findViewById(R.id.logical_resource_list), R.id.logical_resource_name_text).toString());
        // No area matches: the area tab says so.
        input.setText("zzz");
        // The search screen's input is reused while the area screen is open over it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tabs.getTabAt(1).select();
        PortalDriver.settle();
        // The empty layout is a sibling of the area list, found through the list's parent.
        ViewGroup empty = ((View) areas.getParent()).findViewById(R.id.logical_resource_empty_layout);
        assertTrue(empty.isShown());
        assertEquals("No result found.", ((TextView) empty.getChildAt(0)).getText().toString());
    }

    /** C4: pushed card swipes list newest first with the card's holder; the source filter leaves out an unticked door. */
    @Test
    public void cardSwipesListNewestFirstAndFilterBySourceDoor() {
        // Only this swipe carries the second argument, and its row is the only one shown later
        // with a holder's name; the swipe passed null reads Unknown.
        CardSwipes.swipe("21", "1", "Granted", "card 1001");
        CardSwipes.swipe("22", null, "Denied", "card 1002");
        // records() settles before opening the tab, so the first two swipes have arrived; the
        // third arrives while the tab is open.
        ListView list = records();
        CardSwipes.swipe("23", null, "Granted by face", "gate");
        PortalDriver.settle();
        assertEquals("[Granted by face, Denied, Granted]", events(list).toString());
        // getView with a null convert view builds a fresh row for the item at that position.
        assertEquals("Unknown", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.person_name)).getText().toString());
        assertEquals("Anna Berg", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.person_name)).getText().toString());

        main.findViewById(R.id.alarm_fragment_filter_button).performClick();
        PortalDriver.settle();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView sources = filter.findViewById(R.id.list_type);
        // Unticking the third source row leaves out only the Denied swipe.
        sources.getChildAt(2).findViewById(R.id.source_layout).performClick();
        filter.findViewById(R.id.video_msg_filter_resource_ok_button).performClick();
        assertEquals("[Granted by face, Granted]", events(list).toString());

        // The event trigger button must raise the settings popup, not another popup.
        main.findViewById(R.id.alarm_fragment_event_trigger_button).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SettingPopup);
    }

    /** C4: a record's lock opens the door panel, whose unlock opens that door; its search opens on that door. */
    @Test
    public void recordOpensItsDoorPanelAndItsRelatedSearch() {
        CardSwipes.swipe("21", null, "Granted", "card 1001");
        ListView list = records();
        // Row 0 is the newest swipe.
        list.getChildAt(0).findViewById(R.id.lock_img).performClick();
        PortalDriver.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.video_door_root).getVisibility());
        List<Object> refreshes = new ArrayList<>();
        // Counts RefreshObservable notifications; the observer is removed straight after the
        // command so no later test sees it.
        Observer refresh = (o, arg) -> refreshes.add(o);
        RefreshObservable.getInstance().addObserver(refresh);
        main.findViewById(R.id.door_unlock).performClick();
        PortalDriver.settle();
        RefreshObservable.getInstance().deleteObserver(refresh);
        // A done command shows no error and asks the list to refresh.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, refreshes.size());
        ((TabLayout) main.findViewById(hik.business.hi.portal.R.id.main_tab)).getTabAt(0).select();
        PortalDriver.settle();
        // Back on the door tab, the first card shows that the unlock reached the server's door.
        assertEquals("Closed,Unlocked", cards(R.id.logical_resource_door_status_text).get(0));

        ((TabLayout) main.findViewById(hik.business.hi.portal.R.id.main_tab)).getTabAt(1).select();
        // The list found earlier is still in use after returning to the record tab.
        list.getChildAt(0).findViewById(R.id.search_img).performClick();
        Activity search = PortalDriver.next(main);
        // The search opens with the door already chosen, shown as Selected.
        assertEquals("Selected", text(search, R.id.access_control_door_name));
    }

    /** The live list keeps the newest 200 swipes: the oldest one goes first. */
    @Test
    public void recordListDropsItsOldestPastTwoHundred() {
        // i runs from 0 to 200 inclusive: 201 swipes.
        for (int i = 0; i <= 200; i++) {
            CardSwipes.swipe("21", null, "swipe " + i, "");
        }
        ListView list = records();
        assertEquals(200, list.getAdapter().getCount());
        // Newest first: item 0 is swipe 200 and item 199 is swipe 1, so swipe 0, the oldest, was
        // dropped.
        assertEquals("swipe 200", ((MessageEvent) list.getAdapter().getItem(0)).getEventName());
        assertEquals("swipe 1", ((MessageEvent) list.getAdapter().getItem(199)).getEventName());
    }

    /** Taps the row at position (the list's header is 0) of the area panel's page at level, opening the panel when shut. */
    private void pickArea(int level, int position) {
        // The panel opens only when shut, so picks in a row stay in one panel.
        if (main.findViewById(R.id.logical_resource_area_select_layout).getVisibility() != View.VISIBLE) {
            main.findViewById(R.id.logical_resource_filter_area_item).performClick();
            PortalDriver.settle();
        }
        ListView areas = ((ViewGroup) main.findViewById(R.id.logical_resource_area_list)).getChildAt(level).findViewById(R.id.area_list);
        // The position also serves as the row id passed to the click.
        areas.performItemClick(areas.getChildAt(position), position, position);
        PortalDriver.settle();
    }

    /** The access record tab, opened after the swipes pushed so far have arrived. */
    private ListView records() {
        // Settling first lets every swipe pushed so far arrive before the tab is opened.
        PortalDriver.settle();
        ((TabLayout) main.findViewById(hik.business.hi.portal.R.id.main_tab)).getTabAt(1).select();
        PortalDriver.settle();
        return main.findViewById(R.id.message_list);
    }

    private static List<String> events(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((MessageEvent) list.getAdapter().getItem(i)).getEventName());
        }
        return names;
    }

    private List<String> cards(int id) {
        return cards(main.findViewById(R.id.logical_resource_list), id);
    }

    /**
     * Children without the view, such as the grid's leading row, are skipped, so list indices
     * differ from child indices.
     */
    private static List<String> cards(RecyclerView grid, int id) {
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
