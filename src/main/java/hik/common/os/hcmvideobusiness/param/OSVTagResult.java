package hik.common.os.hcmvideobusiness.param;

/**
 * 录像标签列表
 */
public class OSVTagResult {
}
