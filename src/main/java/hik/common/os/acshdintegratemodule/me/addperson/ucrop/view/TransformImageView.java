/*
 * Shows a bitmap in MATRIX scale mode and keeps its own Matrix as the only record of position and
 * zoom. Every change is made to imageMatrix and pushed back with setImageMatrix. An optional
 * listener hears about each new bitmap and each scale change.
 */
package hik.common.os.acshdintegratemodule.me.addperson.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a bitmap through an image matrix that can be moved and scaled; tells its listener about
 * loading and scale or angle changes.
 */
public class TransformImageView extends ImageView {

    /**
     * Subclasses change this matrix directly and must call setImageMatrix afterwards, or the view
     * will not show the change.
     */
    protected final Matrix imageMatrix = new Matrix();
    protected Bitmap bitmap;
    private TransformImageListener transformImageListener;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to take effect; otherwise ImageView
        // fits the picture itself.
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        this.transformImageListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        // A new bitmap starts untransformed, which discards the previous picture's pan and zoom.
        imageMatrix.reset();
        setImageMatrix(imageMatrix);
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    protected float getCurrentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // Reads the horizontal scale entry; postScale always scales x and y equally and nothing
        // shown rotates the matrix, so this is the current zoom.
        return values[Matrix.MSCALE_X];
    }

    public void postScale(float deltaScale, float px, float py) {
        imageMatrix.postScale(deltaScale, deltaScale, px, py);
        setImageMatrix(imageMatrix);
        if (transformImageListener != null) {
            transformImageListener.onScale(getCurrentScale());
        }
    }

    public void postTranslate(float deltaX, float deltaY) {
        imageMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(imageMatrix);
    }

    public interface TransformImageListener {
        void onLoadComplete();

        void onScale(float currentScale);

        void onRotate(float currentAngle);
    }
}
