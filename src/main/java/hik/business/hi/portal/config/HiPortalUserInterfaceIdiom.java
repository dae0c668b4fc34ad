/*
 * PortalConfigManager holds one of these: PHONE, unless the host sets PAD.
 */
package hik.business.hi.portal.config;

/**
 * The device class the portal lays its screens out for.
 */
public enum HiPortalUserInterfaceIdiom {
    PHONE,
    PAD
}
