package hik.business.os.HikcentralMobile.core.constant;

/**
 * 设备取流方式：默认（不下发）、自动、直连、代理。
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
