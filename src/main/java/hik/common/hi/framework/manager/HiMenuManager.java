/*
 * Keeps menuArray, the list of menus to show, built from HiModuleManager's module infos and then
 * optionally narrowed and reordered by key. Fragment and title requests find the module that owns
 * a menu key and go to that module's delegate. Delegates are created once, on the first such
 * request: HiModuleManager supplies new instances, each keyed by the module name derived from its
 * class, and the same map serves all later requests.
 */
package hik.common.hi.framework.manager;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import hik.common.hi.framework.menu.entity.HiMenu;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegateV2;
import hik.common.hi.framework.module.entity.HiModuleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The menus of all loaded modules, and each module's menu delegate. One delegate instance is kept per
 * module, since a delegate binds a menu's title to the fragment it made for it.
 */
public class HiMenuManager {

    private static final HiMenuManager instance = new HiMenuManager();

    /**
     * Empty until loadMenus or filterMenusWithOrderedMenuKeys replaces it; both replace the whole
     * list rather than editing it, so a list returned earlier by getMenuArray stays as it was.
     */
    private List<HiMenu> menuArray = new ArrayList<>();
    /**
     * Null until the first getDelegate call that finds a menu, then filled once; modules loaded
     * later are not added.
     */
    private Map<String, IHiMenuDelegateV2> delegates;

    public static HiMenuManager getInstance() {
        return instance;
    }

    /** All menus of the loaded modules, in module order and then in each module's order. */
    public void loadMenus() {
        List<HiMenu> menus = new ArrayList<>();
        for (HiModuleInfo moduleInfo : HiModuleManager.getInstance().getModuleInfoList()) {
            // Each module's menu list must be non-null here, since addAll of null throws.
            menus.addAll(moduleInfo.getHiMenuList());
        }
        menuArray = menus;
    }

    public List<HiMenu> getMenuArray() {
        return menuArray;
    }

    /** Keeps the menus whose keys are given, in the order of the keys. */
    public void filterMenusWithOrderedMenuKeys(List<String> menuKeys) {
        List<HiMenu> menus = new ArrayList<>();
        // Searches all modules' menus, not the current menuArray, so filtering can bring back a
        // menu that an earlier filter dropped. Unknown keys are skipped, and a repeated key adds
        // its menu twice: keys [b, x, a] over menus a and b give [b, a].
        for (String key : menuKeys) {
            HiMenu menu = findMenu(key);
            if (menu != null) {
                menus.add(menu);
            }
        }
        menuArray = menus;
    }

    public Fragment getMenuFragment(String menuKey) {
        IHiMenuDelegateV2 delegate = getDelegate(menuKey);
        return delegate == null ? null : delegate.getMenuFragment(menuKey);
    }

    public View getMenuTitle(Context context, String menuKey) {
        IHiMenuDelegateV2 delegate = getDelegate(menuKey);
        return delegate == null ? null : delegate.getMenuTitle(context, menuKey);
    }

    /** No module's menu delegate supplies an extra title view. */
    public View getMenuExtraView(Context context, String menuKey) {
        return null;
    }

    private HiMenu findMenu(String menuKey) {
        for (HiModuleInfo moduleInfo : HiModuleManager.getInstance().getModuleInfoList()) {
            for (HiMenu menu : moduleInfo.getHiMenuList()) {
                // When two modules declare the same key, the first match in module order wins.
                if (menu.getKey().equals(menuKey)) {
                    return menu;
                }
            }
        }
        return null;
    }

    private IHiMenuDelegateV2 getDelegate(String menuKey) {
        HiMenu menu = findMenu(menuKey);
        if (menu == null) {
            return null;
        }
        if (delegates == null) {
            delegates = new HashMap<>();
            HiModuleManager moduleManager = HiModuleManager.getInstance();
            // When two delegates resolve to the same module name, the later one replaces the
            // earlier in the map.
            for (IHiMenuDelegateV2 delegate : moduleManager.getNewObjectsWithInterface(IHiMenuDelegateV2.class)) {
                delegates.put(moduleManager.getCurrentModuleNameByStackTrace(new StackTraceElement(delegate.getClass().getName(), "", null, -1)), delegate);
            }
        }
        // Null when the owning module has no delegate.
        return delegates.get(menu.getModuleName());
    }
}
