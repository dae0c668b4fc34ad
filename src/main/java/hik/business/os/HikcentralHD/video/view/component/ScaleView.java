/*
 * Pinch-zooms and pans the first child of this frame. The scale gesture detector drives onScale,
 * which multiplies a shared scale, clamps it to 1..4 and applies it to the child. Two-finger moves
 * in onTouchEvent shift the child by how far the midpoint of the first two pointers has travelled
 * since the last event, bounded by clampTranslation. dispatchTouchEvent tracks the pointer count
 * and seeds the midpoint, so onInterceptTouchEvent can take any two-finger gesture away from the
 * child. getScaleInfo and setScaleInfo save and restore the zoom and pan together.
 */
package hik.business.os.HikcentralHD.video.view.component;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

public class ScaleView extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener
{

    /**
     * Snapshot of the zoom factor and the child's translation, produced by getScaleInfo and
     * consumed by setScaleInfo.
     */
    public class ScaleInfo
    {
        private float scale;
        private float translationX;
        private float translationY;

        public ScaleInfo(float scale, float translationX, float translationY)
        {
            this.scale = scale;
            this.translationX = translationX;
            this.translationY = translationY;
        }

        public float getScale()
        {
            return scale;
        }
    }

    private float scale = 1.0f;
    private Point lastCenter = new Point();
    /**
     * True when the scaled child is larger than this frame in either direction; two-finger moves
     * pan the child only when this is set.
     */
    private boolean zoomed;
    /**
     * Pointer count taken from the last pointer-down or up event seen in dispatchTouchEvent.
     */
    private int pointerCount;
    private boolean touchable;

    private ScaleGestureDetector scaleDetector;

    public ScaleView(Context context)
    {
        super(context);
        initScaleDetector();
    }

    public ScaleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initScaleDetector();
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initScaleDetector();
    }

    private void initScaleDetector()
    {
        scaleDetector = new ScaleGestureDetector(getContext(), this);
    }

    /**
     * No pivot is set, so the child scales about its centre and overhangs by half the excess on
     * each side; that half is the furthest it may shift. A 1000-px-wide child at scale 2 in a
     * 1000-px frame gives (2000 − 1000) / 2 = 500, so translationX stays within -500..500. An axis
     * on which the scaled child still fits is not clamped.
     */
    private void clampTranslation(float translationX, float translationY)
    {
        // Needs at least one child; only child 0 is scaled and moved.
        View content = getChildAt(0);
        float maxTranslationX = (content.getMeasuredWidth() * scale - this.getMeasuredWidth()) / 2.0f;
        float maxTranslationY = (content.getMeasuredHeight() * scale - this.getMeasuredHeight()) / 2.0f;

        if (content.getMeasuredWidth() * scale > this.getMeasuredWidth())
        {
            if (translationX > maxTranslationX)
            {
                translationX = maxTranslationX;
            }
            if (translationX < -maxTranslationX)
            {
                translationX = -maxTranslationX;
            }
        }

        if (content.getMeasuredHeight() * scale > this.getMeasuredHeight())
        {
            if (translationY > maxTranslationY)
            {
                translationY = maxTranslationY;
            }
            if (translationY < -maxTranslationY)
            {
                translationY = -maxTranslationY;
            }
        }

        content.setTranslationX(translationX);
        content.setTranslationY(translationY);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Runs before any child sees the event, so the count is current when onInterceptTouchEvent
        // decides.
        switch (ev.getAction() & MotionEvent.ACTION_MASK)
        {
            // The second finger arriving sets the starting midpoint, so the first two-finger move
            // measures its offset from here rather than from an earlier gesture.
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerCount = ev.getPointerCount();
                if (ev.getPointerCount() >= 2)
                {
                    float x1 = ev.getX(0);
                    float y1 = ev.getY(0);
                    float x2 = ev.getX(1);
                    float y2 = ev.getY(1);
                    lastCenter.x = (int) ((x1 + x2) / 2);
                    lastCenter.y = (int) ((y1 + y2) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                // getPointerCount still includes the pointer being lifted, so after a two-finger
                // lift the count stays at 2 until the final ACTION_UP reports 1.
                pointerCount = ev.getPointerCount();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointerCount = ev.getPointerCount();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public ScaleInfo getScaleInfo()
    {
        View content = getChildAt(0);
        return new ScaleInfo(scale, content.getTranslationX(), content.getTranslationY());
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // With two fingers down, this frame takes the gesture from the child, so pinch and pan
        // reach this view's onTouchEvent.
        if (pointerCount >= 2)
        {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        // The detector's factor is relative to the previous callback, so it is multiplied in and
        // then clamped; 3.0 × 1.5 = 4.5 becomes 4.0.
        scale *= detector.getScaleFactor();
        scale = Math.min(scale, 4.0f);
        scale = Math.max(scale, 1.0f);
        View content = getChildAt(0);
        content.setScaleX(scale);
        content.setScaleY(scale);
        zoomed = content.getWidth() * scale > getMeasuredWidth() || content.getMeasuredHeight() * scale > getMeasuredHeight();
        // Once the child fits again it is recentred, because two-finger moves never pan an
        // unzoomed child and an earlier offset would otherwise stay.
        if (!zoomed)
        {
            content.setTranslationX(0);
            content.setTranslationY(0);
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector)
    {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2)
                {
                    float x1 = event.getX(0);
                    float y1 = event.getY(0);
                    float x2 = event.getX(1);
                    float y2 = event.getY(1);
                    int centerX = (int) ((x1 + x2) / 2);
                    int centerY = (int) ((y1 + y2) / 2);
                    View content = this.getChildAt(0);
                    // The pan is the midpoint's movement since the last event. With the child at
                    // translationX 100 and the midpoint moving from 400 to 430, this asks for 130
                    // before clamping.
                    if (zoomed)
                    {
                        clampTranslation(content.getTranslationX() + centerX - lastCenter.x,
                                content.getTranslationY() + centerY - lastCenter.y);
                    }
                    else
                    {
                        content.setTranslationX(0);
                        content.setTranslationY(0);
                    }

                    lastCenter.x = centerX;
                    lastCenter.y = centerY;
                }

                break;
            default:
                break;
        }
        // Every event goes to the scale detector, including single-finger ones, so it can follow
        // the whole gesture itself.
        scaleDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Restores a saved state; null is ignored. zoomed is recomputed from the current sizes and the
     * saved translation is clamped against them, so a state saved at another frame size stays
     * inside the limits.
     */
    public void setScaleInfo(ScaleInfo scaleInfo)
    {
        if(scaleInfo == null)
        {
            return;
        }
        scale = scaleInfo.getScale();
        View content = getChildAt(0);
        content.setScaleX(scale);
        content.setScaleY(scale);
        zoomed = content.getMeasuredWidth() * scale > getMeasuredWidth() || content.getMeasuredHeight() * scale > getMeasuredHeight();
        clampTranslation(scaleInfo.translationX , scaleInfo.translationY);
    }

    public void setTouchable(boolean touchable)
    {
        this.touchable = touchable;
    }
}
