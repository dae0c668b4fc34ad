package hik.common.os.hcmvideobusiness.domian;

/**
 * 人脸比对组
 */
public class OSVFacialMatchGroup {
}
