/*
 * Sorts touches into single click, double click, long press and scroll, using Handler timers, and
 * calls back into WindowGroup. The mode sits in the static currentMode, which the gesture views
 * read to stand aside during a long press. handleTouch sorts the events, and dispatchGesture
 * passes moves on to scroll or long-press handling once a mode is set.
 */
package hik.business.os.HikcentralHD.video.view.component.window;

import android.os.Handler;
import android.view.MotionEvent;

public class GestureHandler {

	public enum GestureMode {
		NONE,       // 空闲
		LONG_CLICK, // 长按
		SCROLL      // 拖动
	}

	public int lastRawX, lastRawY;
	public int downRawX, downRawY;

	/**
	 * Static, so every instance and every view that calls getGestureMode shares one mode.
	 */
	public static GestureMode currentMode = GestureMode.NONE;
	private WindowGroup windowGroup;
	private Handler handler;
	private LongPressRunnable longPressRunnable = new LongPressRunnable();
	private ClickRunnable clickRunnable = new ClickRunnable();
	/**
	 * True from a tap's release until its delayed single click runs; a second tap released in that
	 * time becomes a double click.
	 */
	private boolean clickPending;
	private boolean multiTouch = false;

	private class LongPressRunnable implements Runnable {
		@Override
		public void run() {
			// 当前模式设置为长按，清除待响应的点击
			currentMode = GestureMode.LONG_CLICK;
			clickPending = false;
			windowGroup.onLongClick();
		}
	}

	private class ClickRunnable implements Runnable {
		@Override
		public void run() {
			// 清除待响应的点击，触发单击
			clickPending = false;
			windowGroup.onSingleClick();
		}
	}

	public GestureHandler() {
		// The Handler is bound to the calling thread's Looper, so the runnables run on that
		// thread.
		handler = new Handler();
	}

	public GestureHandler(WindowGroup windowGroup) {
		this();
		this.windowGroup = windowGroup;
	}

	/**
	 * 获取手势状态
	 *
	 * @return GestureMode
	 */
	public static GestureMode getGestureMode() {
		return currentMode;
	}

	private void scheduleClick() {
		clickPending = true;
		// A single click fires 300 ms after release unless another tap comes first.
		handler.postDelayed(clickRunnable, 300);
	}

	private void cancelClick() {
		handler.removeCallbacks(clickRunnable);
	}

	private void scheduleLongPress() {
		// A press held for 200 ms without moving or adding a finger turns into a long press.
		handler.postDelayed(longPressRunnable, 200);
	}

	private void cancelLongPress() {
		// Also drops any pending click, so a scroll or second finger cannot end as a double click.
		clickPending = false;
		handler.removeCallbacks(longPressRunnable);
	}

	public void handleTouch(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				currentMode = GestureMode.NONE;
				// Removes the delayed single click but keeps clickPending set, so this tap's
				// release is taken as the double click.
				if (clickPending) {
					cancelClick();
					currentMode = GestureMode.NONE;
				}
				downRawX = (int) event.getRawX();
				downRawY = (int) event.getRawY();
				lastRawX = downRawX;
				lastRawY = downRawY;
				scheduleLongPress();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A second finger cancels the long press, and multiTouch blocks scroll and click
				// for the rest of the gesture.
				multiTouch = true;
				cancelLongPress();
				break;
			case MotionEvent.ACTION_MOVE:
				int cursorRawX = (int) event.getRawX();
				int cursorRawY = (int) event.getRawY();
				// 当为空闲状态，触摸点移动距离大于20像素时，切换到SCROLL状态
				if (currentMode == GestureMode.NONE && !multiTouch && (
						Math.abs(cursorRawX - downRawX) > 20
								|| Math.abs(cursorRawY - downRawY) > 20)) {
					cancelLongPress();
					currentMode = GestureMode.SCROLL;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (currentMode == GestureMode.NONE) {
					if (clickPending) {
						windowGroup.onDoubleClick();
						clickPending = false;
					} else {
						if (!multiTouch) {
							scheduleClick();
						}
					}
				} else if (currentMode == GestureMode.SCROLL) {
					windowGroup.onScrollEnd(event);
				} else if (currentMode == GestureMode.LONG_CLICK) {
					// 当前模式重置为空闲，触发长按抬起事件
					currentMode = GestureMode.NONE;
					windowGroup.onLongClickUp(event);
				}
			// ACTION_UP falls through here, so both end events remove the long-press timer and
			// reset the coordinates and multiTouch.
			case MotionEvent.ACTION_CANCEL:
				handler.removeCallbacks(longPressRunnable);
				reset();
				break;
			default:
				break;
		}
	}

	public void reset() {
		downRawX = 0;
		downRawY = 0;
		lastRawX = 0;
		lastRawY = 0;
		multiTouch = false;
	}

	/**
	 * 派发触摸事件处理函数
	 *
	 * @param event MotionEvent
	 */
	public void dispatchGesture(MotionEvent event) {
		// The action is compared without masking, and release resets the coordinates.
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (currentMode == GestureMode.SCROLL) {
					windowGroup.onScroll(event);
				} else if (currentMode == GestureMode.LONG_CLICK) {
					windowGroup.onLongClickMove(event);
				}
				break;
			case MotionEvent.ACTION_UP:
				reset();
				break;
			default:
				break;
		}
	}

}
