/*
 * Names six title bar actions as plain constants with no data or behavior.
 */
package hik.common.os.acshdintegratemodule.logicalresource.constant;

public enum  TitleBarAction {
    ME,
    SITE,
    MULTI_SELECT,
    CANCEL,
    SEARCH,
    PLAY;
}
