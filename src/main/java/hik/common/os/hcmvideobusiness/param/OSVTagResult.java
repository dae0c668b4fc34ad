/*
 * Carries one page of recording tags and a flag telling whether further pages exist; the list
 * starts empty.
 */
package hik.common.os.hcmvideobusiness.param;

import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;

import java.util.ArrayList;

/**
 * 录像标签列表
 */
public class OSVTagResult {

    private ArrayList<OSVTagEntity> mList = new ArrayList<>();

    private boolean mHasMore;

    public ArrayList<OSVTagEntity> getList() {
        return mList;
    }

    public void setList(ArrayList<OSVTagEntity> list) {
        // Keeps the caller's reference without copying, so null makes getList return null.
        mList = list;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }
}
