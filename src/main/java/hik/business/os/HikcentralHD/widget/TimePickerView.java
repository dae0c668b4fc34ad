/*
 * Adapts the shared date-time picker's callback to the listener names used in HD.
 */
package hik.business.os.HikcentralHD.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * 日期时间选择（年、月、日、时、分）：与门禁模块的选择器是同一控件，这里只是以HD的回调名使用它
 */
public class TimePickerView extends hik.common.os.acshdintegratemodule.widget.TimePickerView {

    public interface OnTimePickedListener {
        void onReset();

        void onTimePicked(Calendar data);
    }

    public TimePickerView(Context context) {
        super(context);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The picker's cancel becomes onReset, and its selection becomes onTimePicked with the same
     * Calendar. The listener must not be null, since both wrapper methods call it unconditionally.
     */
    public void setCallback(final OnTimePickedListener listener) {
        setCallback(new TimePickerCallback() {
            @Override
            public void onCancel() {
                listener.onReset();
            }

            @Override
            public void onTimeSelected(Calendar calendar) {
                listener.onTimePicked(calendar);
            }
        });
    }
}
