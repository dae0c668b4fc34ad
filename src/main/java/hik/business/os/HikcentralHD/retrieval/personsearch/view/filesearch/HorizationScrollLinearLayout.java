/*
 * Adds animated scrolling of its own content to a LinearLayout. smoothScrollTo starts a Scroller
 * from the current scroll offset toward an absolute target. On each redraw, computeScroll applies
 * the next interpolated position and asks for another frame, until the Scroller reports that it
 * has finished.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.view.filesearch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class HorizationScrollLinearLayout extends LinearLayout {

    private Scroller scroller;


    public HorizationScrollLinearLayout(Context context) {
        super(context);
        scroller = new Scroller(getContext());
    }

    public HorizationScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(getContext());
    }

    /**
     * 水平滑动
     *
     * @param dx       滑动 x 位置
     * @param dy       滑动 y 位置
     * @param duration 滑动耗时，用于设置滑动速度
     */
    public void smoothScrollTo(int dx, int dy, int duration) {
        int startx = getScrollX();
        int starty = getScrollY();
        // Scroller takes a start and a delta, so the absolute target becomes a distance; for
        // example, at scrollX 100 a target of 300 gives distanceX 200.
        int distanceX = dx - startx;
        int distanceY = dy - starty;
        scroller.startScroll(startx, starty, distanceX, distanceY, duration);
        // The redraw is what first calls computeScroll; without it the animation would not start.
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Each frame schedules the next one, so the loop ends only when computeScrollOffset
            // returns false.
            postInvalidate();
        }
    }

}
