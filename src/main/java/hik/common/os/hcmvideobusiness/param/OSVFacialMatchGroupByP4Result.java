package hik.common.os.hcmvideobusiness.param;

/**
 * 人脸比对组列表
 */
public class OSVFacialMatchGroupByP4Result {
}
