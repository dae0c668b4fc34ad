/*
 * A GridView that passes each tapped position to its adapter's setSelect, hides the default
 * selection highlight, and measures itself to the full height of its rows instead of scrolling on
 * its own.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/*
 * 功能描述：筛选界面GridView
 */
public class HDFilterGridview extends GridView implements AdapterView.OnItemClickListener {
    public HDFilterGridview(final Context context) {
        super(context);
    }

    public HDFilterGridview(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The adapter must be an HDBaseGridviewAdapter, or the cast on the next line throws
        // ClassCastException.
        Log.i("FilterGridview", "onItemClick: " + position);
        ((HDBaseGridviewAdapter)getAdapter()).setSelect(position);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // MeasureSpec, and AT_MOST lets the grid grow to the height of all its rows.
        int measuredHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
            MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, measuredHeight);
    }

    private void init() {
        setOnItemClickListener(this);
        this.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }
}
