package hik.common.os.hcmvideobusiness.param;

/**
 * 帧率
 */
public class OSVVideoFrameRate {
}
