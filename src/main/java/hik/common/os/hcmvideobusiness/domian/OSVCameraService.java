package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * 摄像机服务
 */
public class OSVCameraService {

    /**
     * 获取当前用户的视图
     *
     * @param viewType 0 公共视图, 1 私有视图
     * @param error    错误
     * @return 视图列表
     */
    public static native ArrayList<OSVViewEntity> requestViewList(int viewType, XCError error);
}
