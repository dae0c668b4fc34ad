/*
 * Image view whose icon reflects the acknowledge state of an alarm, and which can swap in an
 * expand icon. setAcknowledgeStateImg records the chosen icon in mCurmipmap. setExpand uses that
 * record to show the expand icon or to put the recorded icon back. Both enable hooks are left
 * empty.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.util.AttributeSet;

import hik.business.os.alarmlog.hd.R;

public class HDAlarmProcessExpandImageView extends HDCustomImageView {
    public boolean isExpand = false;
    private int mCurmipmap;//当前是引用的哪个图标 <=0的时候是没有图标

    public HDAlarmProcessExpandImageView(Context context) {
        super(context);
    }

    public HDAlarmProcessExpandImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 设置处理状态图标
     */
    public void setAcknowledgeStateImg(boolean isAcknow) {
        // true selects the untreated icon and false selects the processing icon. The choice is
        // stored so that setExpand can restore it.
        int curmipmap = isAcknow ? R.mipmap.os_hchd_alarm_process_untreated : R.mipmap.os_hchd_alarm_processing_btn;
        mCurmipmap = curmipmap;
        setImageResource(curmipmap);
    }

    @Override
    protected void setEnableAction() {
    }

    @Override
    protected void setUnEnableAction() {
    }

    public void setExpand(boolean isExpand) {
        // Until setAcknowledgeStateImg has run, mCurmipmap is 0 and this does nothing.
        if (mCurmipmap > 0) {
            int curmipmap = isExpand ? R.mipmap.os_hchd_alarm_process_expand : mCurmipmap;
            setImageResource(curmipmap);
        }
    }
}
