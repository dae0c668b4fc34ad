/*
 * Stacks one page per level, shifting each page right by a share of the container width, and shows
 * only the pages up to the current level. addPage, enterPage and removePages all go through
 * setCurrentItem. setCurrentItem sets each page's visibility and asks for a layout, in which
 * onLayout reapplies the offsets.
 */
package hik.business.os.HikcentralMobile.common.areaselect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 层叠的分页容器：每一级一页，按添加顺序叠放，下级页相对上级页缩进 overlapWeight% 的宽度，
 * 上级页的边缘仍可见。当前级之后的页隐藏。页之间只能通过调用切换，不响应滑动。
 */
public class ScrollViewPager extends FrameLayout {
    private int overlapWeight;
    /**
     * -1 means no page is shown; removeAllPages sets it back to -1.
     */
    private int currentLevel = -1;

    public ScrollViewPager(Context context) {
        this(context, null);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Percent of the width by which each level is indented from the one before it. */
    public void setOverlapWeight(int overlapWeight) {
        this.overlapWeight = overlapWeight;
    }

    /** Pages change only through calls here; sliding between them is not offered. */
    public void setSlideEnable(boolean enable) {
    }

    /** Adds a page after the last one and shows it. */
    public void addPage(View page, ViewGroup.LayoutParams params) {
        addView(page, params);
        setCurrentItem(getChildCount() - 1);
    }

    /** Goes from the page at level to the next one, if there is one. */
    public void enterPage(int level) {
        if (level + 1 < getChildCount()) {
            setCurrentItem(level + 1);
        }
    }

    public void removePages(int from, int count) {
        removeViews(from, count);
        // Keeps the current level if it still exists, and otherwise moves to the new last page.
        // For example, with four pages at level 3, removePages(2, 2) leaves two pages at level 1.
        setCurrentItem(Math.min(currentLevel, getChildCount() - 1));
    }

    public void removeAllPages() {
        removeAllViews();
        currentLevel = -1;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentItem(int level) {
        // Out-of-range levels, including -1 on an empty pager, are ignored and leave the current
        // level unchanged.
        if (level < 0 || level >= getChildCount()) {
            return;
        }
        currentLevel = level;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i <= level ? View.VISIBLE : View.GONE);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            // The offset is the page index times the width times overlapWeight percent; at 1000
            // pixels wide with weight 10, page 2 moves 200 pixels.
            getChildAt(i).setTranslationX(i * (right - left) * overlapWeight / 100f);
        }
    }
}
