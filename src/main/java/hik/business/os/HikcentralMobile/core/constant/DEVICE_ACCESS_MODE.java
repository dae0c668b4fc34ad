/*
 * Carries each stream access mode's numeric code. The codes do not follow declaration order, so
 * persist getValue(), not ordinal().
 */
package hik.business.os.HikcentralMobile.core.constant;

/**
 * 设备取流方式：默认、自动、直连、代理，每种（默认在内）都按其值保存并下发。
 */
public enum DEVICE_ACCESS_MODE {
    DEFAULT(4),
    AUTO(1),
    DIRECT(3),
    PROXY(2);

    private final int mValue;

    DEVICE_ACCESS_MODE(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
