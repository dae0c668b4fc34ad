/*
 * Holds alarm event source subtype codes; the only one defined is the no-type value 0.
 */
package hik.business.os.HikcentralMobile.core.constant;

/**
 * 报警事件源子类型。
 */
public enum EVENT_SOURCE_SUB_TYPE {
    EVENT_SOURCE_SUB_NONETYPE(0);

    private final int mValue;

    EVENT_SOURCE_SUB_TYPE(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
