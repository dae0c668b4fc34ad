/*
 * Adds item spacing to a RecyclerView. Every item gets the horizontal gap on its left and right.
 * Every item except adapter position 0 also gets the vertical gap above and below. Because each
 * side is padded separately, two neighbouring items show twice the gap between them.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel sizes, used as given with no scaling or bounds check.
     */
    private int horizontalSpacing;
    private int verticalSpacing;

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontalSpacing;
        outRect.right = horizontalSpacing;
        // Top and bottom spacing are skipped when parent.getChildAdapterPosition(view) returns 0.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = verticalSpacing;
            outRect.bottom = verticalSpacing;
        }
    }

}
