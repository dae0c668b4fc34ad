/*
 * Robolectric starts the Application named in the manifest. The test checks that it is
 * HiFrameworkApplication and that the menu manager then holds the menu keys of the modules the
 * assets list, in load order, read through HiModuleManagerTest.keys.
 */
package hik.common.hi.framework.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hik.common.hi.framework.menu.entity.HiMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's start: the Application loads the modules the assets name (one start a JVM). */
@RunWith(RobolectricTestRunner.class)
public class HiFrameworkStartTest {

    @Test
    public void startLoadsTheMenusOfTheModulesTheAssetsName() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HiFrameworkApplication);
        // The list's order is checked too, so reordering the assets' module list fails this.
        assertEquals(Arrays.asList("hcppad_resource", "hcppad_view", "hcppad_invertigation", "hcppad_videoanalysis",
                "hcppad_person", "hcmpad_alarm", "acspad_resource", "acspad_accessrecord", "acspad_invertigation",
                "acspad_person"), HiModuleManagerTest.keys(HiMenuManager.getInstance().getMenuArray()));
    }

}
