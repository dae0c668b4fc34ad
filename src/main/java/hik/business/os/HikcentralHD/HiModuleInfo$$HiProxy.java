/*
 * Describes this module to the framework: its name, its Java package and its five tab menu
 * entries, each given as an identifier plus two selector resource names. The module name and
 * identifiers match HikCentralHDApplicationDelegate's annotation, the module name check in
 * HiItemViewDelegateImpl and the cases in HiMenuDelegateImpl.
 */
package hik.business.os.HikcentralHD;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.util.ArrayList;
import java.util.List;

public class HiModuleInfo$$HiProxy implements IHiModuleInfoProxy
{

    @Override
    public String getModuleName()
    {
        return "B_OS_HCPHDIntegrateModule";
    }

    @Override
    public List<MenuProxyInfo> getMenuProxyInfoList()
    {
        // Entries follow the annotation's menuKey order. The second argument repeats its menuImage
        // value and the third repeats its menuTabImage value, and the two differ only for
        // hcppad_resource.
        List<MenuProxyInfo> menuProxyInfos = new ArrayList<MenuProxyInfo>();
        menuProxyInfos.add(new MenuProxyInfo("hcppad_resource", "tab_video_selector", "os_hchd_tab_resource_selector"));
        menuProxyInfos.add(new MenuProxyInfo("hcppad_view", "os_hchd_tab_view_selector", "os_hchd_tab_view_selector"));
        menuProxyInfos.add(new MenuProxyInfo("hcppad_invertigation", "os_hchd_tab_investigation_selector", "os_hchd_tab_investigation_selector"));
        menuProxyInfos.add(new MenuProxyInfo("hcppad_videoanalysis", "os_hchd_tab_video_analysis_selector", "os_hchd_tab_video_analysis_selector"));
        menuProxyInfos.add(new MenuProxyInfo("hcppad_person", "os_hchd_tab_person_selector", "os_hchd_tab_person_selector"));
        return menuProxyInfos;
    }

    @Override
    public String getModulePackage()
    {
        return "hik.business.os.HikcentralHD";
    }
}
