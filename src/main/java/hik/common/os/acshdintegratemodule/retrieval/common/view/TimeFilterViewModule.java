/*
 * Drives a panel for choosing a time range: six preset rows, a switch that opens a custom
 * begin/end editor with an inline picker, and reset and confirm buttons. Every tap lands in
 * onClick. A preset tap goes through selectInterval, which clears all highlights via
 * resetSelection, highlights one row, and lets applyInterval turn the preset into begin and end
 * Calendar values measured from the current clock. The shared state is currentInterval, the two
 * calendars, and the beginSelected flag that tells picker results which end they replace. Only the
 * confirm button pushes the range and its interval kind to the listener, and setTimeRange lets the
 * owner restore an earlier range.
 */
package hik.common.os.acshdintegratemodule.retrieval.common.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.retrieval.common.view.contract.TimeFilterListener;
import hik.common.os.acshdintegratemodule.retrieval.common.view.contract.TimeFilterView;
import hik.common.os.acshdintegratemodule.widget.TimePickerView;

import java.util.Calendar;

/**
 * 时间过滤View
 */

public class TimeFilterViewModule extends BaseView implements View.OnClickListener, TimeFilterView {

    private RelativeLayout lastHourButtonLayout; // 最近6小时
    private RelativeLayout todayButtonLayout; // 今天
    private RelativeLayout yesterdayButtonLayout; // 昨天
    private RelativeLayout last7DaysButtonLayout; // 最近7天
    private RelativeLayout currentWeekButtonLayout; // 本周
    private RelativeLayout last30DaysButtonLayout; // 最近30天
    private TextView lastHourText; // 最近6小时文字
    private TextView todayText; // 今天文字
    private TextView yesterdayText; // 昨天文字
    private TextView last7DaysText; // 最近7天文字
    private TextView currentWeekText; // 本周文字
    private TextView last30DaysText; // 最近30天文字
    private ImageView lastHourIcon; // 最近6小时对勾
    private ImageView todayIcon; // 今天对勾
    private ImageView yesterdayIcon; // 昨天对勾
    private ImageView last7DaysIcon; // 最近7天对勾
    private ImageView currentWeekIcon; // 本周对勾
    private ImageView last30DaysIcon; // 最近30天对勾
    private LinearLayout currentWeekRow; // 本周

    /**
     * Its selected state doubles as the custom-range on/off flag that onClick reads.
     */
    private ImageView switcher; // 开关

    private LinearLayout customIntervalLayout; // 自定义时间段

    private RelativeLayout beginTimeButton; // 开始时间
    private RelativeLayout endTimeButton; // 结束时间
    private TextView beginTimeText; // 开始时间文字
    private TextView endTimeText; // 结束时间文字
    private LinearLayout timerLayout; // 时间选择器布局
    private TimePickerView timePicker; // 时间选择器
    private TextView resetButton; // 重置按钮
    private TextView okButton; // 确定按钮

    /**
     * Starts as CUSTOM and is reported with the range on confirm. It stays CUSTOM when the switch
     * turns the custom editor off, even though no preset row is then highlighted.
     */
    private TIME_FILTER_INTERVAL currentInterval = TIME_FILTER_INTERVAL.CUSTOM; // 当前时间段

    /**
     * Evaluated once at construction, so until a preset or pick changes them these hold today's
     * bounds as of when the view was built. applyInterval overwrites these objects in place, while
     * the picker callback and setTimeRange replace them with other objects.
     */
    private Calendar beginCalendar = TimeUtil.getTodayStart(); // 开始时间
    private Calendar endCalendar = TimeUtil.getTodayEnd(); // 结束时间

    /**
     * Picks which calendar a picker result replaces. It is true until the end-time button is
     * tapped, and only the begin and end buttons flip it.
     */
    private boolean beginSelected = true; // 开始时间是否被选中
    private TimeFilterListener listener; // 时间过滤监听器

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param parent  父类View
     */
    public TimeFilterViewModule(Context context, View parent) {
        super(context, parent);
    }

