/*
 * Chooses whose clock a time is shown in, client (0) or device (1), passed on by numeric value.
 */
package hik.business.os.HikcentralMobile.core.constant;

/**
 * 时间显示方式：客户端时间、设备时间。
 */
public enum REQUEST_TIME_TYPE {
    CLIENT(0),
    DEVICE(1);

    private final int mValue;

    REQUEST_TIME_TYPE(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
