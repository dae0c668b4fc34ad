package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 * <dt>OSPPersonFileEntity</dt>
 * <dd>Description: 人员档案 </dd>
 */
public class OSPPersonFileEntity {

    /**
     * @return 档案ID
     */
    public native String getID();

    /**
     * @return 档案人员名称 (未知人员为空)
     */
    public native String getName();

    /**
     * @return 与检索图片的相似度 (0-100)
     */
    public native int getSimilarity();

    /**
     * @brief 获取档案人脸图片数据
     * @return 人脸图片
     */
    public native byte[] requestFacePicture(XCError error);
}
