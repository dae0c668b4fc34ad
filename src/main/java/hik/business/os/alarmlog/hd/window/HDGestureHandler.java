/*
 * Turns a raw touch stream into gestures for an HDWindowGroup: single click, double click, long
 * click, and scroll or long-click drags. dispatchTouchEvent classifies each gesture and posts
 * delayed runnables on a Handler. A long click fires 200 ms after a still press, and a single
 * click fires 300 ms after release unless a second press comes first. onTouchEvent then forwards
 * move events according to the chosen mode. The mode is a static field, so every instance and
 * getWindowGroupGestureMode share it.
 */
package hik.business.os.alarmlog.hd.window;

import android.os.Handler;
import android.view.MotionEvent;

public class HDGestureHandler {
  private static final String TAG = "GestureHandler";

  public static final int DOUBLE_CLICK_TIME_IN_MILLIS = 300;
  public static final int LONG_CLICK_TIME_IN_MILLIS = 200;
  public static final int TOUCH_SLOP = 20;

  public enum GestureMode {
    NONE,           //预备状态
    LONG_CLICK,     //长按状态
    SCROLL,         //滑动状态
  }

  private HDWindowGroup mHDWindowGroup;

  /**
   * Static, so the mode set by any handler is the one every instance sees; it is set back to NONE
   * on each new press, not by reset.
   */
  public static GestureMode mGestureMode = GestureMode.NONE;

  public int mDownRawX, mDownRawY, mLastMoveRawX, mLastMoveRawY;

  private boolean mWaitingDoubleClick;
  private boolean mMoreThanOnePointerDown = false;

  private LongClickRunnable mLongClickRunnable = new LongClickRunnable();
  private SingleClickRunnable mSingleClickRunnable = new SingleClickRunnable();

  private Handler mHandler = new Handler();

  public HDGestureHandler() {
  }

  public HDGestureHandler(HDWindowGroup hdWindowGroup) {
    this();
    this.mHDWindowGroup = hdWindowGroup;
  }

  public static GestureMode getWindowGroupGestureMode() {
    return mGestureMode;
  }

  private void postLongClick() {
    mHandler.postDelayed(mLongClickRunnable, LONG_CLICK_TIME_IN_MILLIS);
  }

  private void postSingleClick() {
    mWaitingDoubleClick = true;
    mHandler.postDelayed(mSingleClickRunnable, DOUBLE_CLICK_TIME_IN_MILLIS);
  }

  /**
   * Also clears the double-click wait, so a release after a second pointer or a scroll can never
   * count as the second tap of a double click.
   */
  private void removeLongClick() {
    mWaitingDoubleClick = false;
    mHandler.removeCallbacks(mLongClickRunnable);
  }

  private void removeSingleClick() {
    mHandler.removeCallbacks(mSingleClickRunnable);
  }

  public void dispatchTouchEvent(MotionEvent event) {
    int action = event.getAction() & MotionEvent.ACTION_MASK;
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        mGestureMode = GestureMode.NONE;
        // A pending single click means this is a second press within 300 ms; cancelling it lets
        // the coming release report doubleClick instead.
        if (mWaitingDoubleClick) {
          removeSingleClick();
          mGestureMode = GestureMode.NONE;
        }
        mDownRawX = (int) event.getRawX();
        mDownRawY = (int) event.getRawY();
        mLastMoveRawX = mDownRawX;
        mLastMoveRawY = mDownRawY;
        postLongClick();
        break;

      case MotionEvent.ACTION_POINTER_DOWN:
        mMoreThanOnePointerDown = true;
        removeLongClick();
        break;

      case MotionEvent.ACTION_MOVE:
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        if (mGestureMode == GestureMode.NONE && !mMoreThanOnePointerDown) {
          // Moving more than 20 px on either axis starts a scroll. A press at (100,100) moved to
          // (125,105) gives dx 25 > 20, so the long click is dropped and the mode becomes SCROLL.
          if (Math.abs(rawX - mDownRawX) > TOUCH_SLOP || Math.abs(rawY - mDownRawY) > TOUCH_SLOP) {
            removeLongClick();
            mGestureMode = GestureMode.SCROLL;
          }
        }
        break;

      case MotionEvent.ACTION_UP:
        if (mGestureMode == GestureMode.NONE) {
          if (mWaitingDoubleClick) {
            mHDWindowGroup.doubleClick();
            mWaitingDoubleClick = false;
          } else if (!mMoreThanOnePointerDown) {
            postSingleClick();
          }
        } else if (mGestureMode == GestureMode.SCROLL) {
          mHDWindowGroup.scrollUp(event);
        } else if (mGestureMode == GestureMode.LONG_CLICK) {
          mGestureMode = GestureMode.NONE;
          mHDWindowGroup.longClickUp(event);
        }
        // falls through to the cancel handling
      case MotionEvent.ACTION_CANCEL:
        // Reached on both release and cancel: drops any long click still pending and clears the
        // coordinates and the multi-pointer flag, while a posted single click is left to run.
        mHandler.removeCallbacks(mLongClickRunnable);
        reset();
        break;
    }
  }

  public void onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_MOVE:
        if (mGestureMode == GestureMode.SCROLL) {
          mHDWindowGroup.scrollMove(event);
        } else if (mGestureMode == GestureMode.LONG_CLICK) {
          mHDWindowGroup.longClickMove(event);
        }
        break;
      case MotionEvent.ACTION_UP:
        reset();
        break;
    }
  }

  public void reset() {
    mDownRawX = 0;
    mDownRawY = 0;
    mLastMoveRawX = 0;
    mLastMoveRawY = 0;
    mMoreThanOnePointerDown = false;
  }

  private class LongClickRunnable implements Runnable {
    @Override
    public void run() {
      mGestureMode = GestureMode.LONG_CLICK;
      mWaitingDoubleClick = false;
      mHDWindowGroup.longClick();
    }
  }

  private class SingleClickRunnable implements Runnable {
    @Override
    public void run() {
      mWaitingDoubleClick = false;
      mHDWindowGroup.singleClick();
    }
  }

}
