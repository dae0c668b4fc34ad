/*
 * Carries one page of electronic maps and a flag telling whether further pages exist; the list
 * starts as an empty ArrayList until replaced.
 */
package hik.common.os.hcmmapbusiness.param;

import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;

import java.util.ArrayList;

/**
 * <dl>
 * <dt>OSMEmapEntityListResult</dt>
 * <dd>Description: 地图列表 (分页) </dd>
 */
public class OSMEmapEntityListResult {

    private ArrayList<OSMEmapEntity> mEmapEntityArrayList = new ArrayList<>();

    private boolean mHasMore;

    public ArrayList<OSMEmapEntity> getEmapEntityArrayList() {
        return mEmapEntityArrayList;
    }

    public void setEmapEntityArrayList(ArrayList<OSMEmapEntity> emapEntityArrayList) {
        // Keeps the caller's list reference without copying, so null here makes
        // getEmapEntityArrayList return null.
        mEmapEntityArrayList = emapEntityArrayList;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }
}
