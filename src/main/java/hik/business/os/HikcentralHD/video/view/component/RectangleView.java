/*
 * Draws only the four corners of a rectangle, as white L-shaped brackets inset from the edges by a
 * margin resource. The frame size comes from setHeightAndWidth, not from the view's own
 * measurement. Each bracket is two filled bars 4 pixels thick and 20 dp long.
 */
package hik.business.os.HikcentralHD.video.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import hik.business.os.HikcentralHD.R;

public class RectangleView extends View {
    private int width;
    private int height;
    private Paint paint;
    private int cornerLength;
    private int color = 0xcccccc;

    public RectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 20 dp converted to pixels; at density 2.0 each bracket arm is 40 px.
        cornerLength = (int) (20* context.getResources().getDisplayMetrics().density);
        paint = new Paint();
        getResources();
    }

    @Override
    protected void onDraw(Canvas canvas){
        int x = 4;
        int gap = (int) getResources().getDimension(R.dimen.video_face_view_margin);
        // The frame is inset by gap on every side; with width 400, height 300 and gap 10 it spans
        // (10, 10) to (390, 290).
        Rect rect = new Rect(gap, gap, width - gap, height - gap);
        paint.setColor(Color.WHITE);

        // Top-left corner: one bar along the top edge, then one bar down the left edge. The next
        // three pairs do the same for top-right, bottom-left and bottom-right, each measured
        // inward from its own corner.
        canvas.drawRect(rect.left, rect.top, rect.left + cornerLength, rect.top + x, paint);
        canvas.drawRect(rect.left, rect.top, rect.left + x, rect.top + cornerLength, paint);
        canvas.drawRect(rect.right - cornerLength, rect.top, rect.right, rect.top + x, paint);
        canvas.drawRect(rect.right - x, rect.top, rect.right, rect.top + cornerLength, paint);
        canvas.drawRect(rect.left, rect.bottom - x, rect.left + cornerLength, rect.bottom, paint);
        canvas.drawRect(rect.left, rect.bottom - cornerLength, rect.left + x, rect.bottom, paint);
        canvas.drawRect(rect.right - cornerLength, rect.bottom - x, rect.right, rect.bottom, paint);
        canvas.drawRect(rect.right - x, rect.bottom - cornerLength, rect.right, rect.bottom, paint);
    }
    /**
     * Stores the frame size and repaints. The arguments are height first, then width.
     */
    public void setHeightAndWidth(int height , int width){
        this.height = height;
        this.width = width;
        invalidate();
    }
}
