/*
 * Checks two services of the framework's managers. Filtering the menus by an ordered key list must
 * keep only the known keys, in the list's order. Looking up an interface must return one object
 * per implementing module, and a stack frame must be mapped to the module that holds its class.
 */
package hik.common.hi.framework.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hik.common.hi.framework.menu.entity.HiMenu;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HiModuleManagerTest {

    /**
     * Shared with HiFrameworkStartTest so both compare menus by key only.
     */
    static List<String> keys(List<HiMenu> menus) {
        List<String> keys = new ArrayList<>();
        for (HiMenu menu : menus) {
            keys.add(menu.getKey());
        }
        return keys;
    }

    @Test
    public void filterKeepsTheGivenKeysInTheirOrder() {
        // The unknown key is dropped, and the result follows the given order, not the load order.
        HiMenuManager.getInstance().filterMenusWithOrderedMenuKeys(Arrays.asList("hcmpad_alarm", "unknown", "hcppad_view"));
        assertEquals(Arrays.asList("hcmpad_alarm", "hcppad_view"), keys(HiMenuManager.getInstance().getMenuArray()));
        // The first kept menu keeps its own tab image after filtering.
        assertEquals("os_hchd_tab_alarm_selector", HiMenuManager.getInstance().getMenuArray().get(0).getTabImage());
    }

    @Test
    public void interfaceLookupFindsTheModulesImplementations() {
        List<IHiModuleInfoProxy> proxies = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiModuleInfoProxy.class);
        List<String> names = new ArrayList<>();
        for (IHiModuleInfoProxy proxy : proxies) {
            names.add(proxy.getModuleName());
        }
        // containsAll allows other modules to be present beyond the three named.
        assertTrue(names.containsAll(Arrays.asList("B_OS_HCPHDIntegrateModule", "b-os-alarmlog-hd", "B_OS_ACSHDIntegrateModule")));
        assertEquals("b-os-alarmlog-hd", HiModuleManager.getInstance().getCurrentModuleNameByStackTrace(
                new StackTraceElement("hik.business.os.alarmlog.hd.menu.HDMessageMenuDelegate", "m", null, 0)));
    }
}
