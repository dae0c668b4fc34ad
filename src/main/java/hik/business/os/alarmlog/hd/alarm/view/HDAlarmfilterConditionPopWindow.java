/*
 * Full-screen popup for one filter condition, with a dimmed backdrop, a back button and a title.
 * The constructor stores the condition type, one of the TYPE_CONDITION_ constants, then builds the
 * content in init and wires it up in initData. Tapping the container or the back button dismisses
 * the popup. initData sets the title to the marked-status string.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.util.RtlLayoutUtils;
import hik.business.os.alarmlog.hd.R;

public class HDAlarmfilterConditionPopWindow extends PopupWindow implements OnDismissListener {

    /**
     * Holds the type passed to the constructor; it is -1 only until that assignment runs.
     */
    private int TYPE_CONDITION = -1;
    public static final int TYPE_CONDITION_MARK = 0;
    public static final int TYPE_CONDITION_PRIORITY = 1;
    public static final int TYPE_CONDITION_STATUS = 2;
    public static final int TYPE_CONDITION_CATEGORY = 3;
    private View mContentView;
    private Context mContext;
    private TextView mTitle;


    public HDAlarmfilterConditionPopWindow(Context context, int type_condition) {
        super();
        mContext = context;
        TYPE_CONDITION = type_condition;
        init();
        // initData looks up views through getContentView, which is set only inside init, so these
        // two calls must stay in this order.
        initData();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(R.layout.os_hchd_alarm_filter_condition_layout, null);
        mContentView.findViewById(R.id.alarm_filter_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                HDAlarmfilterConditionPopWindow.this.dismiss();
            }
        });
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A translucent black backdrop. Together with focus and outside touch, it lets touches
        // outside the content close the popup.
        setBackgroundDrawable(new ColorDrawable(0x55000000));
        setOutsideTouchable(true);
        setOnDismissListener(this);
    }

    private void initData() {
        mTitle = getContentView().findViewById(R.id.filter_condition_title);
        ImageView backImageView = getContentView().findViewById(R.id.filter_back);
        backImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                HDAlarmfilterConditionPopWindow.this.dismiss();
            }
        });
        // The RTL image mirrors the back arrow for right-to-left layouts.
        backImageView.setBackgroundResource(RtlLayoutUtils.isRtl(getContentView().getContext()) ? R.mipmap
                .os_hchd_rtl_last_n : R.mipmap.back);
        mTitle.setText(R.string.os_hcm_MarkedStatus);


    }

    @Override
    public void onDismiss() {

    }
}
