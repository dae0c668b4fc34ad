/*
 * Checks what the host app adds around the portal login, driving screens through PortalDriver on a
 * landscape tablet configuration. The first test logs in, opens the guide activity that the login
 * started, and pages through it until it closes. The second test logs in, sends the main screen to
 * the background, and delivers a push message. It then checks that exactly one status-bar
 * notification appears and that it carries the message text. Both tests rely on PortalDriver to
 * run the app's main looper, so screens and notifications appear without real waiting.
 */
package com.hikvision.HikCentralHD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.hikvision.HikCentralHD.push.umeng.UPushUtils;

import hik.business.hi.portal.PortalDriver;
import hik.business.hi.portal.login.LoginActivity;
import hik.business.os.HikcentralHD.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/** S6 and S9: what the host adds around the login — the first-run guide and pushes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class HostFlowTest {

    @Test
    public void loginOnAVideoServerOpensTheGuideWhichTheLastNextCloses() {
        LoginActivity login = PortalDriver.launch();
        PortalDriver.fill(login, "admin", "Abc12345");
        PortalDriver.clickLogin(login);
        // The guide is found by class name among the activities the login started; if none
        // matches, open returns null and the clicks below fail.
        Activity guide = PortalDriver.open(login, "hik.business.os.HikcentralHD.me.guide.GuideActivity");
        // The guide must finish by the fourth press of its next button; a guide with more pages
        // would make this assertion fail.
        for (int page = 0; page < 4; page++) {
            guide.findViewById(R.id.guide_activity_next_button).performClick();
        }
        assertTrue(guide.isFinishing());
    }

    @Test
    public void pushInTheBackgroundBecomesAStatusBarNotification() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        // Pausing and then stopping the main screen puts the app in the background before the push
        // arrives, which is the case under test.
        PortalDriver.controller(main).pause().stop();
        UPushUtils.onMessageReceived("Door 1 forced open", "{}", "");
        // One second of main-looper time lets any posted work that builds the notification run
        // before the manager is read.
        PortalDriver.idle(Duration.ofSeconds(1));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("Door 1 forced open", shadowOf(notifications.get(0)).getContentText().toString());
    }
}
