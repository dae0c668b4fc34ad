/*
 * Numbers alarm event sources 0 to 6 in declaration order. AlarmLogEntity.getSourceType scans
 * these values to turn a record's int into a constant, and returns null for any other number.
 */
package hik.business.os.HikcentralMobile.core.constant;

/**
 * 报警事件源类型（与平台的事件源类型编号一致）。
 */
public enum EVENT_SOURCE_TYPE {
    EVENT_SOURCE_CAMERA(0),
    EVENT_SOURCE_ALARMINPUT(1),
    EVENT_SOURCE_DOOR(2),
    EVENT_SOURCE_FACEDEV(3),
    EVENT_SOURCE_LPRVEHICLELIST(4),
    EVENT_SOURCE_GROUP(5),
    EVENT_SOURCE_USER(6);

    private final int mValue;

    EVENT_SOURCE_TYPE(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
