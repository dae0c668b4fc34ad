/*
 * A SurfaceView that turns a two-finger pinch into zoom-in or zoom-out calls on a registered
 * GestureZoom, comparing finger spacing between move events; one-finger touches are consumed and
 * ignored.
 */
package hik.business.os.alarmlog.hd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

public class HDGestureSurfaceView extends SurfaceView {

    private float oldDist;

    public HDGestureSurfaceView(Context context) {
        super(context);
    }

    public HDGestureSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() == 1) {
        } else {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A newly landed finger sets the baseline spacing that the next move is
                    // compared with.
                    oldDist = getFingerSpacing(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float newDist = getFingerSpacing(event);
                    // A change must be over 5 px per move; the baseline is updated anyway, so 100
                    // to 104 to 108 never fires.
                    if (newDist > oldDist && newDist - oldDist > 5) {
                        handleZoom(true);
                    } else if (newDist < oldDist && oldDist - newDist > 5) {
                        handleZoom(false);
                    }
                    oldDist = newDist;
                    break;
            }
        }
        // All events are consumed, so later MOVE events keep arriving.
        return true;
    }


    /**
     * Distance between pointers 0 and 1 only, e.g. dx 30 and dy 40 give 50.
     */
    private static float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void handleZoom(boolean isZoomIn) {
        if (mGestureZoom != null) {
            mGestureZoom.setZoom(isZoomIn);
        }
    }

    private GestureZoom mGestureZoom;

    public void setmGestureZoom(GestureZoom mGestureZoom) {
        this.mGestureZoom = mGestureZoom;
    }

    public interface GestureZoom {
        void setZoom(boolean isZoomIn);
    }
}
