/*
 * Full-screen filter panel shown from the right edge of a given root view. The constructor
 * inflates the layout and hands its content view to an HDAlarmFilterContol, which works with the
 * fragment's IHDAlarmFragmentControl. show displays the panel and turns the fragment's filter icon
 * on. Any dismissal, whether by tapping the container or otherwise, turns it back off through
 * onDismiss. setParam passes the current filter values on to the filter control.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.control.HDAlarmFilterContol;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmFragmentControl;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

import java.util.Calendar;

public class HDAlarmfilterPopWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    private View mContentView;
    private Context mContext;
    /**
     * Anchor view for showAtLocation, which needs it attached to a window when show runs.
     */
    private View mRootView;
    private HDAlarmFilterContol mAlarmFilterContol;
    private IHDAlarmFragmentControl mIAlarmFragmentControl;
    public HDAlarmfilterPopWindow(Context context, View rootView, IHDAlarmFragmentControl iAlarmFragmentControl) {
        super();
        this.mRootView = rootView;
        mContext = context;
        mIAlarmFragmentControl = iAlarmFragmentControl;
        init();
        initData();
    }

    private void init() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.os_hchd_alarm_filter_layout_new, null);
        mContentView.findViewById(R.id.alarm_filter_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HDAlarmfilterPopWindow.this.dismiss();
            }
        });
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x55000000));
        setOutsideTouchable(true);
        setOnDismissListener(this);

    }

    protected void initData() {
        mAlarmFilterContol = new HDAlarmFilterContol(mContext, mContentView, mIAlarmFragmentControl);
        // Gives the filter control a reference back to this popup.
        mAlarmFilterContol.setAttachFragment(this);
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal path, so the icon state always returns from the one set in show.
        mIAlarmFragmentControl.updateFilterIcon(false);
    }

    public void setParam(HDAlarmFilterTimeChooseViewModule.TIME_INTERVAL timeInterval, Calendar startTime, Calendar endTime, int localZone,
                         int serverZone, OSAlarmPriority priority, OSAlarmCategory type) {
        // The constructor's call to initData has already created the control by the time a caller
        // reaches this.
        if(mAlarmFilterContol != null) {
            mAlarmFilterContol.setParam(timeInterval, startTime, endTime, localZone, serverZone,priority,type);
        }
    }

    public void show() {
        HDHorizationScrollLinearLayout layout = mContentView.findViewById(R.id.filter_container);
        // Asks the filter container to scroll to its origin before each showing.
        layout.smoothScrollTo(0, 0, 0);
        this.showAtLocation(mRootView, Gravity.RIGHT, 0, 0);
        mIAlarmFragmentControl.updateFilterIcon(true);
    }
}
