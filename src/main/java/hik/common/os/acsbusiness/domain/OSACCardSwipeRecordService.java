package hik.common.os.acsbusiness.domain;

import hik.common.os.acsbusiness.param.OSACCardSwipeRecordListResult;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * 刷卡记录检索服务
 */
public class OSACCardSwipeRecordService {

    /**
     * 按时间段、门/梯控（空为全部）、认证结果（-1 全部）、认证方式（空为全部）、人员姓名、人员（空为全部）、记录类型检索刷卡记录。页从 1 计。
     */
    public static native OSACCardSwipeRecordListResult requestCardSwipeRecordList(XCTime startTime, XCTime endTime,
                                                                                  ArrayList<IOSBLogicalResourceEntity> resources,
                                                                                  int certificationResult, ArrayList<Integer> authTypes,
                                                                                  String personName, ArrayList<OSBPersonEntity> persons,
                                                                                  int recordType, int pageIndex, int pageSize,
                                                                                  XCError error);

    /**
     * 可按其检索刷卡记录的人员
     */
    public static native ArrayList<OSBPersonEntity> requestPersonList(XCError error);
}
