/*
 * Lays out sub windows in a square grid and turns classified touches into selection, full-size
 * display and drag-to-swap. handleGesture records the raw down point and passes the event to
 * GestureHandler, whose callbacks find their target window from that stored point in screen
 * coordinates. The order of the windows list is the grid order, so swapping two entries moves the
 * windows on screen. The maximized, dragged and replaceable fields are state shared by measure,
 * layout and the gesture callbacks.
 */
package hik.business.os.HikcentralHD.video.view.component.window;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放窗口组：子窗口按 n×n 排列（1、4、9、16 分屏）。单击选中窗口，双击把选中窗口放大到整组，
 * 再双击还原；长按拖到另一窗口上，两窗口互换位置。触摸由 GestureHandler 分类后回调到这里。
 */
public class WindowGroup extends ViewGroup {
    private final GestureHandler gestureHandler = new GestureHandler(this);
    private final List<SubWindow> windows = new ArrayList<>();
    /**
     * Side length of the grid; count windows fill columns * columns cells, so 5 windows get a 3×3
     * grid with four empty cells.
     */
    private int columns = 1;
    private SubWindow maximized;
    /**
     * Screen coordinates of the last ACTION_DOWN, matching the getGlobalVisibleRect values they
     * are compared with.
     */
    private int downX;
    private int downY;
    private Listener listener;
    /** The window picked up by a long press, and the one under the finger it would swap with. */
    private SubWindow dragged;
    private SubWindow replaceable;
    /**
     * Last finger position during a drag, so each move shifts the window only by the change since
     * the previous event.
     */
    private int lastX;
    private int lastY;

    public WindowGroup(Context context) {
        this(context, null);
    }

    public WindowGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the windows with count new ones, in the smallest square grid that holds them. */
    public List<SubWindow> setWindowCount(int count) {
        removeAllViews();
        windows.clear();
        // Every new layout starts unmaximized, though no onMaximizeChanged is sent for it.
        maximized = null;
        columns = 1;
        // Finds the smallest n with n*n >= count: 4 gives 2, 5 gives 3, and 0 or 1 leaves it at 1.
        while (columns * columns < count) {
            columns++;
        }
        for (int i = 0; i < count; i++) {
            SubWindow window = new SubWindow(getContext());
            window.setWindowSerial(i);
            windows.add(window);
            addView(window);
        }
        // The returned list is the same internal list, so later drag swaps reorder what the caller
        // holds.
        return windows;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void selectWindow(SubWindow selected) {
        for (SubWindow window : windows) {
            // Exactly one window ends up selected, or none when selected is null or not in the
            // list; the listener is told either way.
            window.setWindowSelected(window == selected);
        }
        if (listener != null) {
            listener.onWindowSelected(selected);
        }
    }

    public boolean isMaximized() {
        return maximized != null;
    }

    /** Shows every window again after one was shown full size. */
    public void restore() {
        maximized = null;
        for (SubWindow window : windows) {
            window.setVisibility(View.VISIBLE);
        }
        requestLayout();
        if (listener != null) {
            listener.onMaximizeChanged(null);
        }
    }

    /** Classifies a touch on the group; the down point picks the window a click is for. */
    public void handleGesture(MotionEvent event) {
        // Only the down event updates the stored point, so the click callbacks of the same gesture
        // use where the finger first landed.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
        }
        gestureHandler.handleTouch(event);
        gestureHandler.dispatchGesture(event);
    }

    private SubWindow findWindow(int rawX, int rawY) {
        Rect rect = new Rect();
        for (SubWindow window : windows) {
            // Hidden windows are skipped, so while one is maximized a tap cannot hit a window that
            // sits under it; the first match in list order wins.
            if (window.getVisibility() == View.VISIBLE && window.getGlobalVisibleRect(rect) && rect.contains(rawX, rawY)) {
                return window;
            }
        }
        return null;
    }

    public void onSingleClick() {
        SubWindow window = findWindow(downX, downY);
        if (window != null) {
            selectWindow(window);
        }
    }

    public void onDoubleClick() {
        if (maximized != null) {
            restore();
            return;
        }
        SubWindow window = findWindow(downX, downY);
        // A lone window is never maximized, since it already fills the group.
        if (window == null || windows.size() < 2) {
            return;
        }
        selectWindow(window);
        maximized = window;
        for (SubWindow other : windows) {
            // The others go GONE, and onMeasure and onLayout then give the chosen window the whole
            // group at 0,0.
            other.setVisibility(other == window ? View.VISIBLE : View.GONE);
        }
        requestLayout();
        if (listener != null) {
            listener.onMaximizeChanged(window);
        }
    }

