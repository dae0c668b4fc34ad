/*
 * Covers what happens when the server ends the session after login. In one test, the main activity
 * is stopped, the session is invalidated, and the activity is brought back to the foreground; the
 * test then checks that keepAlive works again and that no alert appeared. In the other test, the
 * session ends while the app is in front; the test checks the alert's text and that OK starts
 * LoginActivity. PortalDriver.idle advances the app's time between the steps.
 */
package hik.common.os.authbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import hik.business.hi.portal.PortalDriver;
import hik.business.hi.portal.login.LoginActivity;
import hik.common.os.auth.R;
import hik.common.os.xcfoundation.XCError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import standin.StandIn;

/** S7, S8: the session after login — keep-alive on return to the foreground, and the server ending it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class SessionTest {

    private static final int SESSION_INVALID = 200;

    @Test
    public void sessionEndedInTheBackgroundIsRenewedOnReturn() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        // The activity is paused and stopped before the session is ended, so the app is in the
        // background when it happens.
        PortalDriver.controller(main).pause().stop();
        StandIn.get().invalidateSession(SESSION_INVALID);
        PortalDriver.idle(Duration.ofSeconds(1));
        // Failing here shows that the session really is gone and that nothing renewed it while the
        // app was stopped.
        assertFalse(OSAUPortalService.keepAlive(new XCError()));

        PortalDriver.controller(main).start().resume();
        PortalDriver.idle(Duration.ofSeconds(2));

        // After returning to the foreground and two seconds of app time, the session works again
        // without any alert.
        assertTrue(OSAUPortalService.keepAlive(new XCError()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void sessionEndedByTheServerShowsTheAlertAndOkReturnsToLogin() {
        PortalDriver.login("admin", "Abc12345");
        StandIn.get().invalidateSession(SESSION_INVALID);
        PortalDriver.idle(Duration.ofSeconds(1));

        // With the app in front, the same invalidation produces an alert within a second.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.os_hcm_InvalidSession),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PortalDriver.idle(Duration.ofSeconds(1));

        // getNextStartedActivity takes the intent off the queue of started activities, so the
        // check sees the start caused by OK.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
