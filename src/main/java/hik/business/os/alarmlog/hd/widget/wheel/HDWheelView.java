/*
 * Draws a short column of adapter strings around mCurrentItem and turns finger drags into changes
 * of that index. Touch moves add up in mOffset; each time it passes a whole item height, the
 * current index moves and the remainder is kept. On release, the rounded remainder picks the final
 * index. Every index change goes through setCurrentItem, which tells the changing listeners and
 * resets mOffset. Scroll listeners hear only the first move of a drag and its release. Item height
 * is the view height split into five rows, so layout decides the spacing.
 */
package hik.business.os.alarmlog.hd.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items: the current item in the middle, its neighbours above
 * and below. Dragging turns the wheel; on release it settles on the nearest item. A cyclic wheel
 * runs on from the last item to the first.
 */
public class HDWheelView extends View {

    /**
     * Rows that fit in the view height; getItemHeight divides the height by this, and onDraw
     * paints one extra row above and below so that partly dragged neighbours stay visible.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int CURRENT_COLOR = Color.BLACK;
    private static final int OTHER_COLOR = Color.GRAY;

    private WheelAdapter mAdapter;
    private boolean mCyclic;
    /**
     * Index of the item drawn in the middle; setCurrentItem keeps it within 0..count-1, and it is
     * 0 when the adapter is empty.
     */
    private int mCurrentItem;
    /** How far the wheel is dragged from the current item, in pixels (down is positive). */
    private float mOffset;
    /**
     * Y of the previous touch event, so each ACTION_MOVE adds only the distance moved since the
     * last one.
     */
    private float mLastY;
    /**
     * True from the first ACTION_MOVE until release, so onScrollingStarted and onScrollingFinished
     * fire once per drag; a tap with no move fires neither.
     */
    private boolean mScrolling;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();

    public HDWheelView(Context context) {
        super(context);
        init();
    }

    public HDWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 16 sp converted to pixels; the text size also sets the fallback item height and the
        // height onMeasure asks for.
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // Clamps the index when the new adapter is shorter: item 7 with a 5-item adapter becomes
        // 4, and an empty or null adapter gives 0. No changing listener is told.
        if (mCurrentItem >= getCount()) {
            mCurrentItem = Math.max(getCount() - 1, 0);
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An index out of range wraps round on a cyclic wheel and is ignored otherwise. The wheel
     * moves at once; it does not animate, whatever animated says.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                return;
            }
            // Floor modulo that also handles negatives: with count 12, -1 gives ((-1 % 12) + 12) %
            // 12 = 11, and 13 gives 1.
            index = ((index % count) + count) % count;
        }
        // Listeners hear only real changes; setting the same index still clears the drag offset
        // below.
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            // Iterates over a copy, so a listener may add listeners while it is being told without
            // breaking the loop.
            for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        // Dropping the offset puts the new current item exactly in the middle; onTouchEvent
        // restores the leftover after calling this.
        mOffset = 0;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float getItemHeight() {
        // Before layout (height 0) it falls back to twice the text size, which matches the per-row
        // height onMeasure asks for.
        return getHeight() > 0 ? (float) getHeight() / VISIBLE_ITEMS : mPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows, each twice the text size; resolveSize lets an exact or at-most
        // parent size override this.
        int height = (int) (mPaint.getTextSize() * 2 * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        // The middle row follows the drag offset, so all rows shift with the finger.
        float centerY = getHeight() / 2f + mOffset;
        // Half of descent plus ascent is negative by half the text height; subtracting it centres
        // the glyphs vertically on each row's y.
        float textOffset = (mPaint.descent() + mPaint.ascent()) / 2;
        // With 5 visible items half is 3, so rows -3..3 are drawn; the two outer rows fill the gap
        // while dragging.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            // Rows past an end are left blank on a plain wheel and wrapped on a cyclic one: row -1
            // of item 0 among 10 items shows item 9.
            if (index < 0 || index >= count) {
                if (!mCyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            String text = mAdapter.getItem(index);
            // A null item leaves its row empty instead of being passed to drawText.
            if (text == null) {
                continue;
            }
            mPaint.setColor(i == 0 ? CURRENT_COLOR : OTHER_COLOR);
            canvas.drawText(text, getWidth() / 2f, centerY + i * itemHeight - textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a disabled or empty wheel leaves the touch to other views.
        if (!isEnabled() || getCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mScrolling) {
                    mScrolling = true;
                    for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                // A finger moving down makes the offset positive, which moves toward earlier
                // items.
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Whole items dragged past the middle make the next (up) or previous (down) one
                // current.
                float itemHeight = getItemHeight();
                // Truncates toward zero: with 40 px rows, an offset of 95 gives 2 steps, -95 gives
                // -2, and 39 gives none.
                int steps = (int) (mOffset / itemHeight);
                if (steps != 0) {
                    int target = mCurrentItem - steps;
                    if (!mCyclic) {
                        // A plain wheel stops at its ends; whole items of offset dragged past an
                        // end are still dropped below, so the wheel never drifts more than one row
                        // off.
                        target = Math.max(0, Math.min(getCount() - 1, target));
                    }
                    // Keeps the part of a row not yet turned: 95 - 2 * 40 = 15 px.
                    float rest = mOffset - steps * itemHeight;
                    setCurrentItem(target);
                    // Must follow setCurrentItem, which zeroes mOffset; without it the wheel would
                    // jump by the leftover under the finger.
                    mOffset = rest;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds to the nearest row: with 40 px rows, an offset of 25 moves back one item
                // and 15 stays put. setCurrentItem then clears the offset, so the wheel snaps into
                // place.
                int target = mCurrentItem - Math.round(mOffset / getItemHeight());
                if (!mCyclic) {
                    target = Math.max(0, Math.min(getCount() - 1, target));
                }
                setCurrentItem(target);
                // Finishes only a drag that started; ACTION_CANCEL settles the wheel the same way
                // as lifting the finger.
                if (mScrolling) {
                    mScrolling = false;
                    for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
