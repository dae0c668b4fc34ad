/*
 * Asks its OnLoadListener for one more page when the list is scrolled to its end, with at most one
 * request at a time.
 */
package hik.business.os.HikcentralMobile.common.areaselect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滚动到底部时自动加载下一页的列表。加载中不重复请求，没有更多数据时不再请求。
 * Its first row is the (empty) refresh header, so item positions start at 1.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {
    private OnLoadListener onLoadListener;
    /**
     * False until setHasMore(true) is called, so no page is requested before the owner reports
     * that more data exists.
     */
    private boolean hasMore;
    /**
     * Set when a page is requested and cleared only by onLoadComplete or onRefreshComplete. The
     * owner must call one of them after every load, or no further page is asked for.
     */
    private boolean loading;

    public AutoListView(Context context) {
        this(context, null);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addHeaderView(new View(context), null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** The page asked for by onLoadMore has arrived. */
    public void onLoadComplete() {
        loading = false;
    }

    /** The list was reloaded from its first page. */
    public void onRefreshComplete() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!loading && hasMore && onLoadListener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            onLoadListener.onLoadMore();
        }
    }

    public interface OnLoadListener {
        void onLoadMore();
    }
}
