/*
 * Holds the menu list as given, not copied, and null until set; HiMenuManager reads it both to
 * build menu lists and to look up keys.
 */
package hik.common.hi.framework.module.entity;

import hik.common.hi.framework.menu.entity.HiMenu;

import java.util.List;

/**
 * A loaded module: its menus.
 */
public class HiModuleInfo {

    private List<HiMenu> hiMenuList;

    public List<HiMenu> getHiMenuList() {
        return hiMenuList;
    }

    public void setHiMenuList(List<HiMenu> hiMenuList) {
        this.hiMenuList = hiMenuList;
    }
}
