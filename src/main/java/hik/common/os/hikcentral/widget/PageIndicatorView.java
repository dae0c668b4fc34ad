/*
 * Draws setSize dots in a centred row, then a highlight dot placed at position plus offset, so it
 * can slide between dots as setMove reports scroll progress. Each setter only stores its value and
 * invalidates, and onDraw computes the whole layout from the view's current size.
 */
package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 引导页的圆点指示器：setSize个圆点，当前页的圆点随滑动偏移移动。
 */
public class PageIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mSize;

    private int mIndicatorColor = 0xFF888888;

    private int mIndexColor = 0xFFFFFFFF;

    private int mPosition;

    private float mOffset;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int size) {
        mSize = size;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setIndexColor(int color) {
        mIndexColor = color;
        invalidate();
    }

    public void setMove(int position, float offset) {
        mPosition = position;
        mOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A size of zero or below draws nothing.
        if (mSize <= 0) {
            return;
        }
        float radius = getHeight() / 2f;
        // Centre-to-centre spacing is four radii, which is twice the diameter.
        float gap = radius * 4;
        // Example: width 200, height 10 and size 3 give radius 5, gap 20 and start 80, so the dots
        // sit at 80, 100 and 120.
        float start = (getWidth() - gap * (mSize - 1)) / 2f;
        float cy = getHeight() / 2f;
        mPaint.setColor(mIndicatorColor);
        for (int i = 0; i < mSize; i++) {
            canvas.drawCircle(start + gap * i, cy, radius, mPaint);
        }
        mPaint.setColor(mIndexColor);
        // Drawn after the row so it covers it. Position 1 with offset 0.5 puts it at 110, midway
        // between the second and third dots.
        canvas.drawCircle(start + gap * (mPosition + mOffset), cy, radius, mPaint);
    }
}
