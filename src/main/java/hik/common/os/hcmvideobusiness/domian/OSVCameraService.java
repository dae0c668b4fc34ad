package hik.common.os.hcmvideobusiness.domian;

/**
 * 摄像机服务
 */
public class OSVCameraService {
}
