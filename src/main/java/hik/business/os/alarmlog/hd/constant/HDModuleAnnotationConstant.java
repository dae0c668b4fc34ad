/*
 * Resource name keys for the HD main menu: each entry has a menu name key, a menu icon name and a
 * tab icon name. In every entry except the logical resource one, the icon and the tab icon name
 * the same selector. MENU_RESOURCE_IMAGE alone uses a different selector from its tab image, and
 * it also lacks the os_hchd_ prefix.
 */
package hik.business.os.alarmlog.hd.constant;

public class HDModuleAnnotationConstant {
    public static final String MOUDLE_NAME = "b_os_hikCentralHD";
    public static final String MENU_RESOURCE_NAME = "os_hcm_HDMenu_LogicalResource";
    public static final String MENU_RESOURCE_IMAGE = "tab_video_selector";
    public static final String MENU_RESOURCE_TAB_IMAGE = "os_hchd_tab_resource_selector";
    /**
     * This key is also used to save the alarm tab title view in the title view manager.
     */
    public static final String MENU_ALARM_NAME = "os_hcm_HDMenu_Alarm";
    /**
     * Same drawable name as the alarm icons in HDAlarmLogConstant, so both declarations refer to
     * one selector.
     */
    public static final String MENU_ALARM_IMAGE = "os_hchd_tab_alarm_selector";
    public static final String MENU_ALARM_TAB_IMAGE = "os_hchd_tab_alarm_selector";
    public static final String MENU_VIEW_NAME = "os_hcm_HDMenu_View";
    public static final String MENU_VIEW_IMAGE = "os_hchd_tab_view_selector";
    public static final String MENU_VIEW_TAB_IMAGE = "os_hchd_tab_view_selector";
    public static final String MENU_VIDEO_ANALYSIS_NAME = "os_hcm_HDMenu_VideoAnalysis";
    public static final String MENU_VIDEO_ANALYSIS_IMAGE = "os_hchd_tab_video_analysis_selector";
    public static final String MENU_VIDEO_ANALYSIS_TAB_IMAGE = "os_hchd_tab_video_analysis_selector";
    public static final String MENU_ACCESS_RESOURCE_NAME = "os_hcm_HDMenu_Access_LogicalResource";
    public static final String MENU_ACCESS_RESOURCE_IMAGE = "os_hchd_tab_access_door_resource_selector";
    public static final String MENU_ACCESS_RESOURCE_TAB_IMAGE = "os_hchd_tab_access_door_resource_selector";
    public static final String MENU_ACCESS_LOG_NAME = "os_hcm_DoorRecord";
    public static final String MENU_ACCESS_LOG_IMAGE = "os_hchd_tab_access_log_selector";
    public static final String MENU_ACCESS_LOG_TAB_IMAGE = "os_hchd_tab_access_log_selector";
    public static final String MENU_INVESTIGATION_NAME = "os_hcm_HDMenu_Retrieve";
    public static final String MENU_INVESTIGATION_IMAGE = "os_hchd_tab_investigation_selector";
    public static final String MENU_INVESTIGATION_TAB_IMAGE = "os_hchd_tab_investigation_selector";
}
