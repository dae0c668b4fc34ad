package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 * <dt>OSPFaceCaptureRecordEntity</dt>
 * <dd>Description: 人脸抓拍记录 </dd>
 */
public class OSPFaceCaptureRecordEntity {

    /**
     * @brief 获取抓拍图片数据
     * @return 抓拍图片
     */
    public native byte[] requestSnapPicture(XCError error);

    /**
     * @return 抓拍的摄像机
     */
    public native OSVCameraEntity getCamera();

    /**
     * @return 相似度
     */
    public native int getSimilarity();

    /**
     * @return 抓拍开始时间 (UTC毫秒)
     */
    public native long getStartTime();

    /**
     * @return 抓拍结束时间 (UTC毫秒)
     */
    public native long getEndTime();
}
