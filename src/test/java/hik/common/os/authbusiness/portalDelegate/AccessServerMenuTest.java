/*
 * Logs in against the access-server site and checks the bottom tab titles in order. The site
 * property is set in @BeforeClass so that it is in place before the login.
 */
package hik.common.os.authbusiness.portalDelegate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import hik.business.hi.portal.PortalDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The menus after login on an access-control server (type 3): the access tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class AccessServerMenuTest {

    @BeforeClass
    public static void site() {
        System.setProperty("site.file", "src/test/resources/sites/access-server.json");
    }

    @Test
    public void accessServerGetsTheAccessTabsInItsOrder() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        // List equality checks order and length, so a missing, extra or reordered tab fails the
        // test.
        assertEquals(Arrays.asList("Resource", "Access Record", "Alarm", "Investigation"), PortalDriver.tabTitles(main));
    }
}
