/*
 * One page of areas, plus whether another page follows.
 */
package hik.common.os.hcmbasebusiness.param;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;

import java.util.ArrayList;

/**
 * <dl>
 * <dt>OSBAreaListResult</dt>
 * <dd>Description: 区域列表 (分页) </dd>
 */
public class OSBAreaListResult {

    /**
     * Starts empty, so getList is non-null until setList passes null; the list is shared, not
     * copied.
     */
    private ArrayList<OSBAreaEntity> mList = new ArrayList<>();

    /**
     * Defaults to false, so an unset result ends paging.
     */
    private boolean mHasMore;

    public ArrayList<OSBAreaEntity> getList() {
        return mList;
    }

    public void setList(ArrayList<OSBAreaEntity> list) {
        mList = list;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }
}
