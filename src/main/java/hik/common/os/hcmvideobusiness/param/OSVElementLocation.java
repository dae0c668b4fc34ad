package hik.common.os.hcmvideobusiness.param;

/**
 * 元素位置
 */
public class OSVElementLocation {
}
