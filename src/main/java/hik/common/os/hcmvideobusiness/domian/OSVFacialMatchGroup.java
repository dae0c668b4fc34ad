package hik.common.os.hcmvideobusiness.domian;

/**
 * 人脸比对组
 */
public class OSVFacialMatchGroup {

    /**
     * @return 人脸比对组ID
     */
    public native String getID();

    /**
     * @return 人脸比对组名称
     */
    public native String getName();
}
