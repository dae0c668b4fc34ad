/*
 * Lets the user drag and pinch a bitmap beneath a fixed crop frame, then cuts out the part of the
 * bitmap that lies under the frame. A ScaleGestureDetector feeds pinches to postScale and
 * single-finger moves go to postTranslate; both change the imageMatrix inherited from
 * TransformImageView. The frame comes from OverlayView.cropRect, using the view size and
 * targetAspectRatio, so this view and the overlay drawn above it in UCropView agree on where the
 * frame is. fitToCropFrame runs again whenever the bitmap or the view size changes, and it
 * replaces any earlier pan or zoom.
 */
package hik.common.os.acshdintegratemodule.me.addperson.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Crop image view: the picture is dragged and pinched under a centred crop frame of the target
 * aspect ratio, and getCroppedBitmap cuts out what lies inside the frame.
 */
public class GestureCropImageView extends TransformImageView {

    /**
     * Each pinch step reports a factor relative to the previous step, so applying it with
     * postScale compounds into the total zoom around the finger focus.
     */
    private final ScaleGestureDetector scaleDetector;
    /**
     * Width divided by height of the crop frame; the default of 1 gives a square.
     */
    private float targetAspectRatio = 1f;
    private boolean rotateEnabled = true;
    /**
     * Finger position from the previous single-pointer event, used to turn absolute coordinates
     * into per-move deltas.
     */
    private float lastX, lastY;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        // The overlay is told only when this view sits inside a UCropView, which keeps the drawn
        // frame matching the one used for cropping; the picture itself is not refitted here.
        if (getParent() instanceof UCropView) {
            ((UCropView) getParent()).getOverlayView().setTargetAspectRatio(targetAspectRatio);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Runs after the parent has stored the bitmap and reset the matrix to identity, so the
        // cover fit starts from an untransformed picture.
        fitToCropFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToCropFrame();
    }

    /**
     * The picture starts scaled to cover the crop frame and centred in it.
     */
    private void fitToCropFrame() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF crop = getCropRect();
        // The larger ratio makes the picture cover the whole frame: a 400x300 frame over a 200x200
        // bitmap gives max(2, 1.5) = 2, so the picture is 400x400 and overflows vertically.
        float scale = Math.max(crop.width() / bitmap.getWidth(), crop.height() / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        // Shifts the scaled picture so its centre lands on the frame centre.
        imageMatrix.postTranslate(crop.centerX() - bitmap.getWidth() * scale / 2, crop.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(imageMatrix);
    }

    /**
     * The crop frame: the largest centred rectangle of the target aspect ratio inside the view.
     */
    RectF getCropRect() {
        return OverlayView.cropRect(getWidth(), getHeight(), targetAspectRatio);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Events with any other pointer count leave lastX and lastY untouched.
        if (event.getPointerCount() == 1) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                postTranslate(event.getX() - lastX, event.getY() - lastY);
            }
            // The position is recorded on every single-pointer event, ACTION_DOWN included, so the
            // first move after touching down is measured from the touch point.
            lastX = event.getX();
            lastY = event.getY();
        }
        // Every event is consumed so that the rest of the gesture keeps arriving at this view.
        return true;
    }

    /**
     * Cuts the part of the bitmap that lies inside the crop frame; null without a bitmap or when
     * the frame does not cover it.
     */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        // A matrix with zero scale cannot be inverted, so view coordinates cannot be mapped back
        // and null is returned.
        if (!imageMatrix.invert(inverse)) {
            return null;
        }
        RectF rect = getCropRect();
        // Maps the frame from view coordinates into bitmap pixels: with scale 2 and translation
        // -100 on x, a frame from x 0 to 400 maps to bitmap x 50 to 250.
        inverse.mapRect(rect);
        // Rounding and clamping to the bitmap bounds means a frame that lies partly off the
        // picture yields only the overlapping part.
        int left = Math.max(0, Math.round(rect.left));
        int top = Math.max(0, Math.round(rect.top));
        int right = Math.min(bitmap.getWidth(), Math.round(rect.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(rect.bottom));
        // With no overlap the rectangle is empty or inverted, and null is returned instead of
        // passing a non-positive size to createBitmap.
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
