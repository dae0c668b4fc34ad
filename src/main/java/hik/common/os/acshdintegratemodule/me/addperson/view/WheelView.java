/*
 * Wraps NumberPicker so its values are indexes into a list of strings shown as the labels. Each
 * value change is passed on as the index and its string. The view registers itself as its own
 * value-change listener.
 */
package hik.common.os.acshdintegratemodule.me.addperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items; turning it reports the item now in the middle.
 */
public class WheelView extends NumberPicker implements NumberPicker.OnValueChangeListener {

    private final List<String> items = new ArrayList<>();
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        super(context);
        setOnValueChangedListener(this);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener(this);
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        // The old labels are cleared before the range changes, because NumberPicker looks up
        // labels by value, and a range wider than the old array would index past its end.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list still leaves a range of 0 to 0, with no labels shown.
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        // setValue does not fire the value-change listener, so loading new items reports no
        // selection.
        setValue(0);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The bounds check covers an empty list, where value 0 has no item.
        if (onWheelViewListener != null && newVal < items.size()) {
            onWheelViewListener.onItemSelected(newVal, items.get(newVal));
        }
    }

    public interface OnWheelViewListener {
        void onItemSelected(int selectedIndex, String item);
    }
}
