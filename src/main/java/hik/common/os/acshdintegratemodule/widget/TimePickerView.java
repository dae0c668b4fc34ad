/*
 * Lays out five NumberPicker wheels side by side and rebuilds a Calendar from all of them whenever
 * any one turns. setData fills the wheels from a Calendar without notifying anyone. onValueChange
 * assembles the picked time, fits the day wheel to the month's length and passes the result to the
 * callback. The constructor starts the wheels at the current time.
 */
package hik.common.os.acshdintegratemodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Date and time picker with five wheels (year, month, day, hour, minute). Each change is reported
 * to the callback as the full picked time.
 */
public class TimePickerView extends LinearLayout implements NumberPicker.OnValueChangeListener {

    private final NumberPicker year, month, day, hour, minute;
    private TimePickerCallback callback;

    public TimePickerView(Context context) {
        this(context, null);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Zero width with weight 1 gives each wheel an equal share of the row.
        year = wheel(1970, 2099);
        month = wheel(1, 12);
        day = wheel(1, 31);
        hour = wheel(0, 23);
        minute = wheel(0, 59);
        setData(Calendar.getInstance());
    }

    private NumberPicker wheel(int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setOnValueChangedListener(this);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Shows the given time on the wheels without calling back.
     */
    public void setData(Calendar calendar) {
        year.setValue(calendar.get(Calendar.YEAR));
        // Calendar months are 0-based, while the wheel shows 1 to 12.
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        // The day range is fitted to the given month first, because NumberPicker clamps setValue
        // to its current range.
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setValue(calendar.get(Calendar.MINUTE));
    }

    public void setCallback(TimePickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first leaves seconds and milliseconds at zero in the reported time.
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        // Narrowing the range before reading the day clamps a day past the month's end: moving
        // from 31 March to April leaves the wheel at 30, and 30 is reported.
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, day.getValue());
        calendar.set(Calendar.HOUR_OF_DAY, hour.getValue());
        calendar.set(Calendar.MINUTE, minute.getValue());
        if (callback != null) {
            callback.onTimeSelected(calendar);
        }
    }

    public interface TimePickerCallback {
        void onCancel();

        void onTimeSelected(Calendar calendar);
    }
}
