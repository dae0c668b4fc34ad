package hik.business.os.alarmlog.hd.widget.wheel;

import java.util.List;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {

    /**
     * The default min value
     */
    private static final int DEFAULT_MIN_VALUE = 0;

    /**
     * The default max value
     */
    public static final int DEFAULT_MAX_VALUE = 9;

    // Values
    private int mMinValue;
    private int mMaxValue;

    // format
    private String mFormat;

    //year list
    private List<Integer> mYearList;

    //day list
    private List<Integer> mDayList;

    /**
     * Default constructor
     */
    public NumericWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format   the format string
     */
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.mMinValue = minValue;
        this.mMaxValue = maxValue;
        this.mFormat = format;
    }

    /**
     * Constructor
     *
     * @param list list for use year
     */
    public NumericWheelAdapter(List<Integer> list) {
        this.mYearList = list;
    }

    /**
     * Constructor
     *
     * @param list   list for use day
     * @param format format string
     */
    public NumericWheelAdapter(List<Integer> list, String format) {
        this.mDayList = list;
        this.mFormat = format;
    }

    @Override
    public String getItem(int index) {
        // Day list wins over year list, then the min/max range. Only the range branch checks the
        // index; the list branches throw on a bad index. The day branch needs a non-null format.
        if (null != mDayList) {
            return String.format(mFormat, mDayList.get(index));
        } else if (null != mYearList) {
            return mYearList.get(index).toString();
        } else if (index >= 0 && index < getItemsCount()) {
            int value = mMinValue + index;
            return mFormat != null ? String.format(mFormat, value) : Integer.toString(value);
        }

        return null;
    }

    @Override
    public int getItemsCount() {
        if (null != mDayList) {
            return mDayList.size();
        } else if (null != mYearList) {
            return mYearList.size();
        }
        // Both ends count: min 0, max 9 gives 10 items. A max below min gives zero or a negative
        // count.
        return mMaxValue - mMinValue + 1;
    }

    @Override
    public int getMaximumLength() {
        if (null != mDayList) {
            // List widths are fixed at 2 and 4 characters whatever the list holds.
            return 2;
        } else if (null != mYearList) {
            return 4;
        }

        // Widest value in characters, plus one for a minus sign: min -12, max 5 gives "12", length
        // 2, plus 1 = 3.
        int max = Math.max(Math.abs(mMaxValue), Math.abs(mMinValue));
        int maxLen = Integer.toString(max).length();
        if (mMinValue < 0) {
            maxLen++;
        }
        return maxLen;
    }
}
