package hik.business.hi.portal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.login.LoginActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Drives the app as a person does, from its launcher; the server is the stand-in on stubs/site.json. */
public final class PortalDriver {

    /**
     * fill types these values into the login form, and MePageTest expects the Me page to show them
     * back as "hcp.example.test:443".
     */
    public static final String HOST = "hcp.example.test";
    public static final String PORT = "443";

    /**
     * Keyed by activity instance so that tests can get back the lifecycle of a screen the driver
     * started; idle removes an entry once its activity is finishing.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    private PortalDriver() {
    }

    /** The lifecycle of an activity the driver opened. */
    public static ActivityController<? extends Activity> controller(Activity activity) {
        return controllers.get(activity);
    }

    /** The launcher: its loading page, then after a second its login form. */
    public static LoginActivity launch() {
        // The app's background work runs in turn on the test's thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        return (LoginActivity) start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    public static void fill(Activity activity, String user, String password) {
        // All four fields are filled and the agreement box is ticked, so only the user and
        // password vary between tests.
        type(activity, R.id.hi_portal_login_address, HOST);
        type(activity, R.id.hi_portal_login_port, PORT);
        type(activity, R.id.hi_portal_login_user, user);
        type(activity, R.id.hi_portal_login_password, password);
        ((CheckBox) activity.findViewById(R.id.hi_portal_login_agree)).setChecked(true);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void clickLogin(Activity activity) {
        activity.findViewById(R.id.hi_portal_login_button).performClick();
        // Two seconds of looper time lets the login request answer and any activities it starts be
        // queued before the caller looks for them.
        idle(Duration.ofSeconds(2));
    }

    public static String errorText(Activity activity) {
        return ((TextView) activity.findViewById(R.id.hi_portal_login_error)).getText().toString();
    }

    /** Logs in from the launcher and opens the main screen the login started. */
    public static Activity login(String user, String password) {
        LoginActivity login = launch();
        fill(login, user, password);
        clickLogin(login);
        return open(login, "hik.business.hi.portal.main.MainHDActivity");
    }

    /** Opens the activity of the given class that the given one started, as Android would; null when none. */
    public static Activity open(Activity from, String className) {
        // Intents that do not match are taken from the queue and dropped, so a later next or open
        // on the same activity will not see them.
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null;
                intent = shadowOf(from).getNextStartedActivity()) {
            if (intent.getComponent().getClassName().equals(className)) {
                // The matching intent is built into a live activity by start, the same way a real
                // launch would run.
                return start(intent);
            }
        }
        return null;
    }

    /** Opens the last activity the given one started, as Android would; null when there is none. */
    public static Activity next(Activity from) {
        // Only one queued intent is consumed, whatever its class; if the queue is empty the result
        // is null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    private static Activity start(Intent intent) {
        try {
            // An unknown class name surfaces as an AssertionError, which fails the test instead of
            // forcing a checked exception on callers.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume and makes it visible; the
            // controller is recorded so that idle and controller can reach it later.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.put(controller.get(), controller);
            // One second of looper time lets the new screen's posted work and delayed steps run
            // before the caller inspects it.
            idle(Duration.ofSeconds(1));
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The titles of the main screen's bottom tabs. */
    public static List<String> tabTitles(Activity main) {
        TabLayout tabs = main.findViewById(R.id.main_tab);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Titles are read from the tv_tab text inside each tab's custom view, in tab order,
            // rather than from the tab's own text.
            View view = tabs.getTabAt(i).getCustomView();
            titles.add(((TextView) view.findViewById(R.id.tv_tab)).getText().toString());
        }
        return titles;
    }

    /** Two seconds of the app's time while its background tasks (AsyncTask) answer. */
    public static void settle() {
        // Twenty rounds of 100 ms looper time give 2 s of app time. The 20 ms real sleep after
        // each round gives background threads 400 ms of wall time in total to post their results.
        for (int i = 0; i < 20; i++) {
            idle(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper run; activities that finished meanwhile end as Android ends them. */
    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        // The values are copied first, because removing from the map while iterating it directly
        // would throw ConcurrentModificationException.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(controllers.values())) {
            if (controller.get().isFinishing()) {
                controllers.remove(controller.get());
                // A finishing activity is paused, stopped and destroyed in that order, which ends
                // its lifecycle the way the platform does.
                controller.pause().stop().destroy();
            }
        }
    }
}
