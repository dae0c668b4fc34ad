/*
 * Carries one page of sites and a flag telling whether further pages exist; the list starts as an
 * empty ArrayList until replaced.
 */
package hik.common.os.hcmbasebusiness.param;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

import java.util.ArrayList;

/**
 * <dl>
 * <dt>OSBSiteListResult</dt>
 * <dd>Description: 站点列表 (分页) </dd>
 */
public class OSBSiteListResult {

    private ArrayList<OSBSiteEntity> mList = new ArrayList<>();

    private boolean mHasMore;

    public ArrayList<OSBSiteEntity> getList() {
        return mList;
    }

    public void setList(ArrayList<OSBSiteEntity> list) {
        // Keeps the caller's list reference without copying it, so null here makes getList return
        // null.
        mList = list;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }
}
