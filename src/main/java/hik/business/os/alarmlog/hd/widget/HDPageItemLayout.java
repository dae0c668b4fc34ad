/*
 * A FrameLayout that builds its content by inflating os_hchd_alarm_page_item_layout into itself;
 * each of the three constructors does this once, so code and XML get the same children.
 */
package hik.business.os.alarmlog.hd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import hik.business.os.alarmlog.hd.R;

public class HDPageItemLayout extends FrameLayout {

    private Context mContext;

    public HDPageItemLayout(Context context) {
        super(context);
        mContext = context;
        buildSubComponent();
    }

    public HDPageItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        buildSubComponent();
    }

    public HDPageItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        buildSubComponent();
    }

    private void buildSubComponent() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the inflated layout as a child of this FrameLayout rather than
        // only returning it, so the view has its children as soon as construction ends.
        inflater.inflate(R.layout.os_hchd_alarm_page_item_layout, this, true);
    }

}
