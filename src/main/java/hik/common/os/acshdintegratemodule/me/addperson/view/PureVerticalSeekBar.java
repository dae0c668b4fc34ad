/*
 * Maps the vertical position of a touch to a progress from 0 to 100 and reports it to the listener
 * on every event, with the lift-off reported as the end of the slide. It draws no track or thumb
 * of its own.
 */
package hik.common.os.acshdintegratemodule.me.addperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical slider; progress runs from 0 (bottom) to 100 (top).
 */
public class PureVerticalSeekBar extends View {

    private OnSlideChangeListener onSlideChangeListener;

    public PureVerticalSeekBar(Context context) {
        super(context);
    }

    public PureVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideChangeListener(OnSlideChangeListener onSlideChangeListener) {
        this.onSlideChangeListener = onSlideChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener, or before layout gives a height, touches are consumed but ignored,
        // which also avoids dividing by zero.
        if (onSlideChangeListener == null || getHeight() == 0) {
            return true;
        }
        // On a 200-pixel view, y = 50 gives (1 - 0.25) * 100 = 75; touches dragged beyond the top
        // or bottom are clamped to 100 or 0.
        float progress = Math.max(0f, Math.min(100f, (1f - event.getY() / getHeight()) * 100f));
        // Every action other than ACTION_UP, including DOWN and CANCEL, is reported as a change.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            onSlideChangeListener.onSlideEnd(this, progress);
        } else {
            onSlideChangeListener.onSlideChange(this, progress);
        }
        return true;
    }

    public interface OnSlideChangeListener {
        void onSlideChange(View view, float progress);

        void onSlideEnd(View view, float progress);
    }
}
