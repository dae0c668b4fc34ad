/*
 * List of camera video tiles on the map screen, sized so three tiles fill the usable screen
 * height. New cameras are inserted at the head with add, and existing ones are brought to the head
 * with move. Each of these, and setCurPosition, records the previous and current selected
 * positions. calcPlayPosition turns those two positions into a window to start and a window to
 * stop, each three items wide. A double tap on a tile reports that tile's camera to the
 * OnItemClickListener, through a GestureDetector shared by all tiles.
 */
package hik.common.os.acshdintegratemodule.map.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;

import java.util.ArrayList;
import java.util.List;

public class MapVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<Camera> mData = new ArrayList<>();
    /**
     * Tile size in pixels, fixed in the constructor. For example, a 1200px screen with a 48px
     * status bar gives (1200 - 48) / 3 = 384px high and 384 * 1.33 = 510px wide.
     */
    private final int mHeight;
    private final int mWidth;

    /**
     * Starting value of mCurPosition before anything is selected. The first add turns it into a
     * last position of -3.
     */
    public static final int DEFAULT_POS = -4;

    private int mLastPosition;
    private int mCurPosition = DEFAULT_POS;

    /**
     * Start window: begins at the current position and ends three further on. Recomputed by
     * calcPlayPosition.
     */
    private int mStartBeginPos = -1;
    private int mStartEndPos = -1;

    /**
     * Stop window: the part of the old three-item window that does not overlap the new one.
     * Recomputed by calcPlayPosition.
     */
    private int mStopBeginPos = -1;
    private int mStopEndPos = -1;

    private boolean mPaused = false;

    //当前双击选中的逻辑通道
    private AlarmResource mCurLogicalResource;

    //已经移除的条目
    private Camera mRemovedItem;

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onDoubleClick(AlarmResource logicalResource);
    }

    public MapVideoAdapter(Context context) {
        mContext = context;

        //只展示3个
        mHeight = (ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight()) / 3;
        mWidth = (int) (mHeight * 1.33f);

        // One detector serves every tile; which tile is meant comes from mCurLogicalResource, set
        // on each touch.
        mGestureDetector = new GestureDetector(mContext, new DoubleClickListener());
    }

    //------------------------------------单击&双击开始------------------------------------
    private GestureDetector mGestureDetector;

    private class DoubleClickListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mListener != null) {
                // Reports the camera of the tile touched most recently, which is the one that
                // received this double tap.
                mListener.onDoubleClick(mCurLogicalResource);
            }
            return true;
        }
    }
    //------------------------------------单击&双击结束------------------------------------

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 比较当前位置(mCurPosition)和上次位置(mLastPosition)，计算开始播放和停止播放的区间
     */
    private void calcPlayPosition() {
        int curPosition = mCurPosition;
        if (curPosition == mLastPosition) {
            return;
        }

        if (curPosition < mLastPosition) {
            mStartBeginPos = curPosition;
            mStartEndPos = curPosition + 3;

            mStopBeginPos = curPosition + 3 >= mLastPosition ? curPosition + 3 : mLastPosition;
            mStopEndPos = mLastPosition + 3;
        } else {
            mStartBeginPos = curPosition;
            mStartEndPos = curPosition + 3;

            mStopBeginPos = mLastPosition;
            mStopEndPos = mLastPosition + 3 < curPosition ? mLastPosition + 3 : curPosition;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder vh = (VideoViewHolder) holder;

        ViewGroup.LayoutParams params = vh.mContainer.getLayoutParams();
        params.width = mWidth;
        params.height = mHeight;

        vh.mContainer.setLayoutParams(params);

        final Camera camera = mData.get(position);
        vh.mContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mCurLogicalResource = camera;
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });

        vh.mNameTextView.setText(camera.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.os_hchd_acs_map_item_list_video, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * 在列表头部添加条目并更新当前选中的条目；
     */
    public void add(Camera camera, int curPosition) {
        mPaused = false;
        mData.add(0, camera);
        mLastPosition = mCurPosition + 1;
        mCurPosition = curPosition;
        calcPlayPosition();
        notifyItemInserted(0);
        notifyItemRangeChanged(0, mData.size());
    }

    /**
     * 更新当前选中的条目；
     */
    public void setCurPosition(int curPosition) {
        mLastPosition = mCurPosition;
        mCurPosition = curPosition;
        calcPlayPosition();
        this.notifyDataSetChanged();
    }

    /**
     * 将已有的条目移到列表头部；
     *
     * @param curPosition 当前选中的位置；
     */
    public void move(Camera camera, int curPosition) {
        mPaused = false;
        // A camera not in the list is ignored, leaving positions and windows unchanged.
        int index = mData.indexOf(camera);
        if (index < 0) {
            return;
        }

        mData.remove(camera);
        mData.add(0, camera);
        mLastPosition = mCurPosition;
        mCurPosition = curPosition;

        calcPlayPosition();

        notifyItemMoved(index, curPosition);
        notifyItemRangeChanged(0, index + 1);
    }

    /**
     * 移除item；
     *
     * @param removeItem
     */
    public void remove(Camera removeItem) {
        this.mRemovedItem = removeItem;
        this.notifyDataSetChanged();

        int index = mData.indexOf(removeItem);
        if (index < 0) {
            return;
        }

        mData.remove(removeItem);
        this.notifyItemRemoved(index);

        this.notifyItemRangeChanged(index, index);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Sets the paused flag and rebinds every visible tile.
     */
    public void stop() {
        mPaused = true;
        this.notifyDataSetChanged();
    }

    public void resume() {
        mPaused = false;
        this.notifyDataSetChanged();
    }

    /**
     * Empties the list; the positions and windows keep their last values.
     */
    public void destroy() {
        mData.clear();
        this.notifyDataSetChanged();
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mContainer;

        TextView mNameTextView;

        VideoViewHolder(View view) {
            super(view);

            // Builds a MapVideoItemViewModule on each tile view as it is created; the holder keeps
            // no reference to it.
            MapVideoItemViewModule.newInstance(view);

            mContainer = (LinearLayout) view.findViewById(R.id.map_video_item_layout);

            mNameTextView = (TextView) view.findViewById(R.id.map_video_camera_name_text);
        }
    }
}
