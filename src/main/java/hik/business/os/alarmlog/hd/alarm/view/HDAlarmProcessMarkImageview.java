/*
 * Image view for the mark action; both enable and disable hooks are empty, so it behaves as a
 * plain HDCustomImageView.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.util.AttributeSet;

public class HDAlarmProcessMarkImageview extends HDCustomImageView {

    public HDAlarmProcessMarkImageview(Context context) {
        super(context);
    }

    public HDAlarmProcessMarkImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setEnableAction() {

    }

    @Override
    protected void setUnEnableAction() {

    }
}
