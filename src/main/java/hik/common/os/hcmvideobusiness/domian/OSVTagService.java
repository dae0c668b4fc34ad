package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.hcmvideobusiness.param.OSVTagResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * 录像标签服务
 */
public class OSVTagService {

    /**
     * 按相机、时间段、标签类型（0 全部，1 其他，2 事件，3 手动）、标签名（空为不限）、码流存储（0-3）检索标签。页从 1 计。
     */
    public static native OSVTagResult requestTagList(ArrayList<OSVCameraEntity> cameras, XCTime startTime, XCTime endTime,
                                                     int tagType, String tagName, int storageType, int pageIndex, int pageSize,
                                                     XCError error);

    /**
     * 为相机在时间段内添加手动标签（名称、描述）。
     */
    public static native boolean addTag(OSVCameraEntity camera, String tagName, String description, XCTime startTime,
                                        XCTime endTime, XCError error);
}