    /** A long press selects the window and, unless one is shown full size, picks it up to be moved. */
    public void onLongClick() {
        onSingleClick();
        // No drag starts while a window is maximized, so only grid positions can be swapped.
        dragged = maximized == null ? findWindow(downX, downY) : null;
        if (dragged != null) {
            lastX = downX;
            lastY = downY;
            // Bringing it to the front keeps the moving window drawn above the windows it passes
            // over.
            dragged.bringToFront();
            dragged.setScaledDown(true);
        }
    }

    /** The picked-up window follows the finger; the window under the finger is marked as the one to swap with. */
    public void onLongClickMove(MotionEvent event) {
        if (dragged == null) {
            return;
        }
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // Moves the view by the finger's change without requestLayout, since a layout pass would
        // put it back in its grid cell.
        dragged.layout(dragged.getLeft() + x - lastX, dragged.getTop() + y - lastY,
                dragged.getRight() + x - lastX, dragged.getBottom() + y - lastY);
        lastX = x;
        lastY = y;
        SubWindow under = null;
        Rect rect = new Rect();
        // Every other window is tested, and the last one containing the finger wins.
        for (SubWindow window : windows) {
            if (window != dragged && window.getGlobalVisibleRect(rect) && rect.contains(x, y)) {
                under = window;
            }
        }
        // The highlight is touched only when the target changes: the old target is cleared before
        // the new one is marked.
        if (replaceable != under) {
            if (replaceable != null) {
                replaceable.setReplaceable(false);
            }
            replaceable = under;
            if (replaceable != null) {
                replaceable.setReplaceable(true);
            }
        }
    }

    /** Let go over another window, the two swap places; elsewhere the window goes back to its place. */
    public void onLongClickUp(MotionEvent event) {
        if (dragged == null) {
            return;
        }
        if (replaceable != null) {
            // Example: in a 2×2 grid, dropping index 0 on index 3 swaps their home rects, sets
            // their serials to 3 and 0 and swaps their list slots, so the next layout keeps them
            // swapped; both then animate to their new rects.
            int from = windows.indexOf(dragged);
            int to = windows.indexOf(replaceable);
            Rect rect = dragged.getRect();
            dragged.setRect(replaceable.getRect());
            replaceable.setRect(rect);
            dragged.setWindowSerial(to);
            replaceable.setWindowSerial(from);
            windows.set(to, dragged);
            windows.set(from, replaceable);
            replaceable.setReplaceable(false);
            replaceable.animateToRect();
            replaceable = null;
        }
        // With no target, the dragged window animates back to the home rect it had before the
        // drag.
        dragged.animateToRect();
        dragged = null;
    }

    /**
     * Scroll gestures cause no change in the group.
     */
    public void onScroll(MotionEvent event) {
    }

    public void onScrollEnd(MotionEvent event) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full size offered by the parent, whatever the measure mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Example: a 1200×900 group with 3 columns gives 400×300 cells; while one window is
        // maximized, the cell is the whole 1200×900.
        int cellWidth = maximized != null ? width : width / columns;
        int cellHeight = maximized != null ? height : height / columns;
        // A window picked up by a long press has its scaled-down size in its layout params.
        for (SubWindow window : windows) {
            LayoutParams params = window.getLayoutParams();
            window.measure(MeasureSpec.makeMeasureSpec(params.width > 0 ? params.width : cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(params.height > 0 ? params.height : cellHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = maximized != null ? r - l : (r - l) / columns;
        int cellHeight = maximized != null ? b - t : (b - t) / columns;
        for (int i = 0; i < windows.size(); i++) {
            SubWindow window = windows.get(i);
            // Grid position comes from the list index: with 3 columns, index 4 is column 1, row 1,
            // placed at (cellWidth, cellHeight).
            int left = maximized != null ? 0 : (i % columns) * cellWidth;
            int top = maximized != null ? 0 : (i / columns) * cellHeight;
            // The cell is stored as the window's home rect, which the drag code swaps and animates
            // to, while the view is laid out at its measured size, which is smaller than the cell
            // while the window is scaled down.
            window.setRect(left, top, left + cellWidth, top + cellHeight);
            window.layout(left, top, left + window.getMeasuredWidth(), top + window.getMeasuredHeight());
        }
    }

    public interface Listener {
        void onWindowSelected(SubWindow window);

        /** window is the one shown full size, or null when all are shown again. */
        void onMaximizeChanged(SubWindow window);
    }
}
