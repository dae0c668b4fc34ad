/*
 * Supplies the framework with this module's menu entries, module name and package as fixed values.
 * They mirror the HiModuleAnnotation on the application delegate. The menu keys must also match
 * the keys that MenuDelegate switches on, or a menu entry gets no fragment or title.
 */
package hik.common.os.acshdintegratemodule;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供本模块的菜单信息、模块名和包名
 */
public class HiModuleInfo$$HiProxy implements IHiModuleInfoProxy {
    @Override
    public List<MenuProxyInfo> getMenuProxyInfoList() {
        List<MenuProxyInfo> menuProxyInfos = new ArrayList<>();
        // In every entry, the second argument equals the annotation's menuImage for that key and
        // the third equals its menuTabImage.
        menuProxyInfos.add(new MenuProxyInfo("acspad_resource", "os_hchd_acs_tab_access_door_resource_selector", "os_hchd_acs_tab_access_door_resource_selector"));
        menuProxyInfos.add(new MenuProxyInfo("acspad_accessrecord", "os_hchd_acs_tab_access_log_selector", "os_hchd_acs_tab_access_log_selector"));
        menuProxyInfos.add(new MenuProxyInfo("acspad_invertigation", "os_hchd_acs_tab_investigation_selector", "os_hchd_acs_tab_investigation_selector"));
        // This is the only entry whose two image names differ, so swapping the arguments would
        // change which image appears where.
        menuProxyInfos.add(new MenuProxyInfo("acspad_person", "tab_video_selector", "os_hchd_acs_tab_resource_selector"));
        return menuProxyInfos;
    }

    @Override
    public String getModuleName() {
        return "B_OS_ACSHDIntegrateModule";
    }

    @Override
    public String getModulePackage() {
        return "hik.common.os.acshdintegratemodule";
    }
}
