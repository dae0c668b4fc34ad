/*
 * Lets the user drag out rectangles on the view and keeps each finished one as a DrawInfo. Each
 * DrawInfo holds the stroke weight, the colour and the view size at the moment it was drawn. A
 * touch down fixes the start corner, each move sets a clamped end corner and repaints, and
 * lift-off appends the normalised rectangle to the shared list. onDraw paints every stored
 * rectangle first, then the one still being dragged. setColor and setPaintType affect only
 * rectangles finished after the call, because each DrawInfo captures both values when it is
 * created.
 */
package hik.business.os.HikcentralHD.video.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CarCheckEditView extends View
{

    /**
     * Stroke weights in pixels, passed straight to Paint.setStrokeWidth: LIGHT 2, REGULAR 4, BOLD
     * 6.
     */
    public enum PaintType {
        LIGHT(2), REGULAR(4), BOLD(6);

        int mWidth;
        PaintType(int width)
        {
            mWidth = width;
        }


        public int getWidth()
        {
            return mWidth;
        }
    }

    /**
     * One finished rectangle in this view's pixel coordinates. The view width and height are
     * stored beside it so the coordinates can be related to the size the view had when the
     * rectangle was drawn.
     */
    public class DrawInfo {
        PaintType paintType;
        int color;
        Rect rect;
        private int viewWidth;
        private int viewHeight;

        public DrawInfo(PaintType paintType, int color, Point startPoint, Point endPoint, int viewWidth, int viewHeight)
        {
            this.paintType = paintType;
            this.color = color;
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;

            // Normalises the two drag corners so left ≤ right and top ≤ bottom in whatever
            // direction the finger moved; dragging from (300, 200) to (100, 50) gives left 100,
            // top 50, right 300, bottom 200. Only the coordinates are read, so later changes to
            // the view's shared Point objects do not alter this Rect.
            rect = new Rect();
            rect.left = Math.min(startPoint.x, endPoint.x);
            rect.top = Math.min(startPoint.y, endPoint.y);
            rect.right = Math.max(startPoint.x, endPoint.x);
            rect.bottom = Math.max(startPoint.y, endPoint.y);
        }

        public PaintType getPaintType()
        {
            return paintType;
        }

        public int getColor()
        {
            return color;
        }

        public int getViewWidth()
        {
            return viewWidth;
        }

        public int getViewHeight()
        {
            return viewHeight;
        }

        public Rect getRect()
        {
            return rect;
        }
    }

    private Point startPoint;
    private Point endPoint;

    private Paint paint;

    private PaintType paintType = PaintType.LIGHT;

    private int color = Color.RED;

    private boolean drawing;

    List<DrawInfo> drawInfos = new ArrayList<>();

    public CarCheckEditView(Context context)
    {
        super(context);
        startPoint = new Point();
        endPoint = new Point();
        paint = new Paint();
    }

    public CarCheckEditView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        startPoint = new Point();
        endPoint = new Point();
        paint = new Paint();
    }

    public CarCheckEditView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        startPoint = new Point();
        endPoint = new Point();
        paint = new Paint();
    }

    /**
     * Keeps the moving corner within 0..measured width and 0..measured height, so a finger that
     * slides off the edge leaves the rectangle pinned to the border. On a 640-wide view, x = -15
     * becomes 0 and x = 700 becomes 640.
     */
    private void clampEndPoint()
    {
        if (endPoint.x < 0)
        {
            endPoint.x = 0;
        }
        if (endPoint.x > getMeasuredWidth())
        {
            endPoint.x = getMeasuredWidth();
        }
        if (endPoint.y < 0)
        {
            endPoint.y = 0;
        }
        if (endPoint.y > getMeasuredHeight())
        {
            endPoint.y = getMeasuredHeight();
        }
    }

    public void clearDrawInfos()
    {
        drawInfos.clear();
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it also changes what
     * onDraw paints.
     */
    public List<DrawInfo> getDrawInfoList()
    {
        return drawInfos;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // STROKE draws outlines only. Colour and width are set again for each rectangle because
        // all of them share one Paint.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        //绘制已画轮廓
        for (DrawInfo drawInfo : drawInfos)
        {
            paint.setColor(drawInfo.color);
            paint.setStrokeWidth(drawInfo.paintType.mWidth);
            canvas.drawRect(drawInfo.rect, paint);
        }
        //绘制进行中的轮廓
        if (drawing)
        {
            paint.setColor(color);
            paint.setStrokeWidth(paintType.mWidth);
            canvas.drawRect(Math.min(startPoint.x, endPoint.x),
                    Math.min(startPoint.y, endPoint.y),
                    Math.max(startPoint.x, endPoint.x),
                    Math.max(startPoint.y, endPoint.y), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // getAction is compared unmasked, so secondary-pointer down and up events reach default
        // and only the first finger shapes the rectangle.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // No repaint is requested here: start and end coincide, so the rectangle has no
                // size until the first move.
                drawing = true;
                startPoint.x = (int) event.getX();
                startPoint.y = (int) event.getY();
                endPoint.x = startPoint.x;
                endPoint.y = startPoint.y;
                break;
            case MotionEvent.ACTION_MOVE:
                endPoint.x = (int) event.getX();
                endPoint.y = (int) event.getY();
                clampEndPoint();
                invalidate();
                break;
            // ACTION_UP has no break and falls into ACTION_CANCEL, so both end the drag and
            // repaint. Only UP stores the rectangle, so a cancelled gesture is discarded.
            case MotionEvent.ACTION_UP:
                drawInfos.add(new DrawInfo(paintType, color, startPoint, endPoint, getMeasuredWidth(), getMeasuredHeight()));
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                invalidate();
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view after ACTION_DOWN.
        return true;
    }

    public void setColor(int color)
    {
        this.color = color;
    }

    public void setPaintType(PaintType paintType)
    {
        this.paintType = paintType;
    }
}
