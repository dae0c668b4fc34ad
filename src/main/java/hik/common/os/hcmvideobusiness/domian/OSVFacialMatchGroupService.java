package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmvideobusiness.param.OSVFacialMatchGroupResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * 人脸比对组服务
 */
public class OSVFacialMatchGroupService {

    /**
     * 获取人脸比对组 (页码从1开始)
     */
    public static native OSVFacialMatchGroupResult requestFacialMatchGroupList(int pageIndex, int pageSize, XCError error);

    /**
     * 将人员加入人脸比对组
     */
    public static native boolean addPersonToGroups(OSBPersonEntity person, ArrayList<OSVFacialMatchGroup> groups, XCError error);
}
