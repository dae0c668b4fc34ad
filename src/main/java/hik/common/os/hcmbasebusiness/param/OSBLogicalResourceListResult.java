/*
 * Carries one page of logical resources and a flag telling whether further pages exist; the list
 * starts as an empty ArrayList until replaced.
 */
package hik.common.os.hcmbasebusiness.param;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;

import java.util.ArrayList;

/**
 * <dl>
 * <dt>OSBLogicalResourceListResult</dt>
 * <dd>Description: 逻辑资源列表 (分页) </dd>
 */
public class OSBLogicalResourceListResult {

    private ArrayList<IOSBLogicalResourceEntity> mList = new ArrayList<>();

    private boolean mHasMore;

    public ArrayList<IOSBLogicalResourceEntity> getList() {
        return mList;
    }

    public void setList(ArrayList<IOSBLogicalResourceEntity> list) {
        // Stores the given reference as is, so passing null makes getList return null.
        mList = list;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }
}
