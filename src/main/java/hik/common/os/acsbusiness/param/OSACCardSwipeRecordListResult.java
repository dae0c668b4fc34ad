/*
 * Holder for one page of card swipe records as returned by requestCardSwipeRecordList, with a flag
 * telling whether more pages follow.
 */
package hik.common.os.acsbusiness.param;

import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;

import java.util.ArrayList;

/**
 * 刷卡记录列表 (分页)
 */
public class OSACCardSwipeRecordListResult {

    /**
     * Starts empty, so getList is non-null unless setList stores null; setList keeps the given
     * list itself, not a copy.
     */
    private ArrayList<OSACCardSwipeRecordEntity> mList = new ArrayList<>();

    /**
     * Defaults to false, so a result whose flag was never set reports no further pages.
     */
    private boolean mHasMore;

    public ArrayList<OSACCardSwipeRecordEntity> getList() {
        return mList;
    }

    public void setList(ArrayList<OSACCardSwipeRecordEntity> list) {
        mList = list;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }
}
