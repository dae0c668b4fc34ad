/*
 * Logs in against the old-video-server site and checks the bottom tab titles in order.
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

/** The menus after login on a video server older than V1.2: no investigation and no persons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class OldVideoServerMenuTest {

    @BeforeClass
    public static void site() {
        System.setProperty("site.file", "src/test/resources/sites/old-video-server.json");
    }

    @Test
    public void serverBeforeV12HasNoInvestigationOrPersonTab() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        // List equality checks order and length, so an extra tab such as Investigation fails the
        // test.
        assertEquals(Arrays.asList("Resource", "View", "Alarm", "Video Analysis"), PortalDriver.tabTitles(main));
    }
}
