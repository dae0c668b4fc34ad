package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * <dl>
 * <dt>OSPFaceSearchService</dt>
 * <dd>Description: 以图搜人: 人脸建模、抓拍检索、比中检索、高频人员、档案检索、人脸比对 </dd>
 * 分页接口页码从1开始; 返回条数小于pageSize表示没有更多。失败返回null并填写error。
 */
public class OSPFaceSearchService {

    /**
     * @brief 人脸建模。faceId不为空时 (如报警中的人脸) 使用服务器上该人脸的模型
     * @return 人脸模型数据
     */
    public static native String requestFaceModel(byte[] picture, String faceId, XCError error);

    /**
     * @brief 按人脸模型检索抓拍记录 (cameras为空表示全部)
     */
    public static native ArrayList<OSPFaceCaptureRecordEntity> requestFaceCaptureRecords(ArrayList<OSVCameraEntity> cameras,
                                                                                         XCTime startTime, XCTime endTime,
                                                                                         String faceModel, int similarity,
                                                                                         int pageIndex, int pageSize, XCError error);

    /**
     * @brief 检索人脸比对组的比中记录 (groups、cameras为空表示全部)
     */
    public static native ArrayList<OSPFaceMatchRecordEntity> requestFaceMatchRecords(ArrayList<OSVFacialMatchGroup> groups,
                                                                                     ArrayList<OSVCameraEntity> cameras,
                                                                                     XCTime startTime, XCTime endTime,
                                                                                     int pageIndex, int pageSize, XCError error);

    /**
     * @brief 检索出现次数不少于frequency的高频人员
     */
    public static native ArrayList<OSPFaceFrequencyRecordEntity> requestFaceFrequencyRecords(ArrayList<OSVCameraEntity> cameras,
                                                                                             XCTime startTime, XCTime endTime,
                                                                                             int frequency, int pageIndex,
                                                                                             int pageSize, XCError error);

    /**
     * @brief 高频人员在摄像机下的每次抓拍
     */
    public static native ArrayList<OSPFaceFrequencyRecordDetailEntity> requestFaceFrequencyRecordDetails(OSPFaceFrequencyRecordEntity record,
                                                                                                         OSVCameraEntity camera,
                                                                                                         XCError error);

    /**
     * @brief 按人脸模型检索人员档案
     */
    public static native ArrayList<OSPPersonFileEntity> requestPersonFiles(String faceModel, int similarity, int pageIndex,
                                                                           int pageSize, XCError error);

    /**
     * @brief 档案下的全部抓拍记录
     */
    public static native ArrayList<OSPFaceCaptureRecordEntity> requestPersonFileRecords(OSPPersonFileEntity file, XCError error);

    /**
     * @brief 1:N 认证: 在人脸比对组中检索与人脸模型相似的人员
     */
    public static native ArrayList<OSPPersonFileEntity> requestPersonFilesByFaceGroups(ArrayList<OSVFacialMatchGroup> groups,
                                                                                       String faceModel, int similarity,
                                                                                       int pageIndex, int pageSize, XCError error);

    /**
     * @brief 1:1 认证: 两张图片的人脸相似度
     * @return 相似度 (0-100), 失败返回-1
     */
    public static native int requestFaceCompare(byte[] picture, byte[] picture2, XCError error);
}
