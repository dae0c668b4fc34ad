/*
 * A GridLayoutManager whose vertical scrolling can be switched off at runtime, with the remaining
 * behaviour left to GridLayoutManager.
 */
package hik.business.os.alarmlog.hd.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class HDMyGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public HDMyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public HDMyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public HDMyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so a horizontal grid never scrolls vertically whatever the
        // flag, and horizontal scrolling is not affected by it.
        return isScrollEnabled && super.canScrollVertically();
    }


    /**
     * Starts true.
     */
    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }
}
