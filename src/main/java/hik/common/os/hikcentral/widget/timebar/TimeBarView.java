/*
 * Horizontal bar that maps a time range linearly onto its width. It draws the recorded segments,
 * hour labels and a marker for the current time, and reports the time under a released touch.
 * setData supplies all state at once and triggers a redraw. x() is the single mapping used for
 * drawing, and touch handling applies its inverse.
 */
package hik.common.os.hikcentral.widget.timebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 回放时间条：一天（起止时间）内的录像段与当前播放时间；点按选择时间。
 */
public class TimeBarView extends View {

    public interface OnTimeSelectedListener {
        void onTimeSelected(Calendar time);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<TimeSegment> segments = new ArrayList<>();
    private long begin;
    /**
     * Starting at begin 0 and end 1 keeps the divisor in x() non-zero before setData is called.
     */
    private long end = 1;
    private long time;
    private OnTimeSelectedListener listener;

    public TimeBarView(Context context) {
        this(context, null);
    }

    public TimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(24);
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    /** The range the bar spans, its record segments and the time played. */
    public void setData(Calendar begin, Calendar end, List<TimeSegment> segments, long time) {
        this.begin = begin.getTimeInMillis();
        // end is raised to at least begin + 1, so the range is never zero or negative.
        this.end = Math.max(this.begin + 1, end.getTimeInMillis());
        // The caller's list is kept itself, not copied; null becomes an empty list.
        this.segments = segments == null ? new ArrayList<TimeSegment>() : segments;
        this.time = time;
        invalidate();
    }

    public long getTime() {
        return time;
    }

    private float x(long millis) {
        // Example: a width of 1000 over a 24-hour range puts 12:00 at x 500.
        return getWidth() * (float) (millis - begin) / (end - begin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        paint.setColor(Color.DKGRAY);
        // Track and segments fill the middle third of the height, leaving the bottom for labels.
        canvas.drawRect(0, h / 3f, getWidth(), h * 2 / 3f, paint);
        paint.setColor(Color.rgb(0x3D, 0x8B, 0xF2));
        for (TimeSegment segment : segments) {
            canvas.drawRect(x(segment.getStartTime().getTimeInMillis()), h / 3f,
                    x(segment.getEndTime().getTimeInMillis()), h * 2 / 3f, paint);
        }
        paint.setColor(Color.WHITE);
        for (int hour = 0; hour <= 24; hour += 6) {
            // Labels mark 0, 6, 12, 18 and 24 hours after begin. x is capped at width minus 70, so
            // the last label, which would start at the right edge, is drawn inside the bar.
            canvas.drawText(String.format("%02d:00", hour), Math.min(x(begin + hour * 3600000L), getWidth() - 70), h - 4, paint);
        }
        paint.setColor(Color.rgb(0xF2, 0xA1, 0x3D));
        // A 4px-wide marker centred on the played time, spanning the full height.
        canvas.drawRect(x(time) - 2, 0, x(time) + 2, h, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            Calendar selected = Calendar.getInstance();
            // Inverse of x(): a release at x 250 on a 1000px bar over 24 hours selects begin plus
            // 6 hours. The bar's own time is not changed here; the listener decides what to do.
            selected.setTimeInMillis(begin + (long) ((end - begin) * (event.getX() / getWidth())));
            if (listener != null) {
                listener.onTimeSelected(selected);
            }
        }
        // Returning true for every event keeps the gesture coming to this view, so ACTION_UP
        // arrives.
        return true;
    }
}
