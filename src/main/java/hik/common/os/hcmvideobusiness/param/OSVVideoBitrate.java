package hik.common.os.hcmvideobusiness.param;

/**
 * 码率
 */
public class OSVVideoBitrate {
}
