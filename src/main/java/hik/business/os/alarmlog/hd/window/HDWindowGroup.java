/*
 * Arranges HDSubWindow children into pages of square grids placed side by side, each page one
 * view-width wide, and moves between pages by scrolling the group horizontally. Each child carries
 * a serial: the serial divided by the max mode's count gives its page, and the remainder gives its
 * grid slot. mPageWindowMap and mPageSplitMap cache the per-page window lists and grid sizes that
 * measure, layout and visibility read. HDGestureHandler sees every touch and calls back into the
 * package-private click, long-click and scroll methods, which select, enlarge, drag-swap,
 * drag-delete or page the windows. setWindowCount derives page count, per-page grids and
 * visibility from the total, and later paging reads those results.
 */
package hik.business.os.alarmlog.hd.window;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.business.os.alarmlog.hd.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HDWindowGroup extends ViewGroup {

    private static final String TAG = "WindowGroup";

    private int locationFor9;
    private StyleParam mStyleParam;
    /**
     * Grid used on every full page; its count (split squared) is the number of serials per page,
     * so changing it regroups every window.
     */
    private WINDOW_MODE mMaxWindowMode = WINDOW_MODE.THREE;
    private HDSubWindow mCurrentWindow;// 当前操作的窗口
    private HDSubWindow mReplaceableWindow;// 可被替换的窗口
    private HDGestureHandler mGestureHandler;
    private HashMap<Integer, List<HDSubWindow>> mPageWindowMap;// 每一页所要显示的窗口
    /**
     * Grid per page index; only the last page can differ from mMaxWindowMode, and
     * calculateSubWindowVisibility reads it directly, so it needs an entry for every page that
     * holds a window.
     */
    private HashMap<Integer, WINDOW_MODE> mPageSplitMap;
    private int mPageIndex;// 当前页
    private int mPageCount;// 总页数
    private int mWindowCount;// 总窗口数
    private boolean mIsExclusive;// 当前的显示模式的唯一性，包括细分屏独占和双击独占
    private boolean mDoubleClicked;// 是否双击全屏
    private HDSubWindow mLastWindow;
    private HDSubWindow mCurrentTouchedWindow;
    /**
     * Captured in longClickUp just before a delete starts and read by startAnim to size how far
     * the following windows slide.
     */
    private int subWith;// 被拖动窗口的宽度
    private int subHeight;// 被拖动窗口的高度

    private OnWindowGroupCallback mOnWindowGroupCallback;
    private boolean mTouchable = true;// 当前窗口组是否响应点击事件
    private boolean mIsMoveDeleteAREA = false; // 拖动到删除区域
    /**
     * Read from the deleteViewHeight attribute, -1 when unset, and only consulted in landscape.
     */
    private int mDeleteViewHeight = 0; // 删除区域高度
    /**
     * True while the delete animation runs; onLayout skips its grid pass then, so the animated
     * positions are not overwritten.
     */
    private boolean isAnimeStart = false;
    /**
     * Drives the snap to a page boundary after a swipe; it is started in scrollUp and stepped in
     * computeScroll.
     */
    private Scroller mScroller;

    public HDWindowGroup(Context context) {
        this(context, null);
    }

    public HDWindowGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDWindowGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 计算子窗口的可见性
     */
    private void calculateSubWindowVisibility() {
        // A group with exactly one child is forced into exclusive mode, and that child becomes
        // current whatever the flags were before.
        int subChildCount = getChildCount();
        if(subChildCount == 1){
            mIsExclusive = true;
            HDWindowParam.setIsSingleWindow(mIsExclusive);
            mCurrentWindow = (HDSubWindow)getChildAt(0);// 添加严谨性
        }
        // In exclusive mode only mCurrentWindow stays visible; the rest become GONE, so
        // measure-independent layout and hit-testing skip them.
        for (int i = 0; i < subChildCount; ++i) {
            HDSubWindow subWindow = (HDSubWindow) getChildAt(i);
            subWindow.setExclusive(exclusiveWindow());
            if (exclusiveWindow()) {
                subWindow.setVisibility(subWindow == mCurrentWindow ? VISIBLE : GONE);
                continue;
            }
            //最大化或在最后一页，则以最大化时的数量为准，超过部分隐藏
            int subWindowPage = subWindow.getWindowSerial() / mMaxWindowMode.getCount();//整除
            int subWindowSerial = subWindow.getWindowSerial() % mMaxWindowMode.getCount(); //取余
            // Read straight from the map, so setWindowCount or setMaxWindowMode must have filled
            // mPageSplitMap before this runs.
            WINDOW_MODE subWindowMode = mPageSplitMap.get(subWindowPage);
            // Windows on the current page and on both neighbours stay visible, so a scroll shows
            // the next page already laid out. A window whose in-page slot is past its page's mode
            // count stays hidden. E.g. with max THREE and 5 windows on the last page, that page
            // uses THREE and all 5 windows are shown.
            if ((subWindowPage == getPageIndex() - 1 || subWindowPage == getPageIndex() || (subWindowPage == getPageIndex() + 1 && subWindowPage < mPageCount)) && subWindowSerial < subWindowMode.getCount()) {
                subWindow.setVisibility(VISIBLE);
            } else {
                subWindow.setVisibility(GONE);
            }
        }
    }

    /**
     * 计算当前触摸的窗口
     */
    private HDSubWindow calculateTouchedWindow(int locationX, int locationY) {
        // Only visible windows on the current page are hit-tested; the first whose bounds strictly
        // contain the point wins, and null means the touch landed between or outside windows.
        List<HDSubWindow> subWindowList = mPageWindowMap.get(getPageIndex());
        for (HDSubWindow subWindow : subWindowList) {
            if (subWindow.getVisibility() != VISIBLE) {
                continue;
            }

            // Position comes from getLocationInWindow and size from the last measure pass, and
            // both are compared against the raw touch coordinates passed in.
            int[] windowLocation = new int[2];
            subWindow.getLocationInWindow(windowLocation);
            int subWindowWidth = subWindow.getMeasuredWidth();
            int subWindowHeight = subWindow.getMeasuredHeight();
            if (isPointerInSpace(locationX, locationY, windowLocation[0], windowLocation[1],
                    subWindowWidth, subWindowHeight)) {
                return subWindow;
            }
        }
        return null;
    }

    /**
     * Rebuilds the page lists from each child's serial, which is needed after mMaxWindowMode
     * changes because the same serial then maps to another page. Example: serial 5 is on page 1
     * with TWO (4 per page) and on page 0 with THREE (9 per page). List order follows child order,
     * not serial order.
     */
    private void calculateWindowInPerPage() {
        mPageWindowMap.clear();
        int subWindowCount = getChildCount();
        for (int i = 0; i < subWindowCount; ++i) {
            HDSubWindow subWindow = (HDSubWindow) getChildAt(i);
            int page = subWindow.getWindowSerial() / mMaxWindowMode.getCount();//一次取整
            if (mPageWindowMap.get(page) == null) {
                List<HDSubWindow> subWindowList = new ArrayList<>();
                mPageWindowMap.put(page, subWindowList);
            }
            mPageWindowMap.get(page).add(subWindow);
        }
    }

    /**
     * 计算每一页显示的分割场景的类型
     */
    private void calculateWindowMode() {
        // Walks pages from last to first; every page except the last uses mMaxWindowMode, and the
        // last picks the smallest grid that fits its leftover windows.
        mPageSplitMap.clear();
        //记录每页的分割模式
        for (int i = mPageCount - 1; i >= 0; --i) {
            if (i == mPageCount - 1) {
                //最后一页，根据摄像机的数量进行处理
                int currentPageCameraCount = mWindowCount % mMaxWindowMode.getCount();
                if (currentPageCameraCount > 9) {
                    mPageSplitMap.put(i, WINDOW_MODE.FOUR);
                } else if (currentPageCameraCount > 4) {
                    mPageSplitMap.put(i, WINDOW_MODE.THREE);
                } else if (currentPageCameraCount > 1) {
                    mPageSplitMap.put(i, WINDOW_MODE.TWO);
                } else if (currentPageCameraCount == 1) {
                    mPageSplitMap.put(i, WINDOW_MODE.ONE);
                } else if (currentPageCameraCount == 0) {
                    mPageSplitMap.put(i, mMaxWindowMode);
                } else {
                    mPageSplitMap.put(i, WINDOW_MODE.ONE);
                }
            } else {
                mPageSplitMap.put(i, mMaxWindowMode);
            }
        }
    }

    /**
     * 删除窗口，后续窗口序号前移，并把后一页的首个窗口移到前一页
     *
     * @param subWindow 被删除的窗口
     */
    private void deleteWindow(HDSubWindow subWindow) {
        int windowSerial = subWindow.getWindowSerial();
        if (subWindow == null) {
            return;
        }
        // The window is taken from the current page's list only, because drags, and so deletes,
        // happen only on the current page.
        mPageWindowMap.get(getPageIndex()).remove(subWindow);
        // 当前页及之后各页中序号大于被删除窗口的，序号减一
        for (int page = getPageIndex(); page <= getPageCount() - 1; page++) {
            for (int i = 0; i < mPageWindowMap.get(page).size(); i++) {
                int serial = mPageWindowMap.get(page).get(i).getWindowSerial();
                if (serial > windowSerial) {
                    serial--;
                    mPageWindowMap.get(page).get(i).setWindowSerial(serial);
                }
            }
        }
        // Logs each page's serials before the regrouping below.
        for (int page = 0; page < mPageWindowMap.size(); page++) {
            Iterator<HDSubWindow> iterator = mPageWindowMap.get(page).iterator();
            while (iterator.hasNext()) {
                Logger.d(TAG, "deleteWindow WindowSerial page === " + page + "   Serial==="
                        + iterator.next().getWindowSerial());
            }
        }
        // 序号已属于前一页的窗口，移动到前一页
        for (int page = getPageIndex() + 1; page < mPageCount; page++) {
            int i = 0;
            while (i < mPageWindowMap.get(page).size()) {
                // The threshold is the last serial of the previous page. Example: TWO (4 per
                // page), 6 windows, serial 1 deleted on page 0: serials 2..5 became 1..4, so page
                // 1 holds 3 and 4; 3 ≤ 3 moves to page 0 and 4 stays.
                if (mPageWindowMap.get(page).get(i).getWindowSerial() > mMaxWindowMode.getCount() * page - 1) {
                    i++;
                    continue;
                }
                HDSubWindow movedWindow = mPageWindowMap.get(page).get(i);
                mPageWindowMap.get(page).remove(i);
                mPageWindowMap.get(page - 1).add(movedWindow);
                if (mPageWindowMap.get(page).size() == 0) {
                    // An emptied page list is dropped, so later lookups find no entry for that
                    // page.
                    mPageWindowMap.remove(page);
                }
                // At most one window moves per page, because one delete lowers each later serial
                // by exactly one, so only the former first window of each page crosses back.
                break;
            }
        }
        for (int page = 0; page < mPageWindowMap.size(); page++) {
            Iterator<HDSubWindow> iterator = mPageWindowMap.get(page).iterator();
            while (iterator.hasNext()) {
                Logger.d(TAG, "deleteWindow WindowSerial page === move" + page + "   Serial==="
                        + iterator.next().getWindowSerial());
            }
        }
        // Page count uses ceiling division and the grids are re-derived, so the last page can
        // shrink. Example: 5 windows with TWO gives ceil(5/4) = 2 pages, with 1 leftover and a ONE
        // grid.
        mWindowCount--;
        mPageCount = (int) (Math.ceil((float) mWindowCount / (float) mMaxWindowMode.getCount()));
        calculateWindowMode();
        // The view is removed after the maps are updated, and the callback gets the serial the
        // window had before deletion; the callback is called without a check, so it must already
        // be set.
        removeView(subWindow);
        mOnWindowGroupCallback.onWindowDelete(windowSerial, subWindow);
        // Selection moves to the first slot of the current page; null means that slot is empty,
        // and the method then stops without touching exclusive state.
        mCurrentWindow = getCurrentPageSubWindowByWindowSerial(getPageIndex() * mMaxWindowMode.getCount());
        if (mCurrentWindow == null) {
            Logger.e(TAG, "WindowGroup mCurrentWindow is Null .Can\uff07t find mCurrentWindow");
            return;
        }
        // A page left with a single window switches the group to exclusive, showing that window
        // alone and unselected.
        if (getCurrentPageWindowMode() == WINDOW_MODE.ONE) {
            mIsExclusive = true;
            mCurrentWindow.setExclusive(true);
            mCurrentWindow.setWindowSelected(false);
            return;
        }
        mCurrentWindow.setWindowSelected(true);
    }

    /**
     * Either flag makes one window fill the page; measure, layout, visibility and
     * getDisplayedWindowMode all consult this.
     */
    private boolean exclusiveWindow() {
        return mDoubleClicked || mIsExclusive;
    }

    /**
     * Searches only the current page list and returns null when no window there has that serial.
     */
    private HDSubWindow getCurrentPageSubWindowByWindowSerial(int windowSerial) {
        List<HDSubWindow> subWindowList = mPageWindowMap.get(getPageIndex());
        for (HDSubWindow subWindow : subWindowList) {
            if (subWindow.getWindowSerial() == windowSerial) {
                return subWindow;
            }
        }
        return null;
    }

    /**
     * Sorts the stored page list in place by HDSubWindow's own ordering before taking the head, so
     * the list order changes as a side effect; null for a missing or empty page.
     */
    private HDSubWindow getFirstWindowOfPage(int page) {
        List<HDSubWindow> subWindowList = mPageWindowMap.get(page);

        if (subWindowList != null && subWindowList.size() > 0) {
            Collections.sort(subWindowList);
            return subWindowList.get(0);
        }
        return null;
    }

    /**
     * 获得当前被拖拽视图被移动位置，下面所覆盖的视图
     *
     * @param fingerPositionInGroup 当前视图，被手指拖拽所在的位置
     */
    private HDSubWindow getReplaceableWindow(int[] fingerPositionInGroup) {
        // Skips the dragged window and hidden ones, so the result is another visible window on the
        // current page, or null.
        List<HDSubWindow> subWindowList = mPageWindowMap.get(getPageIndex());
        for (HDSubWindow subWindow : subWindowList) {
            if (subWindow == mCurrentWindow || subWindow.getVisibility() != VISIBLE) {
                continue;
            }
            //计算窗口的4个角点坐标
            int left = subWindow.getLeft() - getMeasuredWidth() * getPageIndex();
            int top = subWindow.getTop();
            int right = left + subWindow.getMeasuredWidth();
            int bottom = top + subWindow.getMeasuredHeight();

            // 滑动翻页会导致ViewGroup scroll位置变化
            int startWidth = getMeasuredWidth() * getPageIndex();
            // 此处注意，应该用当前Page的原始坐标
            if ((left <= (fingerPositionInGroup[0] - startWidth) && (fingerPositionInGroup[0] - startWidth) <= right) &&
                    (top <= fingerPositionInGroup[1] && fingerPositionInGroup[1] <= bottom)) {
                return subWindow;
            }
        }
        return null;
    }


    /**
     * Returns an unstarted animator that slides one window by a fraction 0..1 of its shift,
     * writing both the stored rect and the real layout each frame. The start bounds are captured
     * once, so every frame offsets from the original spot, not from the previous frame.
     */
    private ValueAnimator getValueAnimatorForDelete(final HDSubWindow childView, final int locationFor, final int disX, final int disY, final boolean isNine) {
        final int startL = childView.getLeft();
        final int startT = childView.getTop();
        final int startR = childView.getRight();
        final int startB = childView.getBottom();
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: animated value 40 gives fraction 0.4, so a window shifted left by a
                // disX of 300 sits 120 px left of its start.
                float fraction = (Integer) animation.getAnimatedValue() / (float) 100;
                int l = 0;
                int r = 0;
                // Windows that start a row (slots 3 and 6 in the nine case, slot 2 otherwise) move
                // right and up towards the end of the row above; every other window moves left by
                // disX.
                if (isNine) {
                    if (locationFor == 3 || locationFor == 6) {
                        l = (int) (startL + disX * fraction);
                        r = (int) (startR + disX * fraction);
                    } else {
                        l = (int) (startL - disX * fraction);
                        r = (int) (startR - disX * fraction);
                    }
                } else {
                    if (locationFor == 2) {
                        l = (int) (startL + disX * fraction);
                        r = (int) (startR + disX * fraction);
                    } else {
                        l = (int) (startL - disX * fraction);
                        r = (int) (startR - disX * fraction);
                    }
                }
                int t = (int) (startT - disY * fraction);
                int b = (int) (startB - disY * fraction);
                childView.setRect(l, t, r, b);
                childView.layout(l, t, r, b);
                childView.invalidate();
            }
        });
        return animator;
    }


    /**
     * 根据窗口的序号，获取窗口对象
     */
    private HDSubWindow getWindowBySerial(int windowSerial) {
        // Scans every child regardless of page, unlike the page-list lookups.
        int subWindowCount = getChildCount();
        for (int i = 0; i < subWindowCount; ++i) {
            HDSubWindow subWindow = (HDSubWindow) getChildAt(i);
            if (subWindow.getWindowSerial() == windowSerial) {
                return subWindow;
            }
        }
        return null;
    }

    /**
     * Falls back to ONE for pages with no entry, so measure and layout still get a valid split
     * before setWindowCount runs.
     */
    private WINDOW_MODE getWindowMode(int page) {
        WINDOW_MODE mode = mPageSplitMap.get(page);
        if (mode == null) { // 防空
            mode = WINDOW_MODE.ONE;
        }
        return mode;
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HDWindowGroup);
        // The value is -1 when the attribute is absent.
        mDeleteViewHeight = a.getDimensionPixelSize(R.styleable.HDWindowGroup_deleteViewHeight, -1);
        a.recycle();
        mStyleParam = new StyleParam();
        mPageWindowMap = new HashMap<>();
        mPageSplitMap = new HashMap<>();
        mScroller = new Scroller(context);
        // The handler keeps this group and calls back into its click, long-click and scroll
        // methods.
        mGestureHandler = new HDGestureHandler(this);
    }

    /**
     * 布局指定指定页面的窗口
     *
     * @param page 指定页
     */
    private void layoutChildByPage(int page) {
        // Places one page's windows inside its horizontal strip, which starts at containerWidth *
        // page. Measure uses the same cell formula, so children are laid out at the size they were
        // measured.
        int containerWidth = getMeasuredWidth();
        int containerHeight = getMeasuredHeight();
        int windowSplitSize = getWindowMode(page).getSplit();

        // 先计算出来当前传入的这个page上的每个窗口分别在哪个位置上
        int windowWidth = (containerWidth - windowSplitSize * mStyleParam.mColumnSpacing - mStyleParam.mColumnSpacing - mStyleParam.mLeftSpacing - mStyleParam.mRightSpacing) / windowSplitSize;
        int windowHeight = (containerHeight - windowSplitSize * mStyleParam.mRowSpacing - mStyleParam.mRowSpacing - mStyleParam.mTopSpacing - mStyleParam.mBottomSpacing) / windowSplitSize;
        // 每一页窗口的起始位置
        int pageStartPosition = containerWidth * page;

        // 现在管各个子视图叫子窗口吧
        if (exclusiveWindow()) {
            // In exclusive mode only the current page is laid out, and mCurrentWindow alone fills
            // it.
            if (page == getPageIndex()) {
                int startPositionX = pageStartPosition + mStyleParam.mColumnSpacing + mStyleParam.mLeftSpacing;
                int startPositionY = mStyleParam.mRowSpacing + mStyleParam.mTopSpacing;
                int endPositionX = pageStartPosition + containerWidth - mStyleParam.mColumnSpacing - mStyleParam.mRightSpacing;
                int endPositionY = containerHeight - mStyleParam.mRowSpacing - mStyleParam.mBottomSpacing;
                mCurrentWindow.layout(startPositionX, startPositionY, endPositionX, endPositionY);
            }
        } else {
            List<HDSubWindow> subWindowList = mPageWindowMap.get(page);
            for (HDSubWindow subWindow : subWindowList) {
                if (subWindow.getVisibility() != VISIBLE) {
                    continue;
                }
                // A relayout during a drag would snap the dragged window and the highlighted
                // target back into their cells.
                if (HDGestureHandler.mGestureMode == HDGestureHandler.GestureMode.LONG_CLICK) {
                    // 正在拖动窗口交换，暂时不布局当前正在拖动的窗口和可被替换的窗口
                    if (subWindow == mCurrentWindow || subWindow == mReplaceableWindow) {
                        continue;
                    }
                }
                // Example with THREE: serial 14 is slot 5, so row 2 and column 1, giving left =
                // leftSpacing + pageStart + 3 * columnSpacing + 2 * windowWidth and top =
                // topSpacing + 2 * rowSpacing + windowHeight.
                int windowSerial = subWindow.getWindowSerial() % mMaxWindowMode.getCount();//取余
                int row = windowSerial % windowSplitSize;// 所在第几列
                int column = windowSerial / windowSplitSize;// 所在第几行
                // 计算该窗口的初始偏移量
                int currentLeft = mStyleParam.mLeftSpacing + pageStartPosition + mStyleParam.mColumnSpacing * (row + 1) + windowWidth * row;
                int currentRight = currentLeft + windowWidth;
                int currentTop = mStyleParam.mTopSpacing + mStyleParam.mRowSpacing * (column + 1) + windowHeight * column;
                int currentBottom = currentTop + windowHeight;
                // The stored rect is the cell that swapWindow exchanges between two windows.
                subWindow.setRect(currentLeft, currentTop, currentRight, currentBottom);
                subWindow.layout(currentLeft, currentTop, currentRight, currentBottom);
            }
        }
    }

    /**
     * 将指定页面的窗口进行测量
     */
    private void measureChildByPage(int page, int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's spec modes are passed through unchanged; only the sizes are replaced with
        // the cell or full-page size.
        int containerWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int containerHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // In exclusive mode only mCurrentWindow is measured, at the page size less the margins and
        // two spacings per axis; other windows keep their earlier measurements.
        if (exclusiveWindow()) {
            int exclusiveWindowWidth = containerWidth - mStyleParam.mLeftSpacing - mStyleParam.mRightSpacing - mStyleParam.mColumnSpacing
                    - mStyleParam.mColumnSpacing;
            int exclusiveWindowHeight = containerHeight - mStyleParam.mTopSpacing - mStyleParam.mBottomSpacing - mStyleParam.mRowSpacing
                    - mStyleParam.mRowSpacing;
            int measureWidth = MeasureSpec.makeMeasureSpec(exclusiveWindowWidth, widthMode);
            int measureHeight = MeasureSpec.makeMeasureSpec(exclusiveWindowHeight, heightMode);
            measureChild(mCurrentWindow, measureWidth, measureHeight);
        } else {
            // The same split as layoutChildByPage, and hidden windows on the page are measured
            // too.
            int cameraStatus = getWindowMode(page).getSplit();
            int width = (containerWidth -(cameraStatus + 1) * mStyleParam.mColumnSpacing - mStyleParam.mLeftSpacing - mStyleParam.mRightSpacing) / cameraStatus;
            int height = (containerHeight - (cameraStatus + 1) * mStyleParam.mRowSpacing - mStyleParam.mTopSpacing - mStyleParam.mBottomSpacing) / cameraStatus;
            List<HDSubWindow> subWindowList = mPageWindowMap.get(page);
            for (HDSubWindow subWindow : subWindowList) {
                int measureWidth = MeasureSpec.makeMeasureSpec(width, widthMode);
                int measureHeight = MeasureSpec.makeMeasureSpec(height, heightMode);
                measureChild(subWindow, measureWidth, measureHeight);
            }
        }
    }

    /**
     * Shifts a view's layout by (dx, dy) while keeping its size, and returns the new center in
     * group content coordinates; the delete-area check and getReplaceableWindow use that center.
     */
    private int[] move(View mTouchableWindow, int dx, int dy) {
        int left = mTouchableWindow.getLeft() + dx;
        int right = mTouchableWindow.getWidth() + left;

        int top = mTouchableWindow.getTop() + dy;
        int bottom = mTouchableWindow.getHeight() + top;
        mTouchableWindow.layout(left, top, right, bottom);

        int x = (right + left) / 2;
        int y = (top + bottom) / 2;

        mTouchableWindow.invalidate();
        return new int[]{x, y};
    }

    /**
     * Double-click fullscreen, setTouchable(false) or a single page each block swiping.
     */
    private boolean pageScrollable() {
        return !mDoubleClicked && mTouchable && getPageCount() > 1;
    }

    /**
     * Runs the delete animation: every window on the current page whose serial is at or above the
     * deleted one, including the hidden deleted window, slides towards the previous cell, all
     * together for 200 ms. After that, deleteWindow renumbers and removes.
     */
    private void startAnim(final HDSubWindow currentContainer) {
        AnimatorSet animatorSet = new AnimatorSet();

        AnimatorSet.Builder builder = null;
        int windowSerial = currentContainer.getWindowSerial();
        List<HDSubWindow> list = mPageWindowMap.get(getPageIndex());
        boolean isNine = false;
        // Nine means the page list holds 5 to 9 windows; it decides which slots count as row
        // starts.
        if (list.size() > 4 && list.size() <= 9) {
            isNine = true;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            final HDSubWindow childView = list.get(i);
            if (childView.getWindowSerial() >= windowSerial) {
                int locationFor = childView.getWindowSerial() % mMaxWindowMode.getCount();
                // Other windows move left by one cell width plus spacing; row starts also move up
                // by one cell height plus spacing, with a horizontal shift built from their own
                // left edge.
                int disX = subWith + mStyleParam.mColumnSpacing;
                int disY = 0;
                if (isNine) {
                    if (locationFor == 3 || locationFor == 6) {
                        disY = subHeight + mStyleParam.mColumnSpacing;
                        disX = childView.getLeft() + subWith + subWith;
                    }
                } else {
                    if (locationFor == 2) {
                        disY = subHeight + mStyleParam.mColumnSpacing;
                        disX = childView.getLeft() + subWith;
                    }
                }
                if (builder == null) {
                    builder = animatorSet.play(getValueAnimatorForDelete(childView, locationFor, disX, disY, isNine));
                } else {
                    builder.with(getValueAnimatorForDelete(childView, locationFor, disX, disY, isNine));
                }
            }
        }
        // Set before starting, so onLayout stops repositioning windows until the end listener
        // clears it.
        isAnimeStart = true;
        animatorSet.setDuration(200);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimeStart = false;
                // The model changes only here, after every window has reached its animated spot.
                deleteWindow(currentContainer);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }


    /**
     * 将两个窗口相互交换位置
     *
     * @param srcWindow 当前窗口
     * @param tarWindow 被交换的窗口
     */
    private void swapWindow(HDSubWindow srcWindow, HDSubWindow tarWindow) {
        //交换窗口的SERIAL
        int srcWindowSerial = srcWindow.getWindowSerial();
        // Both windows come from the current page list, so the page lists stay valid while serials
        // and cells trade places; the callback gets the serials from before the swap.
        int tarWindowSerial = tarWindow.getWindowSerial();
        //交换坐标
        Rect srcWindowRect = srcWindow.getRect();
        Rect tarWindowRect = tarWindow.getRect();

        tarWindow.setReplaceable(false);
        //更新serial和rect信息
        srcWindow.setWindowSerial(tarWindowSerial);
        srcWindow.setRect(tarWindowRect);

        tarWindow.setWindowSerial(srcWindowSerial);
        tarWindow.setRect(srcWindowRect);

        //被交换的窗口置于Z轴上层，并恢复两个窗口
        tarWindow.bringToFront();
        srcWindow.restore();
        tarWindow.restore();

        mReplaceableWindow = null;
        if (mOnWindowGroupCallback != null) {
            mOnWindowGroupCallback.onWindowSwap(srcWindowSerial, tarWindowSerial);
        }
    }

    /**
     * Dragging needs a grid of at least 2x2 on the current page and no double-click fullscreen.
     */
    private boolean windowDraggable() {
        WINDOW_MODE windowMode = getWindowMode(getPageIndex());
        return !mDoubleClicked && windowMode != WINDOW_MODE.ONE;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // Children that are not HDSubWindow are dropped silently. ViewGroup's other addView
        // overloads go through this one, so every added window gets a serial.
        if (!(child instanceof HDSubWindow)) {
            return;
        }
        // The serial is the child count before adding, so windows are numbered 0, 1, 2 in the
        // order they are added, whatever index is passed. Example with THREE: the tenth window
        // gets serial 9 and lands on page 1.
        int subChildCount = getChildCount();
        int page = subChildCount / mMaxWindowMode.getCount();
        HDSubWindow subWindow = (HDSubWindow) child;
        subWindow.setWindowSerial(subChildCount);
        super.addView(child, index, params);
        if (subChildCount == 0) {
            mCurrentWindow = subWindow;
        }

        if (mPageWindowMap.get(page) == null) {
            List<HDSubWindow> subWindowList = new ArrayList<>();
            mPageWindowMap.put(page, subWindowList);
        }
        mPageWindowMap.get(page).add(subWindow);
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's position and posts another invalidate until the scroll
        // finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * 拖动到删除区域后，进行删除的动画效果
     */
    void deleteAnim(final HDSubWindow currentContainer) {
        // Clears any swap highlight first, then hides the dragged window; it still moves with the
        // animation and is removed in deleteWindow.
        if (mReplaceableWindow != null) {
            mReplaceableWindow.setReplaceable(false);
            mReplaceableWindow = null;
        }
        currentContainer.setVisibility(INVISIBLE);
        startAnim(currentContainer);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The gesture handler sees every event first, before interception decides who receives it.
        mGestureHandler.dispatchTouchEvent(event);
        int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used for the hit test.
            mCurrentTouchedWindow = calculateTouchedWindow((int) event.getRawX(), (int) event.getRawY());
            if (mCurrentTouchedWindow != null) {
                // Remembering the previous current window lets doubleClick and singleClick tell
                // whether the tap hit the window that was already selected.
                mLastWindow = mCurrentWindow;
                mCurrentWindow = mCurrentTouchedWindow;
                // 把窗口添加到最上层
                mCurrentWindow.bringToFront();
                if (mLastWindow != null && mLastWindow != mCurrentWindow) {
                    mLastWindow.setWindowSelected(false);
                }
                mCurrentWindow.setWindowSelected(true);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 双击当前窗口
     */
    void doubleClick() {
        // Toggles fullscreen only for a tap on the window that was already current, and never
        // while exclusive; HDWindowParam is updated only when a callback is set.
        if (!mIsExclusive && mCurrentTouchedWindow != null && mCurrentTouchedWindow == mLastWindow) {
            boolean doubleClicked = !mDoubleClicked;
            setDoubleClicked(doubleClicked);
            if (mOnWindowGroupCallback != null) {
                mOnWindowGroupCallback.onWindowDoubleClick(mDoubleClicked);
                HDWindowParam.setIsSingleWindow(mDoubleClicked);
            }
        }
    }

    /**
     * Returns null when the current page has no entry yet, for example before setWindowCount.
     */
    public WINDOW_MODE getCurrentPageWindowMode() {
        return mPageSplitMap.get(getPageIndex());
    }

    /**
     * Reports ONE while exclusive, so callers see what is on screen rather than the page's grid.
     */
    public WINDOW_MODE getDisplayedWindowMode() {
        if (exclusiveWindow()) {
            return WINDOW_MODE.ONE;
        }
        return getCurrentPageWindowMode();
    }

    public WINDOW_MODE getMaxWindowMode() {
        return mMaxWindowMode;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    /**
     * 判断某个位置是否在窗口内
     */
    public boolean isPointerInSpace(int x, int y, int windowX, int windowY, int windowWidth,
                                    int windowHeight) {
        // Strict comparisons put a point exactly on an edge outside. Example: a window at x 100
        // with width 50 contains x 101 to 149.
        return ((x > windowX) && (x < (windowX + windowWidth))) && ((y > windowY) && (y <
                (windowY + windowHeight)));
    }

    /**
     * 长按后放大当前的窗口
     */
    void longClick() {
        if (exclusiveWindow()) {
            return;// 如果是在最大化状态，那么不响应长按事件
        }
        // Acts only if the press hit a window; that window became mCurrentWindow on ACTION_DOWN,
        // so scale enlarges the pressed one.
        if (mCurrentTouchedWindow == null) {
            return;
        }
        mCurrentWindow.scale(true);
    }

    /**
     * 拖动窗口
     */
    void longClickMove(MotionEvent event) {
        if (!windowDraggable() || mCurrentTouchedWindow == null) {
            return;// 防空
        }
        // The delete state is reset and reported on every move, so leaving the area clears it.
        mIsMoveDeleteAREA = false;
        mOnWindowGroupCallback.onPreDeleteWindow(true, mIsMoveDeleteAREA);
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        //滑动坐标差值
        float disX = rawX - mGestureHandler.mLastMoveRawX;
        float disY = rawY - mGestureHandler.mLastMoveRawY;
        mGestureHandler.mLastMoveRawX = rawX;
        mGestureHandler.mLastMoveRawY = rawY;
        //移动窗口，返回中心点
        int[] fingerPositionInGroup = move(mCurrentWindow, (int) disX, (int) disY);
        int currentDeleteViewHeight = 0;
        // The delete area exists only in landscape; portrait uses 0, so the center would have to
        // reach the top edge.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            currentDeleteViewHeight = mDeleteViewHeight;
        }

        // Example: deleteViewHeight 120 in landscape, and a window whose center is at y 110 is in
        // the delete area.
        if (fingerPositionInGroup != null && fingerPositionInGroup[1] <= currentDeleteViewHeight) {
            mIsMoveDeleteAREA = true;
            mOnWindowGroupCallback.onPreDeleteWindow(true, mIsMoveDeleteAREA);
        }
        //查找可交换的窗口
        HDSubWindow replaceableWindow = getReplaceableWindow(fingerPositionInGroup);
        // Re-applies the current target's highlight on every move: off while over the delete area,
        // on otherwise.
        if (mReplaceableWindow != null) {
            if (mIsMoveDeleteAREA) {
                mReplaceableWindow.setReplaceable(false);
            } else {
                mReplaceableWindow.setReplaceable(true);
            }
        }
        // When the finger reaches a different window, the old target is unmarked and the new one
        // marked.
        if (mReplaceableWindow != replaceableWindow) {
            if (mReplaceableWindow != null) {
                mReplaceableWindow.setReplaceable(false);
            }
            mReplaceableWindow = replaceableWindow;
            if (mReplaceableWindow != null) {
                mReplaceableWindow.setReplaceable(true);
            }
        }
    }

    /**
     * 拖动结束
     * 1.拖到删除区域，删除窗口
     * 2.存在可交换窗口，则执行交换
     * 3.否则恢复窗口
     */
    void longClickUp(MotionEvent event) {
        if (!windowDraggable() || mCurrentTouchedWindow == null) {
            return;
        }
        //子窗口
        subWith = mCurrentWindow.getWidth();
        subHeight = mCurrentWindow.getHeight();
        if (mReplaceableWindow == null) {
            // 如果没有可以交换的
            if (!mIsMoveDeleteAREA) {
                mCurrentWindow.restore();
            } else {
                deleteAnim(mCurrentWindow);
            }
        } else {
            //存在交换窗口
            if (!mIsMoveDeleteAREA) {
                swapWindow(mCurrentWindow, mReplaceableWindow);
            } else {
                mReplaceableWindow = null;
                deleteAnim(mCurrentWindow);
            }
        }
        // After every outcome the delete flag resets and the callback learns the drag has ended.
        mIsMoveDeleteAREA = false;
        mOnWindowGroupCallback.onPreDeleteWindow(false, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Once the handler is in long-click or scroll mode, the group takes the stream, so its
        // onTouchEvent feeds the drag or swipe instead of a child.
        if (HDGestureHandler.mGestureMode == HDGestureHandler.GestureMode.LONG_CLICK || HDGestureHandler.mGestureMode == HDGestureHandler.GestureMode.SCROLL) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the current page and its neighbours are laid out, matching onMeasure and the
        // visibility rule, so a swipe shows the next page already placed.
        if (!isAnimeStart) {
            layoutChildByPage(getPageIndex());
            if (getPageIndex() > 0) {
                layoutChildByPage(getPageIndex() - 1);
            }
            if (getPageIndex() < mPageCount - 1) {
                layoutChildByPage(getPageIndex() + 1);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the same three pages that onLayout places.
        measureChildByPage(getPageIndex(), widthMeasureSpec, heightMeasureSpec);

        if (getPageIndex() > 0) {
            measureChildByPage(getPageIndex() - 1, widthMeasureSpec, heightMeasureSpec);
        }
        if (getPageIndex() < mPageCount - 1) {
            measureChildByPage(getPageIndex() + 1, widthMeasureSpec, heightMeasureSpec);
        }

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Re-applies the current page's offset after every measure, so a size change such as
        // rotation keeps the page aligned to the new width.
        scrollTo(getPageIndex() * measuredWidth, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureHandler.onTouchEvent(event);
        super.onTouchEvent(event);
        // Always returns true, so the group keeps receiving the move and up events after a down.
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * 根据手指位置，进行滑动
     */
    void scrollMove(MotionEvent event) {
        if (!pageScrollable()) {
            return;
        }
        //根据手指滑动距离
        int scrollX = getScrollX();
        int rawX = (int) event.getRawX();
        // Positive when the finger moves left, which scrolls towards later pages.
        int move2Left = mGestureHandler.mLastMoveRawX - rawX;
        mGestureHandler.mLastMoveRawX = rawX;//更新手指位置
        if (move2Left < 0) {
            // Scrolling stops at page 0 and, on the last page, at that page's start. Example:
            // width 1000, last page 1, scrollX 950, finger moves 80 left: 950 + 80 ≥ 1000, so
            // move2Left becomes 50.
            if (scrollX + move2Left <= 0) {
                move2Left = -scrollX;// 不能向左滑动
            }
        } else {
            if (getPageIndex() == getPageCount() - 1 && scrollX + move2Left >= getMeasuredWidth() * getPageIndex()) {
                move2Left = getMeasuredWidth() * getPageIndex() - scrollX;//不能向右滑动
            }
        }
        scrollBy(move2Left, 0);
    }

    void scrollUp(MotionEvent event) {
        if (!pageScrollable()) {
            return;
        }
        // Total drag since the down; a positive value means the finger moved right, towards the
        // previous page.
        int direction = mGestureHandler.mLastMoveRawX - mGestureHandler.mDownRawX;
        int targetPageIndex = getPageIndex();
        // 如果滑动超过一页上的1/3，那么就会进行一页的切换。
        if (Math.abs(direction) >= getMeasuredWidth() / 3) {
            targetPageIndex += direction > 0 ? -1 : 1;
            if (targetPageIndex < 0) {
                targetPageIndex = 0;
            }
            if (targetPageIndex > mPageCount - 1) {
                targetPageIndex = mPageCount - 1;
            }
        }
        int finalX = targetPageIndex * getMeasuredWidth();
        int deltaX = finalX - getScrollX();
        // The same page still snaps back to its boundary; computeScroll applies the 200 ms scroll
        // frame by frame.
        mScroller.startScroll(getScrollX(), 0, deltaX, 0, 200);

        boolean pageChanged = (targetPageIndex == getPageIndex() ? false : true);
        if (pageChanged) {
            // Selection moves to the lowest-serial window of the new page.
            HDSubWindow nextPageFirstWindow = getFirstWindowOfPage(targetPageIndex);
            if (nextPageFirstWindow != null) {
                mCurrentWindow.setWindowSelected(false);// 切换当前窗口选中状态
                mCurrentWindow = nextPageFirstWindow;
                mCurrentWindow.setWindowSelected(true);
            }
        }
        // Exclusive state follows the target page: a page with a ONE grid shows its single window
        // alone.
        mIsExclusive = mPageSplitMap.get(targetPageIndex) == WINDOW_MODE.ONE;
        HDWindowParam.setIsSingleWindow(mIsExclusive);
        // Recomputes visibility around the new page before the listener hears of the change.
        setPageIndex(targetPageIndex);
        invalidate();
        if (pageChanged && mOnWindowGroupCallback != null) {
            mOnWindowGroupCallback.onWindowPageChanged(targetPageIndex);
        }
    }

    /**
     * 设置是否处于双击独占状态
     *
     * @param doubleClicked 是否独占一屏显示
     */
    public void setDoubleClicked(boolean doubleClicked) {
        // Does nothing when the state is unchanged; otherwise visibility is recomputed before
        // requestLayout, so the next pass sees the new set.
        if (mDoubleClicked == doubleClicked) {
            return;
        }
        mDoubleClicked = doubleClicked;
        calculateSubWindowVisibility();
        requestLayout();
    }

    /**
     * (强制)指定当前显示模式的唯一性，包括细分屏独占和双击独占
     *
     * @param exclusive 是否独占一屏显示
     */
    public void setExclusive(boolean exclusive) {
        // Unlike setDoubleClicked, this also mirrors the flag into HDWindowParam.
        if (mIsExclusive == exclusive) {
            return;
        }
        mIsExclusive = exclusive;
        HDWindowParam.setIsSingleWindow(mIsExclusive);
        calculateSubWindowVisibility();
        requestLayout();
    }

    public void setMaxWindowMode(WINDOW_MODE maxWindowMode) {
        // Order matters: page count, grids and page lists are rebuilt before setPageIndex
        // recomputes visibility from them. The page comes from mCurrentWindow's serial so the
        // selected window stays on screen, which needs a current window. Example: serial 10 is
        // page 1 with THREE and becomes page 0 after switching to FOUR.
        mMaxWindowMode = maxWindowMode;
        mPageCount = (int) (Math.ceil((float) mWindowCount / (float) mMaxWindowMode.getCount()));
        calculateWindowMode();
        calculateWindowInPerPage();
        setPageIndex(mCurrentWindow.getWindowSerial() / mMaxWindowMode.getCount());
        invalidate();// 触发重绘
        requestLayout();// 触发onLayout，将ViewGroup中的所有子View按照maxWindow重新排列布局
    }

    public void setOnWindowGroupCallback(OnWindowGroupCallback onWindowGroupCallback) {
        mOnWindowGroupCallback = onWindowGroupCallback;
    }

    /**
     * 设置当前页
     *
     * @param pageIndex 当前页
     */
    public void setPageIndex(int pageIndex) {
        // Updates only the index and visibility; the scroll offset is applied by onMeasure or the
        // scroller, not here.
        mPageIndex = pageIndex;
        calculateSubWindowVisibility();
    }

    public void setSelectWindow(int windowSerial) {
        HDSubWindow currentSelectWindow = getWindowBySerial(windowSerial);
        if (currentSelectWindow == null) {
            return; // 该序号的窗口尚未创建
        }
        if (mCurrentWindow != null) {
            // The old window is unselected unless it already has the requested serial; a serial
            // with no child leaves the selection unchanged.
            mCurrentWindow.setWindowSelected(mCurrentWindow.getWindowSerial() == windowSerial ? true : false);
        }
        mCurrentWindow = currentSelectWindow;
        mCurrentWindow.setWindowSelected(true);
    }

    public void setSpacing(int left, int top, int right, int bottom) {
        // Sets outer margins only and requests no relayout, so they take effect on the next
        // measure and layout.
        mStyleParam.mLeftSpacing = left;
        mStyleParam.mTopSpacing = top;
        mStyleParam.mRightSpacing = right;
        mStyleParam.mBottomSpacing = bottom;
    }

    public void setTouchable(boolean touchable) {
        // Gates only page swiping through pageScrollable; taps and drags are unaffected.
        mTouchable = touchable;
    }

    /**
     * 设置窗口总数量
     *
     * @param windowCount 窗口总数量
     */
    public void setWindowCount(int windowCount) {
        // Example: 10 windows with THREE gives ceil(10/9) = 2 pages, the last with one leftover
        // and a ONE grid. Exclusive here depends only on a total of one, not on the last page's
        // grid.
        mWindowCount = windowCount;
        // 根据窗口总数和最大窗口大小重新设置界面总数量
        mPageCount = (int) (Math.ceil((float) mWindowCount / (float) mMaxWindowMode.getCount()));
        // 如果只有一个视频通道，那么自动将其设置为exclusive模式
        mIsExclusive = windowCount == 1;
        HDWindowParam.setIsSingleWindow(windowCount == 1);
        // 根据摄像头的数量对每一个分页的分割模式进行初始化
        calculateWindowMode();
        // 计算可见性
        calculateSubWindowVisibility();
    }

    void singleClick() {
        if (mOnWindowGroupCallback != null) {
            // True means the tap hit the window that was current before this press.
            mOnWindowGroupCallback.onWindowSingleTap(mCurrentWindow == mLastWindow);
        }
    }

    /**
     * The value is the grid's side: getSplit gives rows and columns, and getCount squares it for
     * windows per page, so FOUR holds 16.
     */
    public enum WINDOW_MODE {
        ONE(1), TWO(2), THREE(3), FOUR(4);

        int mValue;

        WINDOW_MODE(int value) {
            mValue = value;
        }

        public int getCount() {
            return mValue * mValue;
        }

        public int getSplit() {
            return mValue;
        }
    }

    /**
     * Pixel spacings: outer margins come from setSpacing, and measure and layout add the inner
     * gaps split + 1 times per axis.
     */
    private class StyleParam {
        int mLeftSpacing;
        int mRightSpacing;
        int mTopSpacing;
        int mBottomSpacing;
        int mColumnSpacing;
        int mRowSpacing;
    }

    public interface OnWindowGroupCallback {
        void onWindowSingleTap(boolean sameWindow);

        void onWindowDoubleClick(boolean exclusive);

        /**
         * Receives the serials both windows had before the swap.
         */
        void onWindowSwap(int srcWindowSerial, int tarWindowSerial);

        /**
         * Receives the serial the window had before deletion, and the view already removed from
         * the group.
         */
        void onWindowDelete(int srcWindowSerial, HDSubWindow hdSubWindow);

        /**
         * Called only from scrollUp when a swipe lands on another page, not from setPageIndex or
         * setMaxWindowMode.
         */
        void onWindowPageChanged(int newPage);

        /**
         * The first argument is true while dragging and false on release; the second tells whether
         * the center is in the delete area, and it is passed as true on every release.
         */
        void onPreDeleteWindow(boolean isTrue, boolean isMove2DeleteArea);
    }
}
