package hik.business.os.HikcentralMobile.logicalresource.constant;

/**
 * 资源界面标题栏的动作。
 */
public enum TitleBarAction {
    /** Leaves select mode. */
    CANCEL
}
