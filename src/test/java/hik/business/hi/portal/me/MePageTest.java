/*
 * Reaches the Me page from the title image on the main screen and checks the account it shows, the
 * settings rows, logout, and switching to another user. Logout must start the login screen from
 * the application context, finish the Me page and end the session, so that keepAlive fails
 * afterwards. Switching users goes through a second login screen. After that login, both the login
 * screen and the Me page must have finished, and resuming main must rebuild its six tabs. The Me
 * page opened afterwards must then show the new user. Both tests depend on PortalDriver's host and
 * port constants and on its tracking of started activities.
 */
package hik.business.hi.portal.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import hik.business.hi.portal.PortalDriver;
import hik.business.hi.portal.R;
import hik.business.hi.portal.login.LoginActivity;
import hik.common.os.authbusiness.OSAUPortalService;
import hik.common.os.xcfoundation.XCError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** S5: the Me page, reached from a module's title, with the account, the settings rows and logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class MePageTest {

    @Test
    public void mePageShowsTheAccountAndSettingsAndLogoutReturnsToLogin() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        // The title image's id belongs to the host app's resources, not the portal's, which is why
        // the fully qualified R is used.
        main.findViewById(hik.business.os.HikcentralHD.R.id.title_me_image).performClick();
        Activity me = PortalDriver.open(main, MeHDActivity.class.getName());

        // Server and port come from PortalDriver.HOST and PORT as typed at login, joined with a
        // colon.
        assertEquals("hcp.example.test:443", text(me, R.id.hi_portal_me_server));
        assertEquals("admin", text(me, R.id.hi_portal_me_username));

        me.findViewById(R.id.my_settings).performClick();
        PortalDriver.idle(Duration.ofSeconds(1));
        ViewGroup rows = me.findViewById(R.id.hi_portal_settings_container);
        // Opening settings must fill its container with at least one row; the exact rows are not
        // checked.
        assertTrue(rows.getChildCount() > 0);

        me.findViewById(R.id.my_account_manager).performClick();
        PortalDriver.idle(Duration.ofSeconds(1));
        me.findViewById(R.id.hi_portal_account_logout).performClick();
        PortalDriver.idle(Duration.ofSeconds(1));

        // The login screen is looked for on the application's shadow rather than the Me page's,
        // because logout is expected to start it from the application context.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(me.isFinishing());
        // A keep-alive on an empty XCError returns false once logged out, which shows the session
        // really ended.
        assertFalse(OSAUPortalService.keepAlive(new XCError()));
    }

    @Test
    public void loginAsAnotherUserClosesTheMePageAndRebuildsTheTabs() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        main.findViewById(hik.business.os.HikcentralHD.R.id.title_me_image).performClick();
        Activity me = PortalDriver.open(main, MeHDActivity.class.getName());
        me.findViewById(R.id.hi_portal_account_switch).performClick();
        // The second login screen is opened from the intent the Me page queued when switch was
        // pressed.
        Activity login = PortalDriver.open(me, LoginActivity.class.getName());
        PortalDriver.fill(login, "guard", "Guard123");
        PortalDriver.clickLogin(login);

        // A successful switch must close both the new login screen and the Me page, leaving main
        // on top.
        assertTrue(login.isFinishing());
        assertTrue(me.isFinishing());
        // Pausing and resuming main reproduces its return to the foreground; the tabs are checked
        // only after this and a second of looper time.
        PortalDriver.controller(main).pause().resume();
        PortalDriver.idle(Duration.ofSeconds(1));
        // The new user also gets six tabs, so the rebuild produced the full set.
        assertEquals(6, PortalDriver.tabTitles(main).size());
        main.findViewById(hik.business.os.HikcentralHD.R.id.title_me_image).performClick();
        // A fresh Me page must show the new user, not the old one.
        assertEquals("guard", text(PortalDriver.open(main, MeHDActivity.class.getName()), R.id.hi_portal_me_username));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
