/*
 * Item decoration that leaves a 2-pixel gap above each row from adapter position 2 onward, and
 * prepares a light grey paint and a white paint for drawing.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能描述：分割线
 */
public class HDSimpleItemDecorationHD extends HDBaseDividerItemDecoration {

    public static final int DIVIDE_MARGIN = 40;

    /**
     * 分割线是第一个，空白区域颜色.
     */
    private Paint mNormalPaint;

    /**
     * 分割线画笔.
     */
    private Paint mPaint = new Paint();

    /**
     * 分割线高度.
     */
    private int mDividerHeight;

    public HDSimpleItemDecorationHD() {
        super();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#F0F0F0"));
        mNormalPaint = new Paint();
        mNormalPaint.setAntiAlias(true);
        mNormalPaint.setColor(Color.WHITE);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
        final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int postion = parent.getChildAdapterPosition(view);
        // Positions 0 and 1, and NO_POSITION (-1) for a view being removed, keep only the offsets
        // set by the base class. Position 5, for example, gets a top offset of 2 and nothing else.
        if (postion > 1) {
            outRect.set(0, 2, 0, 0);
            mDividerHeight = 2;
        }
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        int itemCount = parent.getChildCount();
    }

}
