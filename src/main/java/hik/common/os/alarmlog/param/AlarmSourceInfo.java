/*
 * Plain filter record; a list of these narrows the alarm log query.
 */
package hik.common.os.alarmlog.param;

/**
 * 报警源过滤条件: 事件源类型, 子类型和事件源ID
 */
public class AlarmSourceInfo {

    public int mEventSourceType;

    public int mSubEventSourceType;

    public String mSourceIDs;
}