    /**
     * 创建时间过滤View
     *
     * @param context 上下文
     * @param parent  父类View
     * @return 时间过滤View
     */
    public static TimeFilterViewModule create(Context context, View parent) {
        // Runs onCreateView right after construction. The other methods dereference the view
        // fields that initView assigns, so they need that setup to have happened.
        TimeFilterViewModule timeFilterViewModule = new TimeFilterViewModule(context, parent);
        timeFilterViewModule.onCreateView();
        return timeFilterViewModule;
    }

    @Override
    protected void initData() {

    }

    /**
     * Dereferences the views looked up in initView, so initView must run first; a field left null
     * there fails here with NullPointerException.
     */
    @Override
    protected void initListener() {
        // 各种时间段
        lastHourButtonLayout.setOnClickListener(this);
        todayButtonLayout.setOnClickListener(this);
        yesterdayButtonLayout.setOnClickListener(this);
        last7DaysButtonLayout.setOnClickListener(this);
        currentWeekButtonLayout.setOnClickListener(this);
        last30DaysButtonLayout.setOnClickListener(this);

        // 开关
        switcher.setOnClickListener(this);

        // 选择开始、结束时间
        beginTimeButton.setOnClickListener(this);
        endTimeButton.setOnClickListener(this);

        // 重置、确定
        resetButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // 时间选择器
        timePicker.setCallback(new TimePickerView.TimePickerCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onTimeSelected(Calendar calendar) {
                // The picked Calendar object itself becomes the field, not a copy of its time
                // value.
                if (beginSelected) {
                    beginCalendar = calendar;
                } else {
                    endCalendar = calendar;
                }

                // 更新时间
                updateTimeFromPicker(beginSelected, calendar);
            }
        });
    }

    /**
     * Looks up every control by id under getRootView(); an id absent from the inflated layout
     * leaves its field null until first use fails.
     */
    @Override
    protected void initView() {
        lastHourButtonLayout = getRootView().findViewById(R.id.time_filter_last_hour_button_layout);
        todayButtonLayout = getRootView().findViewById(R.id.time_filter_today_button_layout);
        yesterdayButtonLayout = getRootView().findViewById(R.id.time_filter_yesterday_button_layout);
        last7DaysButtonLayout = getRootView().findViewById(R.id.time_filter_last_7_days_button_layout);
        currentWeekButtonLayout = getRootView().findViewById(R.id.time_filter_current_week_button_layout);
        last30DaysButtonLayout = getRootView().findViewById(R.id.time_filter_last_30_days_button_layout);

        lastHourText = getRootView().findViewById(R.id.time_filter_last_hour_text);
        todayText = getRootView().findViewById(R.id.time_filter_today_text);
        yesterdayText = getRootView().findViewById(R.id.time_filter_yesterday_text);
        last7DaysText = getRootView().findViewById(R.id.time_filter_last_7_days_text);
        currentWeekText = getRootView().findViewById(R.id.time_filter_current_week_text);
        last30DaysText = getRootView().findViewById(R.id.time_filter_last_30_days_text);

        lastHourIcon = getRootView().findViewById(R.id.time_filter_last_hour_icon);
        todayIcon = getRootView().findViewById(R.id.time_filter_today_icon);
        yesterdayIcon = getRootView().findViewById(R.id.time_filter_yesterday_icon);
        last7DaysIcon = getRootView().findViewById(R.id.time_filter_last_7_days_icon);
        currentWeekIcon = getRootView().findViewById(R.id.time_filter_current_week_icon);
        last30DaysIcon = getRootView().findViewById(R.id.time_filter_last_30_days_icon);

        currentWeekRow = getRootView().findViewById(R.id.time_filter_current_week_row);

        switcher = getRootView().findViewById(R.id.time_filter_switcher);

        customIntervalLayout = getRootView().findViewById(R.id.time_filter_custom_interval_layout);

        beginTimeButton = getRootView().findViewById(R.id.time_filter_begin_time_button);
        endTimeButton = getRootView().findViewById(R.id.time_filter_end_time_button);

        beginTimeText = getRootView().findViewById(R.id.time_filter_begin_time);
        endTimeText = getRootView().findViewById(R.id.time_filter_end_time);

        timerLayout = getRootView().findViewById(R.id.time_filter_timer_layout);
        timePicker = getRootView().findViewById(R.id.time_filter_time_picker);
        resetButton = getRootView().findViewById(R.id.time_filter_reset_button);
        okButton = getRootView().findViewById(R.id.time_filter_ok_button);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // interval and button stay null for the switch, begin, end, reset and OK ids, which makes
        // the null check below skip the preset toggle for them.
        TIME_FILTER_INTERVAL interval = null;
        RelativeLayout button = null;

        if (id == R.id.time_filter_last_hour_button_layout) { // 最近6小时
            interval = TIME_FILTER_INTERVAL.LAST_SIX_HOURS;
            button = lastHourButtonLayout;
        } else if (id == R.id.time_filter_today_button_layout) { // 今天
            interval = TIME_FILTER_INTERVAL.TODAY;
            button = todayButtonLayout;
        } else if (id == R.id.time_filter_yesterday_button_layout) { // 昨天
            interval = TIME_FILTER_INTERVAL.YESTERDAY;
            button = yesterdayButtonLayout;
        } else if (id == R.id.time_filter_last_7_days_button_layout) { // 最近7天
            interval = TIME_FILTER_INTERVAL.LAST_SEVEN_DAYS;
            button = last7DaysButtonLayout;
        } else if (id == R.id.time_filter_current_week_button_layout) { // 本周
            interval = TIME_FILTER_INTERVAL.CURRENT_WEEK;
            button = currentWeekButtonLayout;
        } else if (id == R.id.time_filter_last_30_days_button_layout) { // 最近30天
            interval = TIME_FILTER_INTERVAL.LAST_THIRTY_DAYS;
            button = last30DaysButtonLayout;
        } else if (id == R.id.time_filter_switcher) { // 开关
            // Turning custom mode off goes through selectInterval, whose resetSelection already
            // hides the editor. Turning it on shows the editor filled with whatever range the last
            // preset or pick left in the calendars, for example today's bounds on a fresh view.
            if (switcher.isSelected()) { // 取消选择自定义时间段
                selectInterval(TIME_FILTER_INTERVAL.CUSTOM, false);
                customIntervalLayout.setVisibility(View.GONE);
            } else { // 选择自定义时间段
                selectInterval(TIME_FILTER_INTERVAL.CUSTOM, true);
                customIntervalLayout.setVisibility(View.VISIBLE);
                beginTimeText.setText(TimeUtil.formatDisplayTime(beginCalendar.getTimeInMillis()));
                endTimeText.setText(TimeUtil.formatDisplayTime(endCalendar.getTimeInMillis()));
            }

            // Whichever way the switch goes, the picker closes and neither time is highlighted,
            // though beginSelected keeps its value.
            timerLayout.setVisibility(View.GONE);

            beginTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
            endTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        } else if (id == R.id.time_filter_begin_time_button) { // 开始时间
            // Tapping the time that is already the picker target toggles the picker; tapping the
            // other one retargets it, loads that calendar and swaps the highlight. For example,
            // with the picker open on the begin time, tapping begin closes it, while tapping end
            // keeps it open and switches it to the end time.
            if (beginSelected) {
                if (timerLayout.getVisibility() == View.VISIBLE) {
                    timerLayout.setVisibility(View.GONE);
                    beginTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
                } else {
                    timerLayout.setVisibility(View.VISIBLE);
                    beginTimeText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
                    timePicker.setData(beginCalendar);
                }
            } else {
                beginSelected = true;
                timerLayout.setVisibility(View.VISIBLE);
                timePicker.setData(beginCalendar);
                beginTimeText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
                endTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
            }
        } else if (id == R.id.time_filter_end_time_button) { // 结束时间
            // Mirror of the begin-time branch with the flag inverted.
            if (!beginSelected) {
                if (timerLayout.getVisibility() == View.VISIBLE) {
                    timerLayout.setVisibility(View.GONE);
                    endTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
                } else {
                    timerLayout.setVisibility(View.VISIBLE);
                    timePicker.setData(endCalendar);
                    endTimeText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
                }
            } else {
                beginSelected = false;
                timerLayout.setVisibility(View.VISIBLE);
                timePicker.setData(endCalendar);
                beginTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
                endTimeText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
            }
        } else if (id == R.id.time_filter_reset_button) { // 重置
            // Returns early because no preset button matched. Reset highlights today and
            // recomputes its range but does not notify the listener.
            resetInterval();
            return;
        } else if (id == R.id.time_filter_ok_button) { // 确定
            // The only path that reports the range to the listener.
            notifyTimeChanged();
            return;
        }

        if (button == null) {
            return;
        }

        // Passing the negated selected state makes a second tap on a highlighted preset clear its
        // highlight. applyInterval still runs in that case, so currentInterval and the calendars
        // keep that preset's range.
        selectInterval(interval, !button.isSelected());
    }

    /**
     * 重置时间段
     */
    private void resetInterval() {
        // Today is highlighted, and resetSelection hides the custom editor and picker. The colour
        // resets leave neither time looking like the picker target.
        selectInterval(TIME_FILTER_INTERVAL.TODAY, true);
        beginTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        endTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
    }

    /**
     * 通知时间改变了
     */
    private void notifyTimeChanged() {
        // With no listener set, a confirm tap does nothing. The field objects themselves are
        // passed, so a listener that keeps them without copying sees later in-place updates from
        // applyInterval.
        if (listener != null) {
            listener.onTimeFilterChanged(beginCalendar, endCalendar, currentInterval);
        }
    }

    /**
     * 重置所有时间段的选择状态
     */
    private void resetSelection() {
        // Returns every preset row, the switch, the custom editor and the picker to their
        // unselected, hidden state, leaving currentInterval and the calendars alone. Callers run
        // it first so that at most one row is highlighted afterwards.
        lastHourButtonLayout.setSelected(false);
        todayButtonLayout.setSelected(false);
        yesterdayButtonLayout.setSelected(false);
        last7DaysButtonLayout.setSelected(false);
        currentWeekButtonLayout.setSelected(false);
        last30DaysButtonLayout.setSelected(false);

        lastHourText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        todayText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        yesterdayText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        last7DaysText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        currentWeekText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        last30DaysText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));

        lastHourIcon.setVisibility(View.GONE);
        todayIcon.setVisibility(View.GONE);
        yesterdayIcon.setVisibility(View.GONE);
        last7DaysIcon.setVisibility(View.GONE);
        currentWeekIcon.setVisibility(View.GONE);
        last30DaysIcon.setVisibility(View.GONE);

        switcher.setSelected(false);

        customIntervalLayout.setVisibility(View.GONE);

        timerLayout.setVisibility(View.GONE);
    }

    /**
     * 选择某个时间段
     *
     * @param interval            时间段
     * @param isCurrentlySelected 是否选中
     */
    private void selectInterval(TIME_FILTER_INTERVAL interval, boolean isCurrentlySelected) {
        // interval must not be null, since a switch on a null enum throws NullPointerException.
        // Each preset case updates its row and then recomputes the calendars. CUSTOM only clears
        // the rows and sets the switch, leaving the calendars and the editor's visibility to the
        // caller.
        switch (interval) {
            case LAST_SIX_HOURS: // 最近6小时
                setIntervalSelected(lastHourButtonLayout, lastHourText, lastHourIcon, isCurrentlySelected);
                applyInterval(TIME_FILTER_INTERVAL.LAST_SIX_HOURS);
                break;

            case TODAY: // 今天
                setIntervalSelected(todayButtonLayout, todayText, todayIcon, isCurrentlySelected);
                applyInterval(TIME_FILTER_INTERVAL.TODAY);
                break;

            case YESTERDAY: // 昨天
                setIntervalSelected(yesterdayButtonLayout, yesterdayText, yesterdayIcon, isCurrentlySelected);
                applyInterval(TIME_FILTER_INTERVAL.YESTERDAY);
                break;

            case LAST_SEVEN_DAYS: // 最近7天
                setIntervalSelected(last7DaysButtonLayout, last7DaysText, last7DaysIcon, isCurrentlySelected);
                applyInterval(TIME_FILTER_INTERVAL.LAST_SEVEN_DAYS);
                break;

            case CURRENT_WEEK: // 本周
                setIntervalSelected(currentWeekButtonLayout, currentWeekText, currentWeekIcon, isCurrentlySelected);
                applyInterval(TIME_FILTER_INTERVAL.CURRENT_WEEK);
                break;

            case LAST_THIRTY_DAYS: // 最近30天
                setIntervalSelected(last30DaysButtonLayout, last30DaysText, last30DaysIcon, isCurrentlySelected);
                applyInterval(TIME_FILTER_INTERVAL.LAST_THIRTY_DAYS);
                break;

            case CUSTOM: // 自定义
                resetSelection();
                currentInterval = TIME_FILTER_INTERVAL.CUSTOM;
                switcher.setSelected(isCurrentlySelected);
                break;
        }

        // Logs the calendars as they stand after the switch. For setTimeRange with CUSTOM these
        // are still the old values, because the new ones are assigned after this call.
        Logger.log("时间", "    开始时间    " + TimeUtil.formatDateTime(beginCalendar.getTimeInMillis()));
        Logger.log("时间", "    结束时间    " + TimeUtil.formatDateTime(endCalendar.getTimeInMillis()));
    }

    /**
     * 设置某个时间段选择状态
     *
     * @param buttonLayout        时间段的根容器
     * @param intervalText        时间段名称文字
     * @param icon                选中状态的对勾
     * @param isCurrentlySelected 是否选中
     */
    private void setIntervalSelected(RelativeLayout buttonLayout, TextView intervalText, ImageView icon, boolean isCurrentlySelected) {
        // Clearing all rows first keeps the highlight exclusive; when isCurrentlySelected is false
        // the row simply stays cleared.
        resetSelection();
        if (isCurrentlySelected) {
            buttonLayout.setSelected(true);
            intervalText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
        } else {
            buttonLayout.setSelected(false);
            intervalText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * 应用所选的时间段，计算对应的开始和结束时间
     *
     * @param interval 时间段
     */
    private void applyInterval(TIME_FILTER_INTERVAL interval) {
        // Sets currentInterval before computing. For a value with no case below, such as CUSTOM,
        // only this assignment happens and the calendars stay as they are.
        currentInterval = interval;
        switch (interval) {
            case LAST_SIX_HOURS: // 最近6小时
                long now = System.currentTimeMillis();
                // 6 * 60 * 60 * 1000 is 21,600,000 ms and fits in int arithmetic. At 14:00 the
                // range is 08:00 to 14:00, with both ends taken from one reading of the clock.
                beginCalendar.setTimeInMillis(now - 6 * 60 * 60 * 1000);
                endCalendar.setTimeInMillis(now);
                break;

            case TODAY: // 今天
                beginCalendar.setTimeInMillis(TimeUtil.getTodayStart().getTimeInMillis());
                // The end is derived from beginCalendar, so the begin must be set first.
                endCalendar.setTimeInMillis(TimeUtil.getDayEnd(beginCalendar.getTimeInMillis()).getTimeInMillis());
                break;

            case YESTERDAY: // 昨天
                // 24 * 60 * 60 * 1000 is 86,400,000 ms. The instant one day back is then widened
                // to the day start and end that TimeUtil gives for it.
                long yesterday = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
                beginCalendar.setTimeInMillis(TimeUtil.getDayStart(yesterday).getTimeInMillis());
                endCalendar.setTimeInMillis(TimeUtil.getDayEnd(yesterday).getTimeInMillis());
                break;

            case LAST_SEVEN_DAYS: // 最近7天
                // Six days back plus today makes seven days: run on the 10th, the range starts at
                // the day start of the 4th and ends at the day end of the 10th.
                beginCalendar.setTimeInMillis(TimeUtil.getDayStart(TimeUtil.minusDays(Calendar.getInstance(), 6)
                        .getTimeInMillis()).getTimeInMillis());
                endCalendar.setTimeInMillis(TimeUtil.getDayEnd(System.currentTimeMillis()).getTimeInMillis());
                break;

            case CURRENT_WEEK: // 本周
                // Begins at TimeUtil's week start for the current instant and ends at today's day
                // end, so the range grows as the week goes on.
                beginCalendar.setTimeInMillis(TimeUtil.getWeekStart(System.currentTimeMillis()).getTimeInMillis());
                endCalendar.setTimeInMillis(TimeUtil.getDayEnd(System.currentTimeMillis()).getTimeInMillis());
                break;

            case LAST_THIRTY_DAYS: // 最近30天
                // Twenty-nine days back plus today makes thirty days: run on the 30th, the range
                // starts at the day start of the 1st.
                beginCalendar.setTimeInMillis(TimeUtil.getDayStart(TimeUtil.minusDays(Calendar.getInstance(), 29)
                        .getTimeInMillis()).getTimeInMillis());
                endCalendar.setTimeInMillis(TimeUtil.getDayEnd(System.currentTimeMillis()).getTimeInMillis());
                break;
        }
    }

    /**
     * 更新时间
     *
     * @param beginSelected 是否选择开始时间
     * @param calendar      所选的时间
     */
    private void updateTimeFromPicker(boolean beginSelected, Calendar calendar) {
        // The parameter shadows the field of the same name, and its only caller, onTimeSelected,
        // passes that field's value.
        if (beginSelected) {
            beginTimeText.setText(TimeUtil.formatDisplayTime(calendar.getTimeInMillis()));
            // The comparison reads the fields, not the argument, so onTimeSelected must store the
            // picked calendar before calling here. If the new begin is not before the end, the end
            // is pushed to one minute after it, for example a begin of 10:30 against an end of
            // 10:00 moves the end to 10:31.
            if (endCalendar.getTimeInMillis() > beginCalendar.getTimeInMillis()) { // 开始时间必须小于结束时间
                return;
            }
            endCalendar.setTimeInMillis(beginCalendar.getTimeInMillis() + 60000);
            endTimeText.setText(TimeUtil.formatDisplayTime(endCalendar.getTimeInMillis()));
        } else {
            // Mirrors the begin branch: an end that is not after the begin pulls the begin to one
            // minute earlier. For example, an end of 09:00 against a begin of 09:30 moves the
            // begin to 08:59, and equal times are adjusted too.
            endTimeText.setText(TimeUtil.formatDisplayTime(calendar.getTimeInMillis()));
            if (beginCalendar.getTimeInMillis() < endCalendar.getTimeInMillis()) { // 结束时间必须大于开始时间
                return;
            }
            beginCalendar.setTimeInMillis(endCalendar.getTimeInMillis() - 60000);
            beginTimeText.setText(TimeUtil.formatDisplayTime(beginCalendar.getTimeInMillis()));
        }
    }

    /**
     * Compares against the enum ordinal, so ACCESS_CONTROL (ordinal 1) hides the current-week row,
     * and any other int, including VIDEO_SEARCH's 0, shows it. Hiding the row leaves
     * currentInterval and the calendars untouched.
     */
    @Override
    public void setWeekRowVisible(int displayType) {
        if (displayType == DISPLAY_TYPE.ACCESS_CONTROL.ordinal()) {
            currentWeekRow.setVisibility(View.GONE);
        } else {
            currentWeekRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For a preset, the passed calendars are ignored and the range is recomputed from the current
     * clock. For CUSTOM the editor must be shown after selectInterval, because resetSelection
     * inside it hides the editor. The caller's Calendar objects then become the fields, so later
     * in-place updates reach them, and null ones would throw on getTimeInMillis.
     */
    @Override
    public void setTimeRange(TIME_FILTER_INTERVAL interval, Calendar beginCalendar, Calendar endCalendar) {
        selectInterval(interval, true);
        if (interval == TIME_FILTER_INTERVAL.CUSTOM) {
            customIntervalLayout.setVisibility(View.VISIBLE);
            timerLayout.setVisibility(View.GONE);
            this.beginCalendar = beginCalendar;
            this.endCalendar = endCalendar;
            beginTimeText.setText(TimeUtil.formatDisplayTime(this.beginCalendar.getTimeInMillis()));
            endTimeText.setText(TimeUtil.formatDisplayTime(this.endCalendar.getTimeInMillis()));
        }
    }

    /**
     * null is accepted and makes confirm taps do nothing, since notifyTimeChanged checks for it.
     */
    @Override
    public void setListener(TimeFilterListener listener) {
        this.listener = listener;
    }

    /**
     * 显示类型
     */
    public enum DISPLAY_TYPE {
        /**
         * setWeekRowVisible receives the ordinal as an int, so the order of these constants
         * matters: reordering them would change which type hides the week row.
         */
        VIDEO_SEARCH, ACCESS_CONTROL
    }

}
