package hik.common.os.acshdintegratemodule.common.areaselect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A stack of pages, one per area level. The page added last becomes the current one; going back
 * shows an earlier page while the later ones stay until they are removed.
 */
public class ScrollViewPager extends FrameLayout {

    private int currentLevel = -1;
    private int overlapWeight;
    private boolean slideEnable = true;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverlapWeight(int overlapWeight) {
        this.overlapWeight = overlapWeight;
    }

    public void setSlideEnable(boolean slideEnable) {
        this.slideEnable = slideEnable;
    }

    /**
     * Adds a page after the existing ones and shows it.
     */
    public void addPage(View page, ViewGroup.MarginLayoutParams params) {
        addView(page, new LayoutParams(params));
        setCurrentItem(getChildCount() - 1);
    }

    /**
     * Removes count pages starting at index from; the current page moves back when it was removed.
     */
    public void removePages(int from, int count) {
        if (from < 0 || count <= 0 || from >= getChildCount()) {
            return;
        }
        removeViews(from, Math.min(count, getChildCount() - from));
        if (currentLevel >= getChildCount()) {
            setCurrentItem(getChildCount() - 1);
        }
    }

    public void removeAllPages() {
        removeAllViews();
        currentLevel = -1;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    /**
     * Shows the page at level and hides the others.
     */
    public void setCurrentItem(int level) {
        if (level < 0 || level >= getChildCount()) {
            return;
        }
        currentLevel = level;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == level ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The selected row of level was tapped again: shows the page it had opened, if it is still
     * there.
     */
    public void onItemReclick(int level) {
        setCurrentItem(level + 1);
    }
}
