package hik.common.os.acshdintegratemodule.map.constant;

import hik.business.os.HikcentralMobile.core.webview.JSFunction;

/**
 * 页面H5接口
 */
public class MapJSFunction extends JSFunction {
    /**
     * 设置Site，JS接口
     */
    public static final String SET_SITE_ID = "signalSiteID";
    /**
     * 设置地图ID，JS接口
     */
    public static final String SET_MAP_ID = "signalMapID";
    /**
     * 设置资源，JS接口
     */
    public static final String SET_RESOURCE = "signalResource";
    /**
     * 切换Site，JS接口
     */
    public static final String CHANGE_SITE = "signalChangeSite";
    /**
     * 切换地图，JS接口
     */
    public static final String CHANGE_MAP = "signalChangeMap";
    /**
     * 过滤资源，JS接口
     */
    public static final String FILTER_ICONS = "signalFilterIcons";
    /**
     * 开始多选资源，JS接口
     */
    public static final String START_SELECT_ICONS = "signalStartSelectIcons";
    /**
     * 结束多选资源，JS接口
     */
    public static final String STOP_SELECT_ICONS = "signalStopSelectIcons";
    /**
     * 开始绘制Label，JS接口
     */
    public static final String DRAW_CENTER_LABEL_ICON = "signalDrawCenterLabelIcon";
    /**
     * 取消绘制Label，JS接口
     */
    public static final String CANCEL_CENTER_LABEL_ICON = "signalCancelDrawCenterLabelIcon";
    /**
     * 添加Label，JS接口
     */
    public static final String ADD_LABEL_ICON = "signalAddLabelIcon";
    /**
     * 编辑Label，JS接口
     */
    public static final String EDIT_LABEL = "signalEditLabelIcon";
    /**
     * 删除Label，JS接口
     */
    public static final String DELETE_LABEL = "signalDeleteLabelIcon";
}
