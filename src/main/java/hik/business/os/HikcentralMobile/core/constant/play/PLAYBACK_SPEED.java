/*
 * Each speed's index is its position, running from 0 for quarter speed to 4 for fourfold, with ONE
 * at 2.
 */
package hik.business.os.HikcentralMobile.core.constant.play;

/**
 * 回放速度：1/4、1/2、1、2、4倍速。index is the player's speed index (2 is 1:1).
 */
public enum PLAYBACK_SPEED {
    QUARTER(0),
    HALF(1),
    ONE(2),
    DOUBLE(3),
    FOURFOLD(4);

    public final int index;

    PLAYBACK_SPEED(int index) {
        this.index = index;
    }
}
