/*
 * Turns one-finger drags and two-finger pinches into a zoom rectangle and reports drag deltas and
 * zoom focus and scale to a listener. onLayout sets baseRect to the view bounds, and zoomRect is
 * the enlarged content, which starts equal to it. onTouchEvent passes events to handleTouch only
 * when a listener is set and no long press is running. handleTouch switches touchMode and calls
 * panRect or applyZoom, which both end in clampRect so zoomRect keeps covering baseRect. Scale
 * stays between 1 and 8, and clearing the listener resets all zoom state.
 */
package hik.business.os.HikcentralHD.video.view.component.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import hik.business.os.HikcentralHD.video.control.ControlStateGuard;

public class EnlargeGestureView extends View {
	private float downY = 0.0f;
	private float downX = 0.0f;
	/**
	 * Finger spacing from the previous pinch event; it is replaced on every pinch move, so each
	 * scale step uses only the latest change.
	 */
	private float pinchDistance = 0.0f;
	/**
	 * Pinch midpoint as a fraction of zoomRect width and height, used as the anchor that applyZoom
	 * grows around.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private float zoomScale = 1.0f;
	private TouchMode touchMode = TouchMode.NONE;
	private int activePointerId = -1;
	/**
	 * View bounds from the last layout, the area zoomRect must always cover.
	 */
	private final ZoomRect baseRect = new ZoomRect();
	private final ZoomRect zoomRect = new ZoomRect();

	private enum TouchMode {
		NONE, ZOOM_DRAG, ZOOM_SCALE
	}

	private class ZoomRect {
		private float left = 0.0f;
		private float top = 0.0f;
		private float right = 0.0f;
		private float bottom = 0.0f;

		public ZoomRect() {
		}

		public float getLeft() {
			return this.left;
		}

		public float getTop() {
			return this.top;
		}

		public float getRight() {
			return this.right;
		}

		public float getBottom() {
			return this.bottom;
		}

		public float getWidth() {
			return (this.right - this.left);
		}

		public float getHeight() {
			return (this.bottom - this.top);
		}

		public void setRect(float left, float top, float right, float bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}
	}

	private OnEnlargeGestureListener listener = null;

	public EnlargeGestureView(Context context) {
		super(context);
	}

	public EnlargeGestureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EnlargeGestureView(Context paramContext, AttributeSet attrs, int defStyle) {
		super(paramContext, attrs);
	}

	/**
	 * Size is baseRect times zoom, and the left edge moves back by scaleX times the growth. For
	 * example, base and zoomRect 0..100 with scaleX 0.5 and zoom 2 give width 200 and left
	 * 0-0.5*100 = -50, so the rect is -50..150 before clamping.
	 */
	private void applyZoom(float zoom) {
		float newWidth = baseRect.getWidth() * zoom;
		float newHeight = baseRect.getHeight() * zoom;
		float newLeft = zoomRect.getLeft() - scaleX * (newWidth - zoomRect.getWidth());
		float newTop = zoomRect.getTop() - scaleY * (newHeight - zoomRect.getHeight());
		zoomRect.setRect(newLeft, newTop, (newLeft + newWidth), (newTop + newHeight));
		clampRect(baseRect, zoomRect);
		if (listener != null) {
			zoomScale = zoom;
		}
	}

	/**
	 * Moves zoomRect by the finger delta, and clamping then stops the pan at the content edges.
	 */
	private void panRect(float x0, float y0, float x1, float y1) {
		float dx = x1 - x0;
		float dy = y1 - y0;
		float top = zoomRect.getTop();
		float name = zoomRect.getLeft();
		float right = zoomRect.getRight();
		float bottom = zoomRect.getBottom();
		zoomRect.setRect(name + dx, top + dy, right + dx, bottom + dy);
		clampRect(baseRect, zoomRect);
	}

