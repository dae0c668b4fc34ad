package hik.business.os.HikcentralMobile.core.constant.play;

/**
 * 回放速度：1/4、1/2、1、2、4倍速。
 */
public enum PLAYBACK_SPEED {
    QUARTER,
    HALF,
    ONE,
    DOUBLE,
    FOURFOLD
}
