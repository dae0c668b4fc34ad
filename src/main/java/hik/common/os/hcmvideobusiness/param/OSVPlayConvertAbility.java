package hik.common.os.hcmvideobusiness.param;

/**
 * 转码能力
 */
public class OSVPlayConvertAbility {
}
