/*
 * Acts as the module's application lifecycle hook. On creation it fetches the portal service
 * through the module manager and attaches a PortalEventListener, so login and logout events reach
 * this module. Every other lifecycle and notification callback is left empty. The class
 * annotations declare the module name and four menus, whose keys and images are parallel arrays
 * matched by index.
 */
package hik.common.os.acshdintegratemodule;

import android.content.res.Configuration;

import hik.business.hi.portal.api.PortalEntry;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;

import java.util.Map;

/**
 * Index i of menuKey, menuTabImage and menuImage describes the same menu, so entries must be added
 * or removed at the same position in all three arrays.
 */
@HiApplicationDelegateAnnotation
@HiModuleAnnotation(
        moduleName = "B_OS_ACSHDIntegrateModule",
        menuKey = {"acspad_resource", "acspad_accessrecord", "acspad_invertigation", "acspad_person"},
        menuTabImage = {"os_hchd_acs_tab_access_door_resource_selector", "os_hchd_acs_tab_access_log_selector", "os_hchd_acs_tab_investigation_selector", "os_hchd_acs_tab_resource_selector"},
        menuImage = {"os_hchd_acs_tab_access_door_resource_selector", "os_hchd_acs_tab_access_log_selector", "os_hchd_acs_tab_investigation_selector", "tab_video_selector"}
)

public class HikCentraACSlHDApplicationDelegate implements IHiApplicationDelegate {


    @Override
    public void onCreate() {
        // The listener is attached first, so the portal events that follow application creation
        // are observed.
        registerPortalListener();
        initialize();
    }

    @Override
    public void enterForeground() {

    }

    @Override
    public void enterBackground() {

    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void receiveRemoteNotification(boolean isFromDidFinishLaunchingWithOptions, Map<String, Object> userInfo) {

    }

    public void registerPortalListener() {
        // A new PortalEntry object is requested by interface, and the listener is added to that
        // instance.
        PortalEntry portal = HiModuleManager.getInstance().getNewObjectWithInterface(PortalEntry.class);
        portal.addPortalListener(new PortalEventListener());
    }

    private static void initialize() {
    }
}
