package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/**
 * <dl>
 * <dt>OSPFaceMatchRecordEntity</dt>
 * <dd>Description: 人脸比对记录 </dd>
 */
public class OSPFaceMatchRecordEntity {

    /**
     * @return 比中的人员
     */
    public native OSBPersonEntity getPerson();

    /**
     * @return 抓拍的摄像机
     */
    public native OSVCameraEntity getCamera();

    /**
     * @return 相似度 (0-100)
     */
    public native int getSimilarity();

    /**
     * @return 抓拍时间
     */
    public native XCTime getCaptureTime();

    /**
     * @brief 获取抓拍图片数据
     * @return 抓拍图片
     */
    public native byte[] requestCapturePicture(XCError error);
}
