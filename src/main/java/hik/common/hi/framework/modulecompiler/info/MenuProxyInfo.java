/*
 * Three public name fields set by the constructor and never checked, so any of them may be null.
 */
package hik.common.hi.framework.modulecompiler.info;

/**
 * One menu of a module: its key (also the name of its string) and its image names.
 */
public class MenuProxyInfo {

    public String menuNameKey;
    public String menuImageKey;
    public String menuTabImageKey;

    public MenuProxyInfo(String menuNameKey, String menuImageKey, String menuTabImageKey) {
        this.menuNameKey = menuNameKey;
        this.menuImageKey = menuImageKey;
        this.menuTabImageKey = menuTabImageKey;
    }
}
