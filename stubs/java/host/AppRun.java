package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the tablet that runs the app: starts it as Android would (the manifest's Application,
 * then its launcher activity), types the login given by -Dlogin=user:password@host:port as a person
 * would, follows the activities the app starts, taps the bottom tab at -Dtab (its position) and writes a
 * PNG of the last screen to -Dscreen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class AppRun {

    @Test
    public void run() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity activity = start(intent);
        String login = System.getProperty("login", "");
        if (!login.isEmpty()) {
            String[] parts = login.split("[:@]");
            type(activity, R.id.hi_portal_login_user, parts[0]);
            type(activity, R.id.hi_portal_login_password, parts[1]);
            type(activity, R.id.hi_portal_login_address, parts[2]);
            type(activity, R.id.hi_portal_login_port, parts[3]);
            ((CheckBox) activity.findViewById(R.id.hi_portal_login_agree)).setChecked(true);
            activity.findViewById(R.id.hi_portal_login_button).performClick();
            // The login runs on a background thread and answers on the main looper.
            for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                Thread.sleep(50);
                idle();
            }
        }
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
                next = shadowOf(activity).getNextStartedActivity()) {
            // The app's own screens; a library's helper screen (the permission prompt) stays behind.
            if (next.getComponent() != null && !next.getComponent().getClassName().startsWith("com.blankj.")) {
                activity = start(next);
            }
        }
        String tab = System.getProperty("tab", "");
        if (!tab.isEmpty()) {
            // A person taps the main screen's bottom tab at that position.
            ((TabLayout) activity.findViewById(R.id.main_tab)).getTabAt(Integer.parseInt(tab)).select();
            idle();
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screen", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen of " + activity.getClass().getName() + " written to " + file.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Each activity is built and resumed on its own, and the previous one is never paused or
        // stopped, unlike Android, which pauses the screen being covered.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Two seconds of the app's time, letting its background work answer meanwhile. */
    private static void idle() throws InterruptedException {
        // The looper clock moves 100 ms per step while the real thread sleeps only 20 ms, so
        // background threads get 0.4 s of wall time for every 2 s of app time, unlike a device,
        // where the two run together.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
