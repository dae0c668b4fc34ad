/*
 * Turns the changing spread between two fingers on a SurfaceView into separate zoom-in or zoom-out
 * calls. The finger distance is measured on every two-pointer event. Once it differs from the last
 * reference by more than 10 pixels, one onZoom call fires and that distance becomes the new
 * reference, so a long pinch produces a series of steps.
 */
package hik.common.os.acshdintegratemodule.me.addperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * Camera preview surface that turns a two-finger pinch into zoom steps.
 */
public class GestureSurfaceView extends SurfaceView {

    private GestureZoomListener mGestureZoom;
    /**
     * A negative value means there is no two-finger reference yet.
     */
    private float lastDistance = -1;

    public GestureSurfaceView(Context context) {
        super(context);
    }

    public GestureSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmGestureZoom(GestureZoomListener gestureZoom) {
        this.mGestureZoom = gestureZoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            // Returning to one finger drops the reference, so the next pinch starts fresh.
            lastDistance = -1;
            return true;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        // With a reference of 200, a move to 212 differs by 12, so onZoom(true) fires and the
        // reference becomes 212; a move to 205 would be ignored.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastDistance > 0 && mGestureZoom != null
                && Math.abs(distance - lastDistance) > 10) {
            mGestureZoom.onZoom(distance > lastDistance);
            lastDistance = distance;
        } else if (lastDistance < 0) {
            lastDistance = distance;
        }
        return true;
    }

    public interface GestureZoomListener {
        void onZoom(boolean zoomIn);
    }
}
