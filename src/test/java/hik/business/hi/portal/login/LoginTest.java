/*
 * Covers app start, the login form and the EULA page against the stub video server, using
 * PortalDriver to type and click. A good login must open the main screen with six tabs, in a fixed
 * order. A wrong password must show the authentication module's error text and start nothing. An
 * empty password must be refused with a message naming the password field. The EULA link must load
 * an English page from the app assets. Each test starts from a fresh launch, so the state of the
 * login form never carries from one test to the next.
 */
package hik.business.hi.portal.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import hik.business.hi.portal.PortalDriver;
import hik.business.hi.portal.R;
import hik.business.hi.portal.main.MainHDActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** S1–S3: the app's start, its agreement pages and the login, on the video server of stubs/site.json. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class LoginTest {

    @Test
    public void loginOpensTheMainScreenWithTheVideoServersTabs() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        assertTrue(main instanceof MainHDActivity);
        // The order matters: MainScreenTest takes index 2 as the Alarm tab.
        assertEquals(Arrays.asList("Resource", "View", "Alarm", "Investigation", "Video Analysis", "Person"),
                PortalDriver.tabTitles(main));
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() {
        LoginActivity login = PortalDriver.launch();
        PortalDriver.fill(login, "admin", "wrong");
        PortalDriver.clickLogin(login);
        // The text shown must come from the authentication module's string resources, and the null
        // check proves the login screen started no other activity.
        assertEquals(login.getString(hik.common.os.auth.R.string.os_hcm_PasswordError), PortalDriver.errorText(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity login = PortalDriver.launch();
        PortalDriver.fill(login, "admin", "");
        PortalDriver.clickLogin(login);
        // Only the ending is compared, so any prefix before the password field's label is
        // accepted.
        assertTrue(PortalDriver.errorText(login).endsWith(login.getString(R.string.hi_portal_kPassWord)));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theEulaOpensFromTheAssetsInEnglish() {
        LoginActivity login = PortalDriver.launch();
        login.findViewById(R.id.hi_portal_login_eula).performClick();
        // next takes the login screen's next started intent, which is expected to be the agreement
        // screen.
        Activity agreement = PortalDriver.next(login);
        WebView page = agreement.findViewById(R.id.hi_portal_agreement_web);
        // The page is read from the app's bundled assets rather than fetched from the server.
        assertEquals("file:///android_asset/EULA_EN_201907.htm", shadowOf(page).getLastLoadedUrl());
    }
}
