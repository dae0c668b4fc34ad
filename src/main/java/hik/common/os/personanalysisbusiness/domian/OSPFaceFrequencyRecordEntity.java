package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 * <dt>OSPFaceFrequencyRecordEntity</dt>
 * <dd>Description: 高频人员记录 (某摄像机下同一人脸的出现次数) </dd>
 */
public class OSPFaceFrequencyRecordEntity {

    /**
     * @return 记录ID
     */
    public native String getID();

    /**
     * @return 出现次数
     */
    public native int getFrequency();

    /**
     * @return 出现的摄像机
     */
    public native OSVCameraEntity getCamera();

    /**
     * @brief 获取人脸图片数据
     * @return 人脸图片
     */
    public native byte[] requestFacePicture(XCError error);
}
