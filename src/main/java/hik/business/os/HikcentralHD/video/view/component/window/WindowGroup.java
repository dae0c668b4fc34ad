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
 * 再双击还原。触摸由 GestureHandler 分类后回调到这里。
 */
public class WindowGroup extends ViewGroup {
    private final GestureHandler gestureHandler = new GestureHandler(this);
    private final List<SubWindow> windows = new ArrayList<>();
    private int columns = 1;
    private SubWindow maximized;
    private int downX;
    private int downY;
    private Listener listener;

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
        maximized = null;
        columns = 1;
        while (columns * columns < count) {
            columns++;
        }
        for (int i = 0; i < count; i++) {
            SubWindow window = new SubWindow(getContext());
            window.setWindowSerial(i);
            windows.add(window);
            addView(window);
        }
        return windows;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void selectWindow(SubWindow selected) {
        for (SubWindow window : windows) {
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
        if (window == null || windows.size() < 2) {
            return;
        }
        selectWindow(window);
        maximized = window;
        for (SubWindow other : windows) {
            other.setVisibility(other == window ? View.VISIBLE : View.GONE);
        }
        requestLayout();
        if (listener != null) {
            listener.onMaximizeChanged(window);
        }
    }

    /** Windows are not moved by dragging; a long press only selects. */
    public void onLongClick() {
        onSingleClick();
    }

    public void onLongClickUp(MotionEvent event) {
    }

    public void onLongClickMove(MotionEvent event) {
    }

    public void onScroll(MotionEvent event) {
    }

    public void onScrollEnd(MotionEvent event) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int cellWidth = maximized != null ? width : width / columns;
        int cellHeight = maximized != null ? height : height / columns;
        for (SubWindow window : windows) {
            window.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < windows.size(); i++) {
            SubWindow window = windows.get(i);
            int left = maximized != null ? 0 : (i % columns) * window.getMeasuredWidth();
            int top = maximized != null ? 0 : (i / columns) * window.getMeasuredHeight();
            window.setRect(left, top, left + window.getMeasuredWidth(), top + window.getMeasuredHeight());
            window.layout(left, top, left + window.getMeasuredWidth(), top + window.getMeasuredHeight());
        }
    }

    public interface Listener {
        void onWindowSelected(SubWindow window);

        /** window is the one shown full size, or null when all are shown again. */
        void onMaximizeChanged(SubWindow window);
    }
}
