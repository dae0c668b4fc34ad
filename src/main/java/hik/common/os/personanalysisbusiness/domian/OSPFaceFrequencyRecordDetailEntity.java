package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCTime;

/**
 * Every accessor here is native. Only the picture request takes an XCError argument, and it
 * returns the picture as a byte array.
 */
public class OSPFaceFrequencyRecordDetailEntity {

    /**
     * @brief 获取人脸图片ID
     * @return 人脸图片ID
     */
    public native String getID();

    /**
     * @brief 人脸图片的抓拍时间
     * @return 抓拍时间
     */
    public native XCTime getCaptureTime();

    /**
     * @brief 获取人脸图片ROI
     * @return 人脸图片ROI
     */
    public native XCRect getFacePictureROI();

    /**
     * @brief 获取人脸图片抓拍地址
     * @return 人脸图片抓拍地址
     */
    public native String getCaptureSite();

    /**
     * @brief 获取人脸图片抓拍图片数据
     * @return 人脸图片
     */
    public native byte[] requestCapturePicture(XCError error);
}
