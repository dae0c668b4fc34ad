package hik.common.os.hcmvideobusiness.param;

/**
 * 分辨率
 */
public class OSVVideoResolutionEntry {
}
