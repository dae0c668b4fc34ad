/*
 * Draws three white dots in equal-width columns and enlarges one of them, moving the enlarged dot
 * every 300 ms. A single Runnable drives the loop by reposting itself while the view is visible.
 * setVisibility and attaching or detaching remove any pending post before scheduling a new one, so
 * only one loop runs at a time.
 */
package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 三个依次放大的圆点组成的加载动画，可见时循环绘制。
 */
public class BallLoadingView extends View {

    private static final int BALL_COUNT = 3;

    private static final long FRAME_DURATION = 300L;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mCurrent;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Cycles 0, 1, 2, 0; invalidate makes onDraw repaint with the new enlarged dot.
            mCurrent = (mCurrent + 1) % BALL_COUNT;
            invalidate();
            // The loop stops by itself once the view is not VISIBLE; a later
            // setVisibility(VISIBLE) or reattachment starts it again.
            if (getVisibility() == VISIBLE) {
                postDelayed(this, FRAME_DURATION);
            }
        }
    };

    public BallLoadingView(Context context) {
        this(context, null);
    }

    public BallLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The pending tick is removed first, so repeated setVisibility(VISIBLE) calls do not stack
        // several loops.
        removeCallbacks(mTick);
        if (visibility == VISIBLE) {
            postDelayed(mTick, FRAME_DURATION);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mTick);
        if (getVisibility() == VISIBLE) {
            postDelayed(mTick, FRAME_DURATION);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before detaching keeps the loop from running while the view is off the
        // window.
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) BALL_COUNT;
        // Example: width 300 and height 60 give cell 100 and radius 15. The centres fall at 50,
        // 150 and 250, and the current dot is drawn with radius 22.5.
        float radius = Math.min(cell, getHeight()) / 4f;
        for (int i = 0; i < BALL_COUNT; i++) {
            float r = i == mCurrent ? radius * 1.5f : radius;
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, r, mPaint);
        }
    }
}
