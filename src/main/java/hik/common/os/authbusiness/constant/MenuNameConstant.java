/*
 * String keys for menu entries, split into phone keys and Pad keys and grouped by prefixes such as
 * acs, hcp and hcm. PortalUtils.filterMenu picks from these keys by device idiom, server type and
 * licence. It then hands them, in order, to the menu manager, which keeps and arranges the
 * matching menus.
 */
package hik.common.os.authbusiness.constant;

/**
 * 菜单名称
 */
public class MenuNameConstant {

    public static final String MENU_ACS_LOGICALRESOURCE_NAME = "acsphone_resource";  // 设备
    public static final String MENU_ACS_PERSON_NAME = "acsphone_person";           // 人员

    /**
     * Added in both phone branches of PortalUtils.filterMenu, so the alarm menu is kept whether or
     * not monitoring is supported.
     */
    public static final String MENU_HCM_ALARM_NAME = "hcmphone_alarm";


    public static final String MENU_HCP_VIEW_NAME = "hcpphone_view";
    public static final String MENU_HCP_LOGICALRESOURCE_NAME = "hcpphone_resource";  // 设备
    public static final String MENU_HCP_PERSON_NAME = "hcpphone_person";            // 人员


    // Pad
    public static final String MENU_HD_ACS_LOGICALRESOURCE_NAME = "acspad_resource";  //设备(Pad)
    public static final String MENU_HD_ACS_PERSON_NAME = "acspad_person";            //人员(Pad)
    public static final String MENU_HD_ACS_INVERTIGATION_NAME = "acspad_invertigation";      // 调查报告(Pad)
    public static final String MENU_HD_ACS_ACCESSRECORD_NAME = "acspad_accessrecord";        //开门记录(Pad)


    public static final String MENU_HD_HCP_VIEW_NAME = "hcppad_view";    //实况(Pad)
    public static final String MENU_HD_HCP_LOGICALRESOURCE_NAME = "hcppad_resource";  //设备(Pad)
    public static final String MENU_HD_HCP_PERSON_NAME = "hcppad_person";            //人员(Pad)
    public static final String MENU_HD_HCP_INVERTIGATION_NAME = "hcppad_invertigation";    // 调查报告(Pad)
    public static final String MENU_HD_HCP_VIDEOANALYSIS_NAME = "hcppad_videoanalysis";    // 视频分析

    /**
     * Added in both Pad branches of PortalUtils.filterMenu, like the phone alarm key.
     */
    public static final String MENU_HD_HCM_ALARM_NAME = "hcmpad_alarm";  //报警(Pad)

}
