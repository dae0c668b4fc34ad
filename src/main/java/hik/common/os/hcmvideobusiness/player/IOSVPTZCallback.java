package hik.common.os.hcmvideobusiness.player;

/**
 * 云台控制回调
 */
public interface IOSVPTZCallback {
}
