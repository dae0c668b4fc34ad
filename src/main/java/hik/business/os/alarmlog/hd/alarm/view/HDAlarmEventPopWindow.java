/*
 * Shows the custom event panel as a full-screen, focusable popup over a translucent dark
 * background, and keeps the fragment's event icon in step with it. show marks the icon active, and
 * every dismissal, whether from a tap on the container, an outside touch or otherwise, marks it
 * inactive. The panel's list and actions are handed to an HDAlarmEventControl built on the
 * inflated content view.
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
import hik.business.os.alarmlog.hd.alarm.control.HDAlarmEventControl;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmFragmentControl;

/**
 * 自定义事件,弹出框事件类型
 */
public class HDAlarmEventPopWindow extends PopupWindow  implements PopupWindow.OnDismissListener{
    private Context mContext;
    private View mRootView;
    private View mContentView;

    private HDAlarmEventControl mEventControl;
    private IHDAlarmFragmentControl mIAlarmFragmentControl;

    /**
     * rootView is stored; the window is shown against it.
     */
    public HDAlarmEventPopWindow(Context context, View rootView, IHDAlarmFragmentControl IAlarmFragmentControl){
        // Fields are set before init because init inflates with mContext; initData runs after init
        // because the event control needs mContentView.
        mRootView = rootView;
        mIAlarmFragmentControl = IAlarmFragmentControl;
        mContext = context;
        init();
        initData();
    }

    private void init(){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(R.layout.os_hchd_alarm_event_layout,null);
        mContentView.findViewById(R.id.alarm_filter_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(mContentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x55000000));
        // Together with setFocusable(true), this lets outside touches close the popup, and
        // setOnDismissListener routes every close to onDismiss.
        this.setOutsideTouchable(true);
        this.setOnDismissListener(this);
    }

    protected void initData(){
        mEventControl = new HDAlarmEventControl(mContext,mContentView,this);
    }

    @Override
    public void onDismiss(){
        mIAlarmFragmentControl.updateEventIcon(false);
    }

    public void show(){
        // Shown in the window of mRootView, pinned to the right edge with no offset.
        showAtLocation(mRootView, Gravity.RIGHT,0,0);
        mIAlarmFragmentControl.updateEventIcon(true);
    }
}
