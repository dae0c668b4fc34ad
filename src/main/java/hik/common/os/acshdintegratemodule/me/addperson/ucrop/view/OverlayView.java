/*
 * Draws a translucent mask around a centred crop frame, outlines the frame in white and can split
 * it into thirds. cropRect is static and shared with GestureCropImageView, so both compute the
 * same frame from the same view size and aspect ratio. Each setter stores its value and calls
 * invalidate, which triggers the redraw.
 */
package hik.common.os.acshdintegratemodule.me.addperson.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims everything outside the crop frame and draws the frame (and, if asked, a 3x3 grid).
 */
public class OverlayView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    /**
     * Black at half alpha by default.
     */
    private int dimmedColor = Color.argb(0x80, 0, 0, 0);
    private float targetAspectRatio = 1f;

    public OverlayView(Context context) {
        super(context);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fits by width first and falls back to height: a 1000x800 view at ratio 2 gives a 1000x500
     * frame at top 150, while at ratio 1 the height of 1000 exceeds 800, so the frame becomes
     * 800x800 at left 100.
     */
    static RectF cropRect(int width, int height, float aspectRatio) {
        float w = width;
        float h = w / aspectRatio;
        if (h > height) {
            h = height;
            w = h * aspectRatio;
        }
        float left = (width - w) / 2f;
        float top = (height - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    public void setShowCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        invalidate();
    }

    public void setDimmedColor(int dimmedColor) {
        this.dimmedColor = dimmedColor;
        invalidate();
    }

    void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = cropRect(getWidth(), getHeight(), targetAspectRatio);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dimmedColor);
        // Full-width bands above and below the frame, then side strips limited to the frame's
        // height, tile the outside area without dimming any pixel twice.
        canvas.drawRect(0, 0, getWidth(), rect.top, paint);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, paint);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, paint);
        // The same Paint switches to outline style for the grid and the frame, so the fill
        // settings above are set again at the start of every draw.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        if (showCropGrid) {
            // i = 1 and i = 2 draw the two inner lines in each direction, dividing the frame into
            // a 3x3 grid.
            for (int i = 1; i < 3; i++) {
                float x = rect.left + rect.width() * i / 3f;
                float y = rect.top + rect.height() * i / 3f;
                canvas.drawLine(x, rect.top, x, rect.bottom, paint);
                canvas.drawLine(rect.left, y, rect.right, y, paint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(rect, paint);
        }
    }
}
