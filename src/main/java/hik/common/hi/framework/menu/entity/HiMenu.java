/*
 * Fields are set only by the constructor. HiMenuManager matches menus by key and uses moduleName
 * to route a key to the owning module's delegate.
 */
package hik.common.hi.framework.menu.entity;

/**
 * A menu of a module, as its HiModuleInfo$$HiProxy declares it.
 */
public class HiMenu {

    private String key;
    private String image;
    private String tabImage;
    private int index;
    private String moduleName;

    public HiMenu(String key, String image, String tabImage, int index, String moduleName) {
        this.key = key;
        this.image = image;
        this.tabImage = tabImage;
        this.index = index;
        this.moduleName = moduleName;
    }

    public String getKey() {
        return key;
    }

    public String getTabImage() {
        return tabImage;
    }

    public String getModuleName() {
        return moduleName;
    }
}
