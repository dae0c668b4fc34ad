/*
 * Plain holder of three public fields that the caller fills; the class has no behaviour of its
 * own.
 */
package hik.business.os.alarmlog.entry.entity;

/**
 * A source whose alarms another module asks for: event source type, sub type and the source's
 * ID.
 */
public class OSAlarmSourceInfo {

    public int mEventSourceType;

    public int mSubEventSourceType;

    public String mSourceIDs;
}
