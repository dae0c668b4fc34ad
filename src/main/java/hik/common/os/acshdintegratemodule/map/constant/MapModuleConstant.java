package hik.common.os.acshdintegratemodule.map.constant;

public class MapModuleConstant {

    //fragment tag
    public static final String FRAGMENT_CAMERA_DETAIL = "fragment_camera_detail";
    public static final String FRAGMENT_ALARMINPUT_DETAIL = "fragment_alarminput_detail";
    public static final String FRAGMENT_SITE_DETAIL = "fragment_site_detail";
    public static final String FRAGMENT_DOOR_DETAIL = "fragment_door_detail";
    public static final String FRAGMENT_UVSS_DETAIL = "fragment_uvss_detail";
    public static final String FRAGMENT_DOOR_OPERATE = "fragment_door_operate";
    public static final String FRAGMENT_HOTZONE_DETAIL = "fragment_hotzone_detail";
    public static final String FRAGMENT_LABEL_DETAIL = "fragment_label_detail";
    public static final String FRAGMENT_LABEL_EDIT = "fragment_label_edit";
    public static final String FRAGMENT_RESOURCE_FILTER = "fragment_resource_filter";
    public static final String FRAGMENT_STATIC_MAP = "fragment_static_map";

    /**
     * Keys under which detail data and the remote-site flag are stored; writer and reader must use
     * the same string.
     */
    public static final String KEY_DETAIL_DATA = "detail_data";
    public static final String KEY_IS_REMOTE_SITE = "is_remote_site";

    //地图每行显示的列数
    public static final int EMAP_GRID_COLUMN = 2;

    //地图URL
    public static final String MAP_URL = "%s://%s:%s/#/mobile/map";

    //弹出窗占屏幕宽的比例
    public static final float SMALL_DIALOG_WEIGHT = 0.366f;

    //窗高宽比
    public static final float PLAY_WINDOW_ASPECT_RATIO = 1.33f;

    //最大拉流数
    public static final int MAX_LIVEVIEW_NUM = 64;

    //一页最多显示窗口数目
    public static final int WINDOW_NUM_PER_PAGE = 3;
}
