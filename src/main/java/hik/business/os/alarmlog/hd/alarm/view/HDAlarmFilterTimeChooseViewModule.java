/*
 * Drives the time part of the alarm filter panel: four preset buttons, a custom-range switch that
 * shows begin and end fields, and one scrolling time picker shared by both fields. Each click goes
 * through onClick to timeIntervalSelected, which restyles the buttons and then recomputes
 * mStartTime and mEndTime in getTimeInterval. The picker callback writes whichever field
 * mIsSettingBegin points at, and updateTimeText keeps the end strictly after the start. Callers
 * read the interval and both Calendars through the getters, or push saved values back in with
 * setParam.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.base.HDBaseViewModule;
import hik.business.os.alarmlog.hd.widget.HDTimePickerView;

import java.util.Calendar;

public class HDAlarmFilterTimeChooseViewModule extends HDBaseViewModule implements View.OnClickListener {
    public HDAlarmFilterTimeChooseViewModule(Context context, View rootView) {
        super(context, rootView);
    }

    public HDAlarmFilterTimeChooseViewModule(View rootView) {
        super(rootView);
    }

    /**
     * Builds the module on the given root view and runs onCreateView before returning it, so
     * callers get a module that has been through HDBaseViewModule's creation step rather than a
     * bare constructor result.
     */
    public static HDAlarmFilterTimeChooseViewModule newInstance(View parentView) {
        HDAlarmFilterTimeChooseViewModule viewModule = new HDAlarmFilterTimeChooseViewModule(parentView);
        viewModule.onCreateView();
        return viewModule;
    }

    /**
     * Null until a selection, resetTime or setParam sets it, so getTimeInterval() on a fresh
     * module returns null.
     */
    private TIME_INTERVAL mTimeInterval;

    /**
     * Presets overwrite these in place with setTimeInMillis, while the picker callback and
     * setParam replace the objects, so a Calendar taken from a getter earlier may or may not
     * follow later changes.
     */
    private Calendar mStartTime = Calendar.getInstance();
    private Calendar mEndTime = Calendar.getInstance();
    /**
     * True while the picker edits the begin field; the begin and end button clicks flip it, and
     * the picker callback reads it to choose the field.
     */
    private boolean mIsSettingBegin = true;
    private RelativeLayout mLastHourButton;
    private RelativeLayout mTodayButton;
    private RelativeLayout mYesterdayButton;
    private RelativeLayout mLast7DaysButton;
    private TextView mLastHourText;
    private TextView mTodayText;
    private TextView mYesterdayText;
    private TextView mLast7DaysText;
    private ScrollView mScrollView;
    private TextView mBeginText;
    private TextView mEndText;
    private RelativeLayout mBeginTimeButton;
    private RelativeLayout mEndTimeButton;
    private ImageView mDatePickerTrigger;
    private LinearLayout mCustomTimeLayout;
    private LinearLayout mTimePickerLayout;
    private HDTimePickerView mTimePickerView;

    /**
     * Filter ranges offered by the panel, each carrying a string resource id for its label; CUSTOM
     * carries -1 and has no label, its range coming from the begin and end fields.
     */
    public enum TIME_INTERVAL {
        LAST_HOURS(R.string.os_hcm_LastHour),
        TODAY(R.string.os_hcm_Today),
        YESTERDAY(R.string.os_hcm_Yesterday),
        LAST_SEVEN_DAYS(R.string.os_hcm_Last7Days),
        CUSTOM(-1);

        private int mRedId = 0;

        private TIME_INTERVAL(int resid) {
            mRedId = resid;
        }

        public int getRedId() {
            return mRedId;
        }
    }

    /**
     * Clears every preset and the custom panel first, so at most one preset stays highlighted;
     * with select false the passed button ends up plain like the others.
     */
    private void changeTimeButtonStatus(RelativeLayout button, TextView textView, boolean select) {
        clearAllTimeButtonStatus();

        if (select) {
            button.setSelected(true);
            textView.setTextColor(getContext().getResources().getColor(R.color.accent_color));
        } else {
            button.setSelected(false);
            textView.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        }
    }

    /**
     * Besides unhighlighting the four presets, this deselects the custom switch and hides both the
     * custom fields and the picker, so choosing any preset closes an open custom range.
     */
    private void clearAllTimeButtonStatus() {
        mLastHourButton.setSelected(false);
        mTodayButton.setSelected(false);
        mYesterdayButton.setSelected(false);
        mLast7DaysButton.setSelected(false);

        mLastHourText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        mTodayText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        mYesterdayText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        mLast7DaysText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));

        mDatePickerTrigger.setSelected(false);
        mCustomTimeLayout.setVisibility(View.GONE);
        mTimePickerLayout.setVisibility(View.GONE);
    }

    /**
     * Stores the interval and fills the two Calendars in place for the presets; CUSTOM falls to
     * default and leaves both untouched, so a custom range keeps what the fields or picker last
     * set.
     */
    private void getTimeInterval(TIME_INTERVAL interval) {
        mTimeInterval = interval;

        switch (interval) {
            case LAST_HOURS:
                // Both bounds come from one clock read, so the range is exactly 60*60*1000 =
                // 3,600,000 ms wide, e.g. 14:25 gives 13:25 to 14:25.
                long current = System.currentTimeMillis();
                mStartTime.setTimeInMillis(current - 60 * 60 * 1000);
                mEndTime.setTimeInMillis(current);
                break;
            case TODAY:
                mStartTime.setTimeInMillis(TimeUtil.getTodayStart().getTimeInMillis());
                mEndTime.setTimeInMillis(TimeUtil.getDayEnd(mStartTime.getTimeInMillis()).getTimeInMillis());
                break;
            case YESTERDAY:
                long currentTimeStamp = System.currentTimeMillis();
                // Steps back 24*60*60*1000 = 86,400,000 ms and takes that instant's day bounds; at
                // 09:00 on the 10th this lands on 09:00 on the 9th, giving the 9th's start and
                // end.
                long yesTerdayTime = currentTimeStamp - 24 * 60 * 60 * 1000;
                mStartTime.setTimeInMillis(TimeUtil.getDayStart(yesTerdayTime).getTimeInMillis());
                mEndTime.setTimeInMillis(TimeUtil.getDayEnd(yesTerdayTime).getTimeInMillis());
                break;
            case LAST_SEVEN_DAYS:
                // Going back 6 days and ending at today's end covers 7 calendar days including
                // today, e.g. the 4th through the 10th.
                Calendar calendar = TimeUtil.minusDays(Calendar.getInstance(), 6);
                mStartTime.setTimeInMillis(TimeUtil.getDayStart(calendar.getTimeInMillis()).getTimeInMillis());
                mEndTime.setTimeInMillis(TimeUtil.getDayEnd(System.currentTimeMillis()).getTimeInMillis());
                break;
            default:
                break;
        }
    }

    /**
     * Used when the custom switch is turned on: loads today's bounds into both fields and makes
     * the begin field the picker's target.
     */
    private void resetCustomeTimePeriod() {
        mStartTime.setTimeInMillis(TimeUtil.getTodayStart().getTimeInMillis());
        mEndTime.setTimeInMillis(TimeUtil.getTodayEnd().getTimeInMillis());
        updateTimeText(true, mStartTime);
        updateTimeText(false, mEndTime);
        mIsSettingBegin = true;
    }

    /**
     * Restores the custom panel for values given to setParam: shows the fields with the picker
     * closed, draws both unhighlighted and targets the begin field, keeping the current start and
     * end rather than resetting them.
     */
    private void setCustomTimePeriod() {
        mCustomTimeLayout.setVisibility(View.VISIBLE);
        mTimePickerLayout.setVisibility(View.GONE);
        mBeginText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        mEndText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        updateTimeText(true, mStartTime);
        updateTimeText(false, mEndTime);
        mIsSettingBegin = true;
    }

    /**
     * Button styling runs before the range is computed; since the styling hides the custom panel,
     * callers that want it visible show it afterwards, as onClick does.
     */
    private void timeIntervalSelected(TIME_INTERVAL timeInterval, boolean select) {
        switch (timeInterval) {
            case LAST_HOURS:
                changeTimeButtonStatus(mLastHourButton, mLastHourText, select);
                getTimeInterval(TIME_INTERVAL.LAST_HOURS);
                break;
            case TODAY:
                changeTimeButtonStatus(mTodayButton, mTodayText, select);
                getTimeInterval(TIME_INTERVAL.TODAY);
                break;
            case YESTERDAY:
                changeTimeButtonStatus(mYesterdayButton, mYesterdayText, select);
                getTimeInterval(TIME_INTERVAL.YESTERDAY);
                break;
            case LAST_SEVEN_DAYS:
                changeTimeButtonStatus(mLast7DaysButton, mLast7DaysText, select);
                getTimeInterval(TIME_INTERVAL.LAST_SEVEN_DAYS);
                break;
            // Custom has no button of its own: all presets are cleared, only the switch icon
            // reflects select, and the current times stay in place.
            case CUSTOM:
                clearAllTimeButtonStatus();
                getTimeInterval(TIME_INTERVAL.CUSTOM);
                mDatePickerTrigger.setSelected(select);
                FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_FILTERCUSTOMTIME);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the given time and then keeps end strictly after start: if they are equal or reversed,
     * the other bound is moved one minute (60*1000 ms) away and redrawn. Begin set to 10:00 with
     * end 09:30 moves end to 10:01; end set to 08:00 with begin 08:00 moves begin to 07:59. The
     * check reads the fields, not the argument, so the new value must already be stored in them.
     */
    private void updateTimeText(boolean isBeginText, Calendar calendar) {
        if (isBeginText) {
            mBeginText.setText(TimeUtil.formatTime(calendar.getTimeInMillis()));
            if (mEndTime.getTimeInMillis() > mStartTime.getTimeInMillis()) {
                return;
            }

            mEndTime.setTimeInMillis(mStartTime.getTimeInMillis() + 60 * 1000);
            mEndText.setText(TimeUtil.formatTime(mEndTime.getTimeInMillis()));
        } else {
            mEndText.setText(TimeUtil.formatTime(calendar.getTimeInMillis()));
            if (mStartTime.getTimeInMillis() < mEndTime.getTimeInMillis()) {
                return;
            }

            mStartTime.setTimeInMillis(mEndTime.getTimeInMillis() - 60 * 1000);
            mBeginText.setText(TimeUtil.formatTime(mStartTime.getTimeInMillis()));
        }
    }

    @Override
    protected void initView() {
        mDatePickerTrigger = getRootView().findViewById(R.id.alarm_filter_switcher);
        mLastHourButton = getRootView().findViewById(R.id.alarm_filter_last_hour_button_layout);
        mTodayButton = getRootView().findViewById(R.id.alarm_filter_today_button_layout);
        mYesterdayButton = getRootView().findViewById(R.id.alarm_filter_yesterday_button_layout);
        mLast7DaysButton = getRootView().findViewById(R.id.alarm_filter_last_7_days_button_layout);
        mLastHourText = getRootView().findViewById(R.id.alarm_filter_last_hour_text);
        mTodayText = getRootView().findViewById(R.id.alarm_filter_today_text);
        mYesterdayText = getRootView().findViewById(R.id.alarm_filter_yesterday_text);
        mLast7DaysText = getRootView().findViewById(R.id.alarm_filter_last_7_days_text);
        mCustomTimeLayout = getRootView().findViewById(R.id.alarm_filter_custom_interval_layout);
        mTimePickerLayout = getRootView().findViewById(R.id.alarm_filter_timer_layout);
        mTimePickerView = getRootView().findViewById(R.id.alarm_filter_time_picker);
        mBeginText = getRootView().findViewById(R.id.alarm_filter_begin_time);
        mEndText = getRootView().findViewById(R.id.alarm_filter_end_time);
        mScrollView = getRootView().findViewById(R.id.alarm_filter_scroll_view);
        mBeginTimeButton = getRootView().findViewById(R.id.alarm_filter_begin_time_button);
        mEndTimeButton = getRootView().findViewById(R.id.alarm_filter_end_time_button);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mDatePickerTrigger.setOnClickListener(this);
        mLastHourButton.setOnClickListener(this);
        mTodayButton.setOnClickListener(this);
        mYesterdayButton.setOnClickListener(this);
        mLast7DaysButton.setOnClickListener(this);
        mBeginTimeButton.setOnClickListener(this);
        mEndTimeButton.setOnClickListener(this);
        mTimePickerView.setCallback(new HDTimePickerView.OnTimePickerScrollingFinished() {
            @Override
            public void onScrollingStart() {
                // Keeps the enclosing ScrollView from taking over the drag while the picker wheel
                // scrolls.
                mScrollView.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onScrollingFinished(Calendar calendar) {
                if (mIsSettingBegin) {
                    // The picker's Calendar replaces the field object before updateTimeText runs,
                    // since that method compares the fields.
                    mStartTime = calendar;
                } else {
                    mEndTime = calendar;
                }

                updateTimeText(mIsSettingBegin, calendar);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.alarm_filter_last_hour_button_layout) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_FILTERLAST1HOUR);
            timeIntervalSelected(TIME_INTERVAL.LAST_HOURS, true);
        } else if (id == R.id.alarm_filter_today_button_layout) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_FILTERTODAY);
            timeIntervalSelected(TIME_INTERVAL.TODAY, true);
        } else if (id == R.id.alarm_filter_yesterday_button_layout) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_FILTERYESTODAY);
            timeIntervalSelected(TIME_INTERVAL.YESTERDAY, true);
        } else if (id == R.id.alarm_filter_last_7_days_button_layout) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_FILTERLAST7DAY);
            timeIntervalSelected(TIME_INTERVAL.LAST_SEVEN_DAYS, true);
        } else if (id == R.id.alarm_filter_switcher) {
            // Turning custom on starts from today's full-day range with the picker closed; turning
            // it off hides the custom panel and falls back to the TODAY preset, so the stored
            // interval becomes TODAY rather than staying CUSTOM.
            if (!mDatePickerTrigger.isSelected()) {
                timeIntervalSelected(TIME_INTERVAL.CUSTOM, true);
                mCustomTimeLayout.setVisibility(View.VISIBLE);
                mTimePickerLayout.setVisibility(View.GONE);
                resetCustomeTimePeriod();
            } else {
                timeIntervalSelected(TIME_INTERVAL.CUSTOM, false);
                mCustomTimeLayout.setVisibility(View.GONE);
                mTimePickerLayout.setVisibility(View.GONE);
                mBeginText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
                mEndText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
                timeIntervalSelected(TIME_INTERVAL.TODAY, true);
            }
        } else if (id == R.id.alarm_filter_begin_time_button) {
            // A repeat tap on the active field just reopens the picker on its current value;
            // otherwise the target switches and the highlight moves to the tapped field. The end
            // branch below mirrors this.
            if (mIsSettingBegin) {
                mTimePickerLayout.setVisibility(View.VISIBLE);
                mBeginText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
                mTimePickerView.setData(mStartTime);
            } else {
                mIsSettingBegin = true;
                mTimePickerLayout.setVisibility(View.VISIBLE);
                mTimePickerView.setData(mStartTime);
                mBeginText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
                mEndText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));

            }
        } else if (id == R.id.alarm_filter_end_time_button) {
            if (!mIsSettingBegin) {
                mTimePickerLayout.setVisibility(View.VISIBLE);
                mTimePickerView.setData(mEndTime);
                mEndText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
            } else {
                mIsSettingBegin = false;
                mTimePickerLayout.setVisibility(View.VISIBLE);
                mTimePickerView.setData(mEndTime);
                mBeginText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
                mEndText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
            }
        }

    }

    /**
     * Returns the panel to TODAY, which also closes any custom panel, and clears the begin and end
     * highlight.
     */
    public void resetTime() {
        timeIntervalSelected(TIME_INTERVAL.TODAY, true);
        mBeginText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        mEndText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
    }

    public TIME_INTERVAL getTimeInterval() {
        return mTimeInterval;
    }

    public Calendar getStartTime() {
        return mStartTime;
    }

    public Calendar getEndTime() {
        return mEndTime;
    }

    /**
     * Keeps the caller's Calendar objects as the fields without copying. For a preset,
     * timeIntervalSelected then recomputes the range from the current clock, writing into those
     * same objects, so the passed times survive only for CUSTOM, where setCustomTimePeriod shows
     * them.
     */
    public void setParam(TIME_INTERVAL timeInterval, Calendar startTime, Calendar endTime) {
        mTimeInterval = timeInterval;
        mStartTime = startTime;
        mEndTime = endTime;

        if (mTimeInterval == TIME_INTERVAL.CUSTOM) {
            timeIntervalSelected(mTimeInterval, true);
            setCustomTimePeriod();
        } else {
            timeIntervalSelected(mTimeInterval, true);
        }
    }
}
