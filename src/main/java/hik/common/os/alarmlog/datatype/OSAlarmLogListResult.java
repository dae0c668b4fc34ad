/*
 * One page of alarm log entities, with a flag that tells whether more pages follow. The list
 * starts empty rather than null, but setList can replace it with any list, null included.
 */
package hik.common.os.alarmlog.datatype;

import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;

import java.util.ArrayList;

/**
 * 报警列表 (分页)
 */
public class OSAlarmLogListResult {

    private ArrayList<IOSAlarmLogEntity> mList = new ArrayList<>();

    private boolean mHasMore;

    public ArrayList<IOSAlarmLogEntity> getList() {
        return mList;
    }

    public void setList(ArrayList<IOSAlarmLogEntity> list) {
        mList = list;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }
}
