package hik.common.os.hcmvideobusiness.param;

/**
 * 转码参数
 */
public class OSVSrTransParam {
}
