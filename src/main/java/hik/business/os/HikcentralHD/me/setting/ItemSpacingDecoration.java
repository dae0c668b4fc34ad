/*
 * Adds a one-dp gap above each list row except the first.
 */
package hik.business.os.HikcentralHD.me.setting;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 设置列表的行间距：除第一行外每行上方留1dp
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The dp is rounded to whole pixels, so density 1.5 gives 2 px; a view with no adapter
        // position (-1) gets no gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = Math.round(view.getResources().getDisplayMetrics().density);
        }
    }
}
