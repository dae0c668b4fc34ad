/*
 * A RelativeLayout cell that keeps a home rectangle set by its owner and an integer serial that
 * orders cells when sorted. When selected and not exclusive, it draws a thin red border. It can
 * shrink itself around its centre and later glide back to its home rectangle. Changes to selection
 * and replaceable state are reported through WindowCallback only when the value actually changes.
 * The home rectangle should be set with setRect before calling animateToRect or
 * setScaledDown(false), since both read it.
 */
package hik.business.os.HikcentralHD.video.view.component.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Comparable is used as a raw type; compareTo casts its argument to SubWindow, so comparing with
 * any other type throws ClassCastException.
 */
public class SubWindow extends RelativeLayout implements Comparable {

    private WindowCallback callback;
    private boolean        exclusive;
    private Paint          paint         = new Paint();
    private Rect           rect          = new Rect();
    private RectF          rectF         = new RectF();
    private boolean        replaceable;
    private boolean        selected;
    private int            selectedColor = 0xfffa3239;
    private ValueAnimator  animator;
    private int            windowSerial;// 窗口号

    public SubWindow(Context context) {
        this(context, null);
    }

    public SubWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubWindow(Context context, AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default; clearing this flag lets the selection border be
        // drawn.
        setWillNotDraw(false);
    }

    private int dpToPx(float dp) {
        final float density = this.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; 1dp at density 2.75 gives
        // 3.25, then 3px.
        return (int)((dp * density)+ 0.5f);
    }

    public int compareWindowSerial(SubWindow target) {
        // Negative when this serial is lower, so sorting puts lower serials first; serial 2
        // against 5 gives -3.
        return getWindowSerial() - target.getWindowSerial();
    }

    public void setScaledDown(boolean scaled) {
        if(scaled){
            // Half of 12% is taken off each side, so the centre stays put; width 500 gives 30, a
            // new width of 440, and x moved right by 30.
            int scaleX = (int)(getWidth()*0.12/2);// 0.12代表缩小比例
            int scaleY = (int)(getHeight()*0.12/2);// 0.12代表缩小比例
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = getWidth() - scaleX*2;
            params.height = getHeight() - scaleY*2;
            setLayoutParams(params);
            setX(getLeft() + scaleX);
            setY(getTop() + scaleY);
        } else{
            ViewGroup.LayoutParams params = getLayoutParams();
            // Size comes from the stored home rectangle, not the current bounds.
            params.width = getRect().right - getRect().left;
            params.height = getRect().bottom - getRect().top;
            setLayoutParams(params);
            setX(rect.left);
            setY(rect.top);

            // 恢复WRAP
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }
    }

    public boolean isWindowSelected() {
        return selected;
    }

    // 动画移动到rect位置，结束后恢复布局
    public void animateToRect() {
        // The offset runs from the current top-left corner to the home rectangle's top-left; right
        // and bottom move by the same amount, so the size stays fixed while moving.
        final int dx = getRect().left - getLeft();
        final int dy = getRect().top - getTop();
        final int startLeft = getLeft();
        final int startTop = getTop();
        final int endRight = getRight();
        final int endBottom = getBottom();
        animator = ValueAnimator.ofInt(0, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The animated 0 to 100 maps to 0 to 1; at 50 with dx 40, the cell has moved 20px.
                float percent = ((int) valueAnimator.getAnimatedValue()) / 100f;
                layout((int)(startLeft + dx * percent), (int)(startTop + dy * percent),
                        (int)(endRight + dx * percent), (int)(endBottom + dy * percent));
                invalidate();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the move ends, the cell is resized to the home rectangle and reset to wrap
                // content.
                setScaledDown(false);
            }
        });

        animator.setDuration(200);
        animator.start();
    }

    @Override
    public int compareTo(Object target) {
        return compareWindowSerial((SubWindow) target);
    }

    public Rect getRect() {
        // A copy is returned so callers cannot alter the stored rectangle.
        return new Rect(rect);
    }

    public int getWindowSerial() {
        return windowSerial;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int right = getMeasuredWidth();
        final int bottom = getMeasuredHeight();
        // Nothing is drawn before the view has a measured size.
        if(right > 0 && bottom > 0){
            int padding = dpToPx(1);
            // Padding equals the stroke width, keeping children off the border.
            setPadding(padding, padding, padding, padding);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(padding);
            paint.setAlpha(100);
            // An exclusive window never shows the highlight; the transparent colour leaves no
            // visible stroke.
            paint.setColor(selected && !exclusive ? selectedColor : Color.TRANSPARENT);
            paint.setAntiAlias(true);
            rectF.set(0, 0, right, bottom);
            canvas.drawRect(rectF, paint);
        }
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public void setOnWindowCallback(WindowCallback callback) {
        this.callback = callback;
    }

    public void setRect(int left, int top, int right, int bottom) {
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom;
    }

    public void setRect(Rect from) {
        // A null argument is ignored and the stored rectangle is unchanged.
        if (from != null) {
            rect.set(from);
        }
    }

    public void setReplaceable(boolean replaceable) {
        // An unchanged value returns early, so no redraw or callback fires.
        if (this.replaceable == replaceable) {
            return;
        }
        this.replaceable = replaceable;

        invalidate();

        if (this.callback != null) {
            this.callback.onReplaceableChanged(replaceable);
        }
    }

    public void setWindowSelected(boolean selected) {
        // Repeated calls with the same value neither redraw nor notify the callback.
        if (this.selected == selected) {
            return;
        }
        this.selected = selected;

        invalidate();

        if (this.callback != null) {
            this.callback.onWindowSelectedChanged(this.selected);
        }
    }

    public void setWindowSerial(int windowSerial) {
        this.windowSerial = windowSerial;
    }

    /**
     * Receives state changes only when setOnWindowCallback has set a listener.
     */
    public interface WindowCallback {
        void onReplaceableChanged(boolean replaceable);
        void onWindowSelectedChanged(boolean selected);
    }

}
