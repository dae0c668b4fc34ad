/*
 * Carries one page of facial match groups and a flag telling whether further pages exist; the list
 * starts empty until replaced.
 */
package hik.common.os.hcmvideobusiness.param;

import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;

import java.util.ArrayList;

/**
 * 人脸比对组列表 (分页)
 */
public class OSVFacialMatchGroupResult {

    private ArrayList<OSVFacialMatchGroup> mList = new ArrayList<>();

    private boolean mHasMore;

    public ArrayList<OSVFacialMatchGroup> getList() {
        return mList;
    }

    public void setList(ArrayList<OSVFacialMatchGroup> list) {
        // Keeps the caller's list reference without copying, so null makes getList return null.
        mList = list;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }
}
