/*
 * Stream type codes: main 0, sub 1, smooth 2. The main and sub codes match the values
 * StreamSettings stores as the default stream.
 */
package hik.business.os.HikcentralMobile.core.constant.play;

/**
 * 码流类型：主码流、子码流、流畅码流。
 */
public enum STREAM_TYPE {
    STREAM_MAIN(0),
    STREAM_SUB(1),
    STREAM_SMOOTH(2);

    private final int mValue;

    STREAM_TYPE(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
