/*
 * A serial-numbered, selectable sub-window that draws a 1 dp border while it is selected and not
 * exclusive. It keeps a home rectangle set through setRect. scale(true) shrinks the window about
 * its center, and restore animates it back to the home rectangle, then calls scale(false) to snap
 * to it. Selection and replaceability changes redraw the view and notify an optional
 * OnWindowCallback.
 */
package hik.business.os.alarmlog.hd.window;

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

public class HDSubWindow extends RelativeLayout implements Comparable<HDSubWindow> {

  private Paint mPaint;
  private boolean mIsWindowSelected;
  private boolean mIsWindowReplaceable;
  private int mBorderColor = 0xFFFA3239;
  private ValueAnimator mValueAnimator;
  private Rect mRect = new Rect();

  /**
   * 窗口序号
   */
  private int mWindowSerial;

  /**
   * 是否为局部放大窗口
   */
  private boolean mIsExclusive;
  private RectF mRectFBig = new RectF();
  private OnWindowCallback mOnWindowCallback;

  public HDSubWindow(Context context) {
    this(context, null);
  }

  public HDSubWindow(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HDSubWindow(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.mPaint = new Paint();
    this.setWillNotDraw(false);
  }

  /**
   * Rounds to the nearest pixel: at density 2.0, 1 dp gives 2.5, which truncates to 2; at 1.5 it
   * gives 2.0, so also 2.
   */
  private int dp2px(float dp) {
    float scale = getContext().getResources().getDisplayMetrics().density;
    return (int) (dp * scale + 0.5f);
  }

  @Override
  public int compareTo(HDSubWindow hdSubWindow) {
    // Orders windows by ascending serial number, so sorting a list of sub-windows puts the lowest
    // serial first.
    return this.getWindowSerial() - hdSubWindow.getWindowSerial();
  }

  public Rect getRect() {
    // Returns a copy, so callers cannot move the stored home rectangle.
    return new Rect(mRect);
  }

  public int getWindowSerial() {
    return this.mWindowSerial;
  }

  public boolean isExclusive() {
    return mIsExclusive;
  }

  /**
   * 是否为选中窗口
   */
  public boolean isWindowSelected() {
    return mIsWindowSelected;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int width = getMeasuredWidth();
    int height = getMeasuredHeight();

    if (width > 0 && height > 0) {

      int space = dp2px(1f);
      // Insets the children by the border width so their content stays inside the frame line drawn
      // at the view's edges.
      setPadding(space, space, space, space);


      mPaint.setStyle(Paint.Style.STROKE);
      mPaint.setStrokeWidth(space);
      mPaint.setAlpha(100);

      // Only a selected, non-exclusive window gets the colored frame; otherwise the rectangle is
      // still drawn, but fully transparent.
      if (mIsWindowSelected && !mIsExclusive)  {
        mPaint.setStrokeWidth(space);
        mPaint.setColor(mBorderColor);
      } else {
        mPaint.setColor(Color.TRANSPARENT);
      }
      mPaint.setAntiAlias(true);
      mRectFBig.set(0, 0, width, height);
      canvas.drawRect(mRectFBig, mPaint);
    }
  }

  public void restore() {
    // Offset from the current layout to the home rectangle. The same offset is added to both
    // edges, so the size stays fixed while the window slides: with left 40 and home left 0,
    // changeX is -40 and left is 20 at the halfway value of 50.
    final int changeX = getRect().left - getLeft();
    final int changeY = getRect().top - getTop();
    final int startLeft = getLeft();
    final int startTop = getTop();
    final int startRight = getRight();
    final int startBottom = getBottom();

    mValueAnimator = ValueAnimator.ofInt(0, 100);
    mValueAnimator.addUpdateListener(
      new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          int currentValue = (int) animation.getAnimatedValue();
          float percent = (float) currentValue / 100f;

          int left = (int) (startLeft + changeX * percent);
          int top = (int) (startTop + changeY * percent);
          int right = (int) (startRight + changeX * percent);
          int bottom = (int) (startBottom + changeY * percent);

          layout(left, top, right, bottom);
          invalidate();
        }
      });

    mValueAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // After the slide, scale(false) applies the exact home size and position.
        scale(false);
      }
    });
    mValueAnimator.setDuration(200);
    mValueAnimator.start();
  }

  public void scale(boolean isExclusive) {
    ViewGroup.LayoutParams layoutParams;
    if (isExclusive) {
      double kx = 0.12;
      double ky = 0.12;
      // Trims 6% from each side and keeps the window centered: a 500 px wide window gets scaleX
      // 30, becomes 440 wide and moves right by 30.
      int scaleX = (int) ((kx * getWidth()) / 2);
      int scaleY = (int) ((ky * getHeight()) / 2);

      layoutParams = getLayoutParams();

      layoutParams.width = getWidth() - 2 * scaleX;
      layoutParams.height = getHeight() - 2 * scaleY;
      setLayoutParams(layoutParams);

      setX(getLeft() + scaleX);
      setY(getTop() + scaleY);
    } else {
      layoutParams = getLayoutParams();
      layoutParams.width = getRect().right - getRect().left;
      layoutParams.height = getRect().bottom - getRect().top;
      setLayoutParams(layoutParams);
      setX(mRect.left);
      setY(mRect.top);

      layoutParams.width = LayoutParams.WRAP_CONTENT;
      layoutParams.height = LayoutParams.WRAP_CONTENT;
      setLayoutParams(layoutParams);
    }
  }

  public void setExclusive(boolean exclusive) {
    mIsExclusive = exclusive;
  }

  public void setOnWindowCallback(OnWindowCallback onWindowCallback) {
    this.mOnWindowCallback = onWindowCallback;
  }

  public void setRect(int left, int top, int right, int bottom) {
    mRect.left = left;
    mRect.top = top;
    mRect.right = right;
    mRect.bottom = bottom;
  }

  public void setRect(Rect rect) {
    if (rect != null) {
      mRect.set(rect);
    }
  }

  /**
   * 当前窗口是否可替换
   */
  public void setReplaceable(boolean isWindowReplaceable) {
    // Returns early on an unchanged value, so the redraw and the callback happen only on a real
    // change; setWindowSelected does the same.
    if (mIsWindowReplaceable == isWindowReplaceable) {
      return;
    }

    this.mIsWindowReplaceable = isWindowReplaceable;
    invalidate();
    if (mOnWindowCallback != null) {
      mOnWindowCallback.onWindowReplaceStateChanged(isWindowReplaceable);
    }
  }

  public void setWindowSelected(boolean select) {
    if (mIsWindowSelected == select) {
      return;
    }

    mIsWindowSelected = select;
    invalidate();
    if (mOnWindowCallback != null) {
      mOnWindowCallback.onWindowSelectStateChanged(mIsWindowSelected);
    }
  }

  public void setWindowSerial(int windowSerial) {
    this.mWindowSerial = windowSerial;
  }

  /**
   * Listener for selection and replaceability changes; the setters call it synchronously, after
   * invalidate.
   */
  public interface OnWindowCallback {

    void onWindowReplaceStateChanged(boolean isWindowReplaceable);

    void onWindowSelectStateChanged(boolean select);

  }

}
