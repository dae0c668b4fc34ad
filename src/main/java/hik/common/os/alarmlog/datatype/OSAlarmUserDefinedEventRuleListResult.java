/*
 * One page of user-defined event rules, with a flag that tells whether more pages exist. The list
 * starts as an empty ArrayList so a fresh result can be iterated at once, but setList replaces the
 * reference outright.
 */
package hik.common.os.alarmlog.datatype;

import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;

import java.util.ArrayList;

/**
 * 自定义事件列表 (分页)
 */
public class OSAlarmUserDefinedEventRuleListResult {

    private ArrayList<IOSAlarmUserDefinedEventRuleEntity> mList = new ArrayList<>();

    private boolean mHasMore;

    public ArrayList<IOSAlarmUserDefinedEventRuleEntity> getList() {
        return mList;
    }

    public void setList(ArrayList<IOSAlarmUserDefinedEventRuleEntity> list) {
        mList = list;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }
}
