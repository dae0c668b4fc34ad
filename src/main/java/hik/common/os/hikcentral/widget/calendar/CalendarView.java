/*
 * Month calendar built entirely in code: a header with previous and next buttons and a title,
 * above a 6 by 7 grid of day cells. mShownMonth is the month on display, mCurDate is the selected
 * day, and the optional min and max dates bound which days can be picked. Every state change ends
 * in refresh(), which rewrites every cell's text, tag, enabled state and colour. Each cell's tag
 * holds its Calendar day, or null for blank cells, and the click handler reads that tag.
 */
package hik.common.os.hikcentral.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * 月历：标题显示年月，左右切换月份，点击可选范围内的某一天回调OnSingleClickListener。
 */
public class CalendarView extends LinearLayout {

    private static final int WEEK_DAYS = 7;
    private static final int WEEKS = 6;

    private final TextView mTitle;
    /**
     * 42 cells cover any month: a 31-day month that starts in the last column needs 6 + 31 = 37
     * cells, which is six rows.
     */
    private final TextView[] mDayViews = new TextView[WEEK_DAYS * WEEKS];
    /**
     * Final but changed in place by moveMonth and setCurDate.
     */
    private final Calendar mShownMonth = Calendar.getInstance();
    /**
     * Defaults to now, so today is highlighted until setCurDate is called.
     */
    private Calendar mCurDate = Calendar.getInstance();
    private Calendar mMinDate;
    private Calendar mMaxDate;
    /**
     * Maps month numbers 1 to 12 to string resource ids used in the title.
     */
    private Map<Integer, Integer> mMonthMsg;
    private OnSingleClickListener mListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        TextView previous = createCell("<");
        mTitle = createCell("");
        TextView next = createCell(">");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        // Header weights 1:5:1 give the title most of the width.
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int day = 0; day < WEEK_DAYS; day++) {
                final TextView cell = createCell("");
                // The tag is read at click time, so this one listener stays correct after refresh
                // reassigns the tags.
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick((Calendar) cell.getTag());
                    }
                });
                // Row-major index, the same order refresh uses when it walks the cells.
                mDayViews[week * WEEK_DAYS + day] = cell;
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
    }

    private TextView createCell(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        // 8dp converted to pixels for the current screen density.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setText(text);
        return view;
    }

    /**
     * 月份（1-12）对应的名称字符串资源
     */
    public void setMothMsg(Map<Integer, Integer> monthMsg) {
        mMonthMsg = monthMsg;
        // The title is refreshed at once so the new month names show without waiting for another
        // change.
        refresh();
    }

    /**
     * 可选日期范围，格式 yyyy-MM-dd
     */
    public void setDateRange(String minDate, String maxDate) {
        // An unparseable string gives null, which leaves that end of the range open in inRange.
        mMinDate = parseDate(minDate);
        mMaxDate = parseDate(maxDate);
        refresh();
    }

    public void setCurDate(Calendar calendar) {
        // A copy is kept, so later changes to the caller's Calendar do not move the selection. The
        // displayed month jumps to the same instant.
        mCurDate = (Calendar) calendar.clone();
        mShownMonth.setTimeInMillis(calendar.getTimeInMillis());
        refresh();
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        mListener = listener;
    }

    private Calendar parseDate(String text) {
        try {
            Calendar calendar = Calendar.getInstance();
            // The parsed date is midnight local time, matching the midnight-aligned cell days,
            // which is why a day equal to a bound counts as inside it. Locale.US keeps the digit
            // parsing independent of the device locale.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    private void moveMonth(int amount) {
        // Calendar.add carries across years, so December plus one becomes January of the next
        // year.
        mShownMonth.add(Calendar.MONTH, amount);
        refresh();
    }

    private boolean inRange(Calendar day) {
        // Both bounds are inclusive, and a null bound does not restrict.
        return (mMinDate == null || !day.before(mMinDate)) && (mMaxDate == null || !day.after(mMaxDate));
    }

    private void onDayClick(Calendar day) {
        // Blank cells carry a null tag, and out-of-range days are ignored.
        if (day == null || !inRange(day)) {
            return;
        }
        // One copy is stored and another is given to the listener, so neither shares the cell's
        // tag object.
        mCurDate = (Calendar) day.clone();
        refresh();
        if (mListener != null) {
            mListener.onClick((Calendar) day.clone());
        }
    }

    private void refresh() {
        // Calendar.MONTH counts from 0, so 1 is added to match the 1 to 12 keys of the month map.
        int month = mShownMonth.get(Calendar.MONTH) + 1;
        // Falls back to the month number when there is no map or no entry for that month.
        String monthText = mMonthMsg != null && mMonthMsg.get(month) != null
                ? getContext().getString(mMonthMsg.get(month)) : String.valueOf(month);
        mTitle.setText(mShownMonth.get(Calendar.YEAR) + " " + monthText);
        Calendar day = (Calendar) mShownMonth.clone();
        // Clearing the time fields aligns each cell day to midnight, the same as the parsed range
        // bounds.
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Steps back to the Sunday that starts the first row; if the 1st is a Wednesday
        // (DAY_OF_WEEK 4), SUNDAY minus 4 is -3 days. Sunday is always the first column, whatever
        // the locale.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        for (TextView cell : mDayViews) {
            // Days from neighbouring months get blank text and a null tag, so they cannot be
            // clicked.
            boolean inMonth = day.get(Calendar.MONTH) == mShownMonth.get(Calendar.MONTH);
            // Compares year and day of year only, so the time of day in mCurDate does not matter.
            boolean selected = day.get(Calendar.YEAR) == mCurDate.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == mCurDate.get(Calendar.DAY_OF_YEAR);
            cell.setText(inMonth ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "");
            cell.setTag(inMonth ? day.clone() : null);
            cell.setEnabled(inMonth && inRange(day));
            // Red marks the selection and takes precedence; other days are black if selectable and
            // grey if not.
            cell.setTextColor(selected ? Color.RED : (cell.isEnabled() ? Color.BLACK : Color.GRAY));
            // Advances one day per cell across all 42, crossing month ends as needed.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
