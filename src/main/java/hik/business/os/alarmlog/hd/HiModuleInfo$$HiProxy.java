/*
 * Describes the HD alarm log module to the framework: its module name, its package, and a single
 * navigation menu entry.
 */
package hik.business.os.alarmlog.hd;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 模块信息及导航菜单
 */
public class HiModuleInfo$$HiProxy implements IHiModuleInfoProxy {
    @Override
    public List<MenuProxyInfo> getMenuProxyInfoList() {
        List<MenuProxyInfo> menuProxyInfos = new ArrayList<>();
        //报警日志
        menuProxyInfos.add(new MenuProxyInfo("hcmpad_alarm", "os_hchd_tab_alarm_selector", "os_hchd_tab_alarm_selector"));
        return menuProxyInfos;
    }


    @Override
    public String getModuleName() {
        return "b-os-alarmlog-hd";
    }

    @Override
    public String getModulePackage() {
        return "hik.business.os.alarmlog.hd";
    }
}
