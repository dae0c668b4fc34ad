package hik.common.os.hcmvideobusiness.player;

/**
 * 对讲回调
 */
public interface IOSVWalkieCallback {
}
