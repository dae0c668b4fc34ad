package hik.common.os.hcmvideobusiness.param;

/**
 * 摄像机列表
 */
public class OSVCameraListReult {
}
