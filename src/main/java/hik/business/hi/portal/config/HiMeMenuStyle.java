/*
 * PortalConfigManager holds one of these, TAB by default.
 */
package hik.business.hi.portal.config;

/**
 * Where the "me" page sits: as the last bottom tab, or in the navigation drawer.
 */
public enum HiMeMenuStyle {
    TAB,
    NAVIGATION
}
