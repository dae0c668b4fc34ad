package hik.common.os.hcmvideobusiness.param;

/**
 * 转码元素
 */
public class OSVSrTransElement {
}
