/*
 * Gives door directions their numeric codes, 0 for in and 1 for out, read through getValue().
 */
package hik.business.os.HikcentralMobile.core.constant;

/**
 * 门的方向：进门、出门（道闸的入口、出口）。
 */
public enum DOOR_DIRECTION_TYPE {
    DOOR_IN(0),
    DOOR_OUT(1);

    private final int mValue;

    DOOR_DIRECTION_TYPE(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