	private void handleTouch(MotionEvent event) {
		// The low byte is the action without pointer-index bits, the same as ACTION_MASK.
		switch (event.getAction() & 0x000000ff) {
			case MotionEvent.ACTION_DOWN:
				touchMode = TouchMode.ZOOM_DRAG;
				if (event.getPointerCount() < 1) {
					return;
				}
				// Drag follows this pointer id, so a lift of another finger does not move the
				// tracking point.
				activePointerId = event.getPointerId(0);
				if (activePointerId < 0) {
					return;
				}
				downX = event.getX();
				downY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Lets the parent take touches again when the gesture ends.
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A second finger switches to pinching, stores the start distance and fixes the
				// anchor.
				pinchDistance = pointerDistance(event);
				touchMode = TouchMode.ZOOM_SCALE;
				updateZoomCenter(event);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Dragging goes on from the remaining finger's position, which stops the view
				// jumping to where the lifted finger was.
				handlePointerUp(event);
				touchMode = TouchMode.ZOOM_DRAG;
				break;
			case MotionEvent.ACTION_MOVE:
				if (TouchMode.ZOOM_DRAG == touchMode) {
					int index = event.findPointerIndex(activePointerId);
					if (index < 0) {
						return;
					}
					float currentX = event.getX(index);
					float currentY = event.getY(index);
					// The deltas are taken before downX and downY move, so onDrag gets the motion
					// since the previous event.
					float dx = currentX - downX;
					float dy = currentY - downY;
					// The parent may intercept only while the view is not zoomed in, so an
					// unzoomed view still lets the parent scroll.
					if ((zoomRect.getWidth() > baseRect.getWidth())
							|| (zoomRect.getHeight() > baseRect.getHeight())) {
						getParent().requestDisallowInterceptTouchEvent(true);
					} else {
						getParent().requestDisallowInterceptTouchEvent(false);
					}
					panRect(downX, downY, currentX, currentY);
					downX = currentX;
					downY = currentY;
					if (listener != null) {
						listener.onDrag(dx, dy);
					}
				} else if (TouchMode.ZOOM_SCALE == touchMode) {
					if (event.getPointerCount() != 2) {
						return;
					}
					float currentDistance = pointerDistance(event);
					// Each pixel of spacing change adds 0.003 to the scale; from 1.0, fingers 200
					// px further apart give 1.6, then the result is clamped to 1..8.
					float scale = zoomScale + 0.003f * (currentDistance - pinchDistance);
					pinchDistance = currentDistance;
					if (scale < 1.0f) {
						scale = 1.0f;
					}
					if (scale > 8.0f) {
						scale = 8.0f;
					}
					applyZoom(scale);
					// zoomRect has just moved, so the anchor is worked out again against its new
					// bounds.
					updateZoomCenter(event);
					float centerX = ((event.getX(0) + event.getX(1)) / 2.0f);
					float centerY = ((event.getY(0) + event.getY(1)) / 2.0f);
					listener.onZoom(centerX, centerY, scale);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Keeps target covering base: its left and top never lie inside base, and its right and bottom
	 * never fall short. With base 0..100 and target 10..210, left becomes 0 and right 200, keeping
	 * width 200.
	 */
	private void clampRect(ZoomRect base, ZoomRect target) {
		float baseLeft = base.getLeft();
		float baseTop = base.getTop();
		float baseRight = base.getRight();
		float baseBottom = base.getBottom();
		float targetLeft = target.getLeft();
		float targetTop = target.getTop();
		float targetRight = target.getRight();
		float targetBottom = target.getBottom();
		float targetWidth = target.getWidth();
		float targetHeight = target.getHeight();
		if (targetLeft > baseLeft) {
			targetLeft = baseLeft;
		}
		targetRight = targetLeft + targetWidth;
		if (targetTop > baseTop) {
			targetTop = baseTop;
		}
		targetBottom = targetTop + targetHeight;
		if (targetRight < baseRight) {
			targetLeft = baseRight - targetWidth;
			targetRight = baseRight;
		}
		if (targetBottom < baseBottom) {
			targetTop = baseBottom - targetHeight;
			targetBottom = baseBottom;
		}
		target.setRect(targetLeft, targetTop, targetRight, targetBottom);
	}

	/**
	 * Gives 0 with fewer than two pointers.
	 */
	private float pointerDistance(MotionEvent event) {
		if (event.getPointerCount() < 2) {
			return 0.0f;
		}
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Uses pointers 0 and 1. A midpoint at x 75 over zoomRect 0..100 gives scaleX 0.75.
	 */
	private void updateZoomCenter(MotionEvent event) {
		float cX = event.getX(0) + event.getX(1);
		float cY = event.getY(0) + event.getY(1);
		scaleX = (Math.abs(cX / 2.0f - zoomRect.getLeft()) / zoomRect.getWidth());
		scaleY = (Math.abs(cY / 2.0f - zoomRect.getTop()) / zoomRect.getHeight());
	}

	private void handlePointerUp(MotionEvent event) {
		// Bits 8-15 hold the index of the pointer going up.
		int actionIndex = (event.getAction() & 0x0000ff00) >> 8;
		int pointerId = event.getPointerId(actionIndex);
		// The new drag point is whichever of the first two pointers is not lifting.
		int index = (actionIndex == 0) ? 1 : 0;
		downX = event.getX(index);
		downY = event.getY(index);
		if (pointerId == activePointerId) {
			activePointerId = event.getPointerId(index);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// baseRect follows every layout, but zoomRect is reset only when the bounds change, so a
		// relayout with the same bounds keeps the zoom.
		baseRect.setRect(left, top, right, bottom);
		if (changed) {
			zoomRect.setRect(left, top, right, bottom);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While a long press runs, and ControlStateGuard is not active, events are taken but not
		// used for zoom, and the parent is free to intercept.
		if (GestureHandler.getGestureMode() == GestureHandler.GestureMode.LONG_CLICK
				&& !ControlStateGuard.isActive()) {
			getParent().requestDisallowInterceptTouchEvent(false);
			return true;
		}
		// Without a listener it returns false, so the touch goes to other views.
		if (listener == null) {
			return false;
		}
		handleTouch(event);
		return true;
	}

	public void setOnEnlargeGestureListener(OnEnlargeGestureListener listener) {
		this.listener = listener;
		// Removing the listener puts zoomRect back to the view bounds and the scale back to 1.
		if (this.listener == null) {
			zoomRect.setRect(baseRect.getLeft(), baseRect.getTop(), baseRect.getRight(),
					baseRect.getBottom());
			downX = 0.0f;
			downY = 0.0f;
			pinchDistance = 0.0f;
			scaleX = 1.0f;
			scaleY = 1.0f;
			zoomScale = 1.0f;
		}
	}

	public interface OnEnlargeGestureListener {

		void onDrag(float offsetX, float offsetY);

		void onZoom(float focusX, float focusY, float scale);
	}
}
