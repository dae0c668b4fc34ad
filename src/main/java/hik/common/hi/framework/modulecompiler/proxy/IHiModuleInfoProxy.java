/*
 * Read per module to learn its name, package and menus, each menu given as a MenuProxyInfo.
 */
package hik.common.hi.framework.modulecompiler.proxy;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;

import java.util.List;

/**
 * Generated per module as "<package>.HiModuleInfo$$HiProxy": its name, package and menus.
 */
public interface IHiModuleInfoProxy {

    String getModuleName();

    List<MenuProxyInfo> getMenuProxyInfoList();

    String getModulePackage();
}
