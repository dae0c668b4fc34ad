/*
 * Wraps the caller's adapter in WrapAdapter, which adds a refresh header at position 0 and a
 * footer TextView at the last position. While the list is at the top, dragging down grows the
 * header by half the finger distance. On release the header either locks at mRefreshHeight and
 * calls onRefresh, or collapses. Stopping with the last item visible calls onLoadMore. The flags
 * mIsRefreshing and mIsLoadingData block re-entry until the owner calls refreshComplete or
 * loadMoreComplete.
 */
package hik.common.os.hikcentral.widget.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.R;

/**
 * 支持下拉刷新和滑到底部加载更多的RecyclerView。列表头是刷新提示，列表尾是加载/没有更多的提示。
 */
public class XRecyclerView extends RecyclerView {

    /**
     * These must differ from every view type the wrapped adapter returns, because
     * onCreateViewHolder checks them first.
     */
    private static final int TYPE_REFRESH_HEADER = -5;
    private static final int TYPE_FOOTER = -4;
    /**
     * The header grows one pixel for every two pixels of finger movement.
     */
    private static final float DRAG_RATE = 2f;

    private final RefreshHeader mRefreshHeader;
    private final TextView mFootView;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    /**
     * Controls the footer text and, while false, stops onLoadMore from firing.
     */
    private boolean mHasMore = true;
    private boolean mIsLoadingData;
    private boolean mIsRefreshing;
    /**
     * -1 means no previous y is known; onTouchEvent reseeds it from the current event.
     */
    private float mLastY = -1;
    private String mLoadingText;
    private String mNoMoreText;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeader = new RefreshHeader(context);
        mFootView = new TextView(context);
        mFootView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mFootView.setPadding(0, padding, 0, padding);
        // RecyclerView.LayoutParams lets the footer be used directly as an item view.
        mFootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mLoadingText = context.getString(R.string.os_hcm_Loading);
        mNoMoreText = context.getString(R.string.os_hcm_NoMoreItem);
        // Applies the initial visibility and text before the footer is ever bound.
        updateFootView();
    }

    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        if (!enabled) {
            // Turning load-more off also clears a pending load, so re-enabling it can trigger
            // again.
            mIsLoadingData = false;
        }
        updateFootView();
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
        updateFootView();
    }

    public void setFootViewText(String loadingText, String noMoreText) {
        mLoadingText = loadingText;
        mNoMoreText = noMoreText;
        updateFootView();
    }

    public void setHeaderBackgroundColor(int color) {
        mRefreshHeader.setHeaderBackgroundColor(color);
    }

    public void setTextColor(int color) {
        // mText is private to RefreshHeader but reachable here because that class is nested in
        // this one.
        mRefreshHeader.mText.setTextColor(color);
        mFootView.setTextColor(color);
    }

    public boolean isRefreshing() {
        return mIsRefreshing;
    }

    /**
     * 展开列表头并开始刷新
     */
    public void refresh() {
        // Nothing happens without pull refresh enabled or a listener; otherwise onRefresh runs
        // synchronously after the header is opened.
        if (mPullRefreshEnabled && mLoadingListener != null) {
            mIsRefreshing = true;
            mRefreshHeader.setVisibleHeight(mRefreshHeader.mRefreshHeight);
            mLoadingListener.onRefresh();
        }
    }

    /**
     * 下拉刷新结束，收起列表头
     */
    public void refreshComplete() {
        // Until the owner calls this, pulling cannot start another refresh, because onTouchEvent
        // checks mIsRefreshing.
        mIsRefreshing = false;
        mRefreshHeader.setVisibleHeight(0);
    }

    /**
     * 加载更多结束
     */
    public void loadMoreComplete() {
        // Clears the flag so the next stop at the bottom can request more.
        mIsLoadingData = false;
        updateFootView();
    }

    private void updateFootView() {
        mFootView.setVisibility(mLoadingMoreEnabled ? View.VISIBLE : View.GONE);
        // The footer shows the loading text whenever more items may exist, including while a load
        // is in progress.
        mFootView.setText(mHasMore ? mLoadingText : mNoMoreText);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A new wrapper is built for each adapter; the header and footer views are shared by every
        // wrapper.
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public Adapter getAdapter() {
        // Returns the caller's own adapter, so its positions and count exclude the header and
        // footer.
        return mWrapAdapter != null ? mWrapAdapter.mAdapter : null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more fires only when scrolling stops, with a listener present, no load or refresh
        // running, load-more enabled and more items available.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mIsLoadingData || mIsRefreshing
                || !mLoadingMoreEnabled || !mHasMore) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids qualify too.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // The count includes the header and footer: 20 data items give 22, so the request fires
        // once position 21, the footer, is visible. getChildCount() > 0 skips an empty layout.
        if (layoutManager.getChildCount() > 0 && lastVisible >= layoutManager.getItemCount() - 1) {
            mIsLoadingData = true;
            updateFootView();
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Reseeds when no ACTION_DOWN was seen for this gesture, so the first move does not jump.
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                // The header only grows while it is attached and its top is not above the top
                // padding, meaning the list is scrolled to the very top.
                if (mPullRefreshEnabled && !mIsRefreshing && mRefreshHeader.getParent() != null && mRefreshHeader.getTop() >= getPaddingTop()) {
                    // Dragging down 100px adds 50px. Dragging up shrinks the header, which stops
                    // at 0 because setVisibleHeight clamps.
                    mRefreshHeader.setVisibleHeight((int) (mRefreshHeader.getVisibleHeight() + deltaY / DRAG_RATE));
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        // While the header is open the move is not passed to super, so the list
                        // does not scroll under it. Once the header is back at 0, moves scroll the
                        // list again.
                        return false;
                    }
                }
                break;
            default:
                // Every other action, including up and cancel, ends the drag and decides the
                // header's state.
                mLastY = -1;
                if (mPullRefreshEnabled && !mIsRefreshing && mRefreshHeader.getVisibleHeight() > 0) {
                    // Reaching the 48dp threshold locks the header at that height and starts a
                    // refresh; a shorter pull collapses it.
                    if (mRefreshHeader.getVisibleHeight() >= mRefreshHeader.mRefreshHeight && mLoadingListener != null) {
                        mIsRefreshing = true;
                        mRefreshHeader.setVisibleHeight(mRefreshHeader.mRefreshHeight);
                        mLoadingListener.onRefresh();
                    } else {
                        mRefreshHeader.setVisibleHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    /**
     * 下拉刷新的列表头
     */
    public static class RefreshHeader extends LinearLayout {

        private final TextView mText;
        /**
         * Both the pull threshold and the height the header rests at while refreshing; 48dp
         * converted to pixels.
         */
        private final int mRefreshHeight;

        public RefreshHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            mText = new TextView(context);
            mText.setText(context.getString(R.string.os_hcm_Loading));
            addView(mText);
            mRefreshHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
            // Height 0 hides the header until it is pulled.
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        public void setHeaderBackgroundColor(int color) {
            setBackgroundColor(color);
        }

        int getVisibleHeight() {
            // The visible height is the layout height, not the measured height, so it takes effect
            // after the next layout pass.
            return getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // Clamped at 0, and the params are reassigned so the change requests a new layout.
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            mAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Change positions are shifted by one for the refresh header, like inserts and removals.
                    notifyItemRangeChanged(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + 1, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // Like changes, inserts and removals are shifted by one for the header.
                    notifyItemRangeInserted(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is reported as a full data change instead of a shifted move.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always two more than the wrapped count; an empty adapter still yields the header and
            // footer.
            return mAdapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            // Positions between the header and footer map to the wrapped adapter minus one.
            return mAdapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // ViewHolder is abstract, hence the empty anonymous subclass; the header and
                // footer each appear at only one position, so one view instance apiece is enough.
                return new ViewHolder(mRefreshHeader) { };
            }
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(mFootView) { };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer need no binding, because their content is set directly through the
            // outer class.
            if (position > 0 && position < getItemCount() - 1) {
                mAdapter.onBindViewHolder(holder, position - 1);
            }
        }

        /**
         * 网格布局中列表头和列表尾占满一行
         */
        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            // The layout manager is read when the adapter is attached, so it must be set before
            // setAdapter for this lookup to be installed. The lookup replaces any span lookup set
            // earlier.
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = (GridLayoutManager) manager;
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return position == 0 || position == getItemCount() - 1 ? gridManager.getSpanCount() : 1;
                    }
                });
            }
        }
    }
}
