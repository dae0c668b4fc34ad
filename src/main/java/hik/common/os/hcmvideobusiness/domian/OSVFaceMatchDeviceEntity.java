package hik.common.os.hcmvideobusiness.domian;

/**
 * 人脸比对设备
 */
public class OSVFaceMatchDeviceEntity {
}
