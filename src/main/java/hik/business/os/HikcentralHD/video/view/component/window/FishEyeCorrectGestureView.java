/*
 * Turns touches into PTZ moves and zoom steps for fisheye correction. One finger reports each move
 * as a segment from the previous point to the current one through onPtzMove. Two fingers report a
 * signed zoom step through onZoomChanged once their distance has changed by more than 10 px. After
 * a second finger touches, multiTouch stops single-finger moves until the next first-finger down.
 * onTouchEvent gates on the long-press mode and the listener and controls parent interception.
 */
package hik.business.os.HikcentralHD.video.view.component.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import hik.business.os.HikcentralHD.video.control.ControlStateGuard;
import hik.common.os.hcmvideobusiness.param.OSVPTZParam;

public class FishEyeCorrectGestureView extends View {
	public static String TAG = "FishEyeLinearLayout";
	/**
	 * Set when a second finger lands and cleared on the next ACTION_DOWN.
	 */
	private boolean multiTouch = false;
	private float downX = -1;
	private float downY = -1;
	private float currentX = 0.0f;
	private float currentY = 0.0f;
	private float touchOffsetX = 0.0f;
	private float touchOffsetY = 0.0f;
	private float zoomScale = 0f;
	private float lastZoomScale = 0f;
	private int fishEyeCorrectType;
	/**
	 * downPtzParam holds the start of the next reported segment and movePtzParam its end.
	 */
	private OSVPTZParam downPtzParam = new OSVPTZParam();
	private OSVPTZParam movePtzParam = new OSVPTZParam();
	/**
	 * Finger distance at the last reported zoom step.
	 */
	double pinchDistance = 0;

	public interface OnFishEyeGestureListener {

		void onPtzMove(float startX, float startY, float endX, float endY);

		void onZoomChanged(float scale);
	}

	private OnFishEyeGestureListener listener = null;

	/**
	 * 构造函数
	 *
	 * @param context
	 */
	public FishEyeCorrectGestureView(Context context) {
		super(context);
	}

	public FishEyeCorrectGestureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FishEyeCorrectGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs);
	}

	private void handlePtzTouch(MotionEvent event) {
		final int pointerCount = event.getPointerCount();
		// ACTION_DOWN clears multiTouch and records the start of the first segment.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			multiTouch = false;
			downX = event.getX();
			downY = event.getY();
			downPtzParam.fPTZPositionX = downX;
			downPtzParam.fPTZPositionY = downY;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (1 == pointerCount && !multiTouch) {
				currentX = event.getX();
				currentY = event.getY();
				movePtzParam.fPTZPositionX = currentX;
				movePtzParam.fPTZPositionY = currentY;
				if (listener != null) {
					listener.onPtzMove(downPtzParam.fPTZPositionX, downPtzParam.fPTZPositionY,
							movePtzParam.fPTZPositionX, movePtzParam.fPTZPositionY);
				}
				// The point just reported starts the next segment, so each move reports only the
				// latest step.
				downPtzParam.fPTZPositionX = currentX;
				downPtzParam.fPTZPositionY = currentY;
			}
		}

		if (((event.getAction()) & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
			if (2 == pointerCount) {
				multiTouch = true;
				// Coordinates are cut to ints before the distance is taken.
				int x = Math.abs((int) event.getX(0) - (int) event.getX(1));
				int y = Math.abs((int) event.getY(0) - (int) event.getY(1));
				pinchDistance = Math.sqrt((double) x * (double) x + (double) y * (double) y);
			}
		} else if (((event.getAction()) & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
			if (2 == pointerCount) {
				zoomScale = lastZoomScale;
				int x = Math.abs((int) event.getX(0) - (int) event.getX(1));
				int y = Math.abs((int) event.getY(0) - (int) event.getY(1));
				double currentDistance =
						Math.sqrt((double) x * (double) x + (double) y * (double) y);
				// Changes of 10 px or less report nothing and keep the old baseline, so slow
				// pinches add up until they pass it.
				if (currentDistance > pinchDistance + 10 || pinchDistance > currentDistance + 10) {
					if (currentDistance > pinchDistance) {
						// The step is the distance ratio divided by 10, clamped to ±0.5: 100 to
						// 150 px gives 0.15, and 150 to 100 gives -0.15.
						zoomScale = (float) (currentDistance / pinchDistance / 10);
						if (zoomScale > 0.5f) {
							zoomScale = 0.5f;

						}
					} else if (currentDistance < pinchDistance) {
						zoomScale = -(float) (pinchDistance / currentDistance / 10);
						if (zoomScale < -0.5f) {
							zoomScale = -0.5f;
						}
					}
					pinchDistance = currentDistance;
					if (listener != null) {
						listener.onZoomChanged(zoomScale);
					}
				}
			}
		} else if (((event.getAction()) & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
			// The count still includes the lifting finger, so 2 means going from two fingers to
			// one.
			if (2 == pointerCount) {
				lastZoomScale = zoomScale;
			}
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (GestureHandler.getGestureMode() == GestureHandler.GestureMode.LONG_CLICK
				&& !ControlStateGuard.isActive()) {
			getParent().requestDisallowInterceptTouchEvent(false);
			return true;
		}
		if (listener == null) {
			return false;
		}
		final int action = ((event.getAction()) & MotionEvent.ACTION_MASK);
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// The parent cannot intercept from the first touch until up or cancel.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_CANCEL:
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_UP:
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
		}
		if (event != null) {
			handlePtzTouch(event);
		}
		return true;
	}

	public void setFishEyeCorrectType(int fishEyeCorrectType) {
		this.fishEyeCorrectType = fishEyeCorrectType;
	}

	public void setOnFishEyeGestureListener(OnFishEyeGestureListener listener) {
		this.listener = listener;
	}

}
