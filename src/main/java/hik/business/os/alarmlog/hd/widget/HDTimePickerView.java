/*
 * Keeps five wheel views (year, month, day, hour, minute), found after inflation, in step with a
 * Calendar. The order of calls is inflation, then setCallback and setData: onFinishInflate finds
 * the wheels and attaches listeners, and setData builds a 100-year list around the given date,
 * installs the adapters and positions each wheel. While the user scrolls, a change listener
 * carries wrap-arounds into the next larger wheel. When a scroll ends, a scroll listener clamps
 * the day to the month's length, stores the wheel values and writes them into the Calendar passed
 * to setData, then reports it.
 */
package hik.business.os.alarmlog.hd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.widget.wheel.HDWheelView;
import hik.business.os.alarmlog.hd.widget.wheel.NumericWheelAdapter;
import hik.business.os.alarmlog.hd.widget.wheel.OnWheelChangedListener;
import hik.business.os.alarmlog.hd.widget.wheel.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HDTimePickerView extends RelativeLayout {
  private HDWheelView mTimeYearView;
  private HDWheelView mTimeMonthView;
  private HDWheelView mTimeDayView;
  private HDWheelView mTimeHourView;
  private HDWheelView mTimeMinView;
  /**
   * Replaced by the caller's instance in setData and mutated in place by updateTime, so the
   * caller's Calendar is the one that changes and is reported.
   */
  private Calendar mTime = Calendar.getInstance();
  private OnTimePickerScrollingFinished mCallback;
  /**
   * True only between onScrollingStarted and onScrollingFinished; the change listener ignores
   * every change outside that window.
   */
  private boolean mIsScrolling = false;
  /**
   * Maps a year-wheel index to its year; it is rebuilt on every setData call.
   */
  private List<Integer> mCurYearList;
  private int mYear = 0;
  /**
   * Zero-based like Calendar.MONTH and the month-wheel index, while mDay is one-based, i.e. the
   * day-wheel index plus one.
   */
  private int mMonth = 0;
  private int mDay = 0;
  private int mHour = 0;
  private int mMinute = 0;
  /**
   * Recomputed from the selected year at the start of each listener call, so it follows the year
   * wheel rather than the year passed to setData.
   */
  private boolean mIsLeapYear;

  public HDTimePickerView(Context context) {
    super(context);
  }

  public HDTimePickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HDTimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Needs onFinishInflate to have run first, because initPicker and setTimePicker use the wheel
   * fields it fills.
   */
  public void setData(Calendar calendar) {
    mTime = calendar;
    initPicker();
    setTimePicker();
  }

  public void setCallback(OnTimePickerScrollingFinished callback) {
    this.mCallback = callback;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Stops a scrolling parent from taking over the vertical drags that the wheels need, for every
    // touch on this view.
    getParent().requestDisallowInterceptTouchEvent(true);
    return super.dispatchTouchEvent(event);
  }

  /**
   * 转化日历格式，例如0转化为01
   *
   * @param index wheelview的current item
   * @return 对应到日历的item
   */
  private int changeIndexToDayOfMonth(int index) {
    // The inverse of the mDay - 1 used in setTimePicker: wheel index 0 is day 1 and index 30 is
    // day 31.
    return index + 1;
  }

  private void initListener() {
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
      @Override
      public void onScrollingStarted(HDWheelView wheel) {
        mIsScrolling = true;
        // mCallback is used without a null check, so setCallback must come before the user can
        // scroll.
        mCallback.onScrollingStart();
      }

      @Override
      public void onScrollingFinished(HDWheelView wheel) {
        // Month and day indexes below are zero-based: month 1 is February, and day index 28 is the
        // 29th.
        mIsLeapYear = TimeUtil.isLeapYear(mCurYearList.get(mTimeYearView.getCurrentItem()));
        if (wheel.equals(mTimeYearView)) {
          // Changing the year can leave 29 February in a non-leap year, so the day wheel is
          // stepped back one item, from index 28 to 27 (the 28th).
          if (1 == mTimeMonthView.getCurrentItem()
              && 28 == mTimeDayView.getCurrentItem()
              && !mIsLeapYear) {
            mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 1, true);
            mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 1);
          }
          mYear = mCurYearList.get(mTimeYearView.getCurrentItem());
        } else if (wheel.equals(mTimeMonthView)) {
          // Clamps a day that the newly chosen month lacks. Day index 30 in February goes back 3
          // items to 27 (the 28th) in a non-leap year, or 2 items to 28 (the 29th) in a leap year.
          switch (mTimeMonthView.getCurrentItem()) {
            case 1:
              if (30 == mTimeDayView.getCurrentItem()) {
                if (!mIsLeapYear) {
                  mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 3, true);
                  mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 3);
                } else {
                  mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 2, true);
                  mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 2);
                }
              } else if (29 == mTimeDayView.getCurrentItem()) {
                if (!mIsLeapYear) {
                  mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 2, true);
                  mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 2);
                } else {
                  mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 1, true);
                  mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 1);
                }
              } else if (28 == mTimeDayView.getCurrentItem()) {
                if (mIsLeapYear) {
                  mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                } else {
                  mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 1, true);
                  mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 1);
                }
              }
              break;
            // Month indexes 3, 5, 8 and 10 are April, June, September and November, which have 30
            // days, so the 31st (index 30) steps back to index 29.
            case 3:
            case 5:
            case 8:
            case 10:
              if (30 == mTimeDayView.getCurrentItem()) {
                mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 1, true);
                mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 1);
              }
              break;
            default:
              break;
          }
          // Written only after any day clamping, and it keeps the zero-based index that
          // Calendar.MONTH expects.
          mMonth = mTimeMonthView.getCurrentItem();
        } else if (wheel.equals(mTimeDayView)) {
          // The same clamping as the month branch, applied when the day itself is scrolled past
          // the end of the current month. Days that the month has are stored as index plus one.
          if (30 == mTimeDayView.getCurrentItem()) {
            if (1 == mTimeMonthView.getCurrentItem()) {
              if (!mIsLeapYear) {
                mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 3, true);
                mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 3);
              } else {
                mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 2, true);
                mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 2);
              }
            } else if (3 == mTimeMonthView.getCurrentItem()
                || 5 == mTimeMonthView.getCurrentItem()
                || 8 == mTimeMonthView.getCurrentItem()
                || 10 == mTimeMonthView.getCurrentItem()) {
              mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 1, true);
              mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 1);
            } else {
              mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
            }
          } else if (29 == mTimeDayView.getCurrentItem()) {
            if (1 == mTimeMonthView.getCurrentItem()) {
              if (!mIsLeapYear) {
                mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 2, true);
                mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 2);
              } else {
                mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 1, true);
                mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 1);
              }
            } else {
              mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
            }
          } else if (28 == mTimeDayView.getCurrentItem()) {
            if (1 == mTimeMonthView.getCurrentItem()) {
              if (!mIsLeapYear) {
                mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 1, true);
                mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 1);
              } else {
                mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
              }
            } else {
              mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
            }
          } else {
            mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
          }
        } else if (wheel.equals(mTimeHourView)) {
          mHour = mTimeHourView.getCurrentItem();
        } else if (wheel.equals(mTimeMinView)) {
          mMinute = mTimeMinView.getCurrentItem();
        }

        // Runs for all five wheels, so every finished scroll pushes all five stored fields,
        // including those set by the change listener during the scroll, into mTime and fires the
        // callback.
        updateTime();
        mIsScrolling = false;
      }
    };
    mTimeYearView.addScrollingListener(scrollListener);
    mTimeMonthView.addScrollingListener(scrollListener);
    mTimeDayView.addScrollingListener(scrollListener);
    mTimeHourView.addScrollingListener(scrollListener);
    mTimeMinView.addScrollingListener(scrollListener);

    OnWheelChangedListener changeListener = new OnWheelChangedListener() {
      @Override
      public void onChanged(HDWheelView wheel, int oldValue, int newValue) {
        // Skips changes made while no scroll is in progress, such as the initial positioning in
        // setTimePicker.
        if (!mIsScrolling) {
          return;
        }
        mIsLeapYear = TimeUtil.isLeapYear(mCurYearList.get(mTimeYearView.getCurrentItem()));
        if (wheel.equals(mTimeYearView)) {
          // do nothing
        } else if (wheel.equals(mTimeMonthView)) {
          // Converted to months 1 to 12, so 12 to 1 means December wrapped to January and moves
          // the year wheel forward one. Any other step returns early.
          oldValue += 1;
          newValue += 1;
          if (oldValue == 12 && newValue == 1) {
            mTimeYearView.setCurrentItem(mTimeYearView.getCurrentItem() + 1);
            mYear = mCurYearList.get(mTimeYearView.getCurrentItem());
          } else if (oldValue == 1 && newValue == 12) {
            mTimeYearView.setCurrentItem(mTimeYearView.getCurrentItem() - 1);
            mYear = mCurYearList.get(mTimeYearView.getCurrentItem());
          } else {
            return;
          }
        } else if (wheel.equals(mTimeDayView)) {
          // Converted to days 1 to 31. A jump from any possible month end (28 to 31) to 1 moves
          // the month forward, and the reverse jump moves it back.
          oldValue += 1;
          newValue += 1;
          if ((oldValue == 28 || oldValue == 29 || oldValue == 30 || oldValue == 31)
              && newValue == 1) {
            mTimeMonthView.setCurrentItem(mTimeMonthView.getCurrentItem() + 1);
            mMonth = mTimeMonthView.getCurrentItem();
          } else if (oldValue == 1
              && (newValue == 28 || newValue == 29 || newValue == 30 || newValue == 31)) {
            mTimeMonthView.setCurrentItem(mTimeMonthView.getCurrentItem() - 1);
            mMonth = mTimeMonthView.getCurrentItem();
          } else {
            return;
          }
        } else if (wheel.equals(mTimeHourView)) {
          // A wrap from hour 23 to 0 advances the day wheel past the last real day of the month.
          // On 28 February in a non-leap year, index 27 plus 4 lands on index 31, one beyond the
          // last item. On 29 February, index 28 plus 3 also lands on 31.
          if (oldValue == 23 && newValue == 0) {
            if (2 == mTimeMonthView.getCurrentItem() + 1 //注意月是从0开始的
                && 28 == mTimeDayView.getCurrentItem() + 1) {
              if (!mIsLeapYear) {
                mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() + 4);
              } else {
                mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() + 1);
              }
            } else if (2 == mTimeMonthView.getCurrentItem() + 1
                && 29 == mTimeDayView.getCurrentItem() + 1) {
              mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() + 3);
            } else if ((3 == mTimeMonthView.getCurrentItem()
                || 5 == mTimeMonthView.getCurrentItem()
                || 8 == mTimeMonthView.getCurrentItem()
                || 10 == mTimeMonthView.getCurrentItem())
                && 29 == mTimeDayView.getCurrentItem()) {
              mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() + 2);
            } else {
              mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() + 1);
            }
          } else if (oldValue == 0 && newValue == 23) {
            if (3 == mTimeMonthView.getCurrentItem() + 1 //注意月是从0开始的
                && 1 == mTimeDayView.getCurrentItem() + 1) {
              if (!mIsLeapYear) {
                mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 4);
              } else {
                mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 3);
              }
            } else if ((4 == mTimeMonthView.getCurrentItem()
                || 6 == mTimeMonthView.getCurrentItem()
                || 9 == mTimeMonthView.getCurrentItem()
                || 11 == mTimeMonthView.getCurrentItem())
                && 0 == mTimeDayView.getCurrentItem()) {
              mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 2);
            } else {
              mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 1);
            }
          } else {
            return;
          }
          // Re-read from the wheel after the move, so mDay follows whatever index the day wheel
          // settled on.
          mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
        } else if (wheel.equals(mTimeMinView)) {
          // A wrap from minute 59 to 0 moves the hour wheel forward one, and a wrap from 0 to 59
          // moves it back. mHour takes the new hour index, and mTime is updated only when the
          // scroll finishes.
          if (oldValue == 59 && newValue == 0) {
            mTimeHourView.setCurrentItem(mTimeHourView.getCurrentItem() + 1);
            mHour = mTimeHourView.getCurrentItem();
          } else if (oldValue == 0 && newValue == 59) {
            mTimeHourView.setCurrentItem(mTimeHourView.getCurrentItem() - 1);
            mHour = mTimeHourView.getCurrentItem();
          } else {
            return;
          }
        }
      }
    };
    mTimeYearView.addChangingListener(changeListener);
    mTimeMonthView.addChangingListener(changeListener);
    mTimeDayView.addChangingListener(changeListener);
    mTimeHourView.addChangingListener(changeListener);
    mTimeMinView.addChangingListener(changeListener);
  }

  private void initPicker() {
    int yearOfTime = mTime.get(Calendar.YEAR);
    mIsLeapYear = TimeUtil.isLeapYear(yearOfTime);
    // Spans 49 years before the given year to 50 after: for 2024 the list runs 1975 to 2074, 100
    // entries, with the given year at index 49.
    int startYear = yearOfTime - 49;
    int endYear = startYear + 99;
    mCurYearList = new ArrayList<>();
    while (startYear < endYear + 1) {
      mCurYearList.add(startYear++);
    }
    mTimeYearView.setAdapter(
        new NumericWheelAdapter(mCurYearList));
    mTimeMonthView.setAdapter(
        new NumericWheelAdapter(1, 12, "%02d"));
    // Month, day, hour and minute wheels are cyclic so that wrap-arounds happen and reach the
    // change listener; the year wheel is left non-cyclic.
    mTimeMonthView.setCyclic(true);
    // Always offers 31 days whatever the month; the listeners clamp shorter months after
    // scrolling.
    mTimeDayView.setAdapter(
        new NumericWheelAdapter(1, 31, "%02d"));
    mTimeDayView.setCyclic(true);
    mTimeHourView.setAdapter(
        new NumericWheelAdapter(0, 23, "%02d"));
    mTimeHourView.setCyclic(true);
    mTimeMinView.setAdapter(
        new NumericWheelAdapter(0, 59, "%02d"));
    mTimeMinView.setCyclic(true);
  }

  private void initView() {
    mTimeYearView = (HDWheelView) findViewById(R.id.time_picker_year_picker_view);
    mTimeMonthView = (HDWheelView) findViewById(R.id.time_picker_month_picker_view);
    mTimeDayView = (HDWheelView) findViewById(R.id.time_picker_day_picker_view);
    mTimeHourView = (HDWheelView) findViewById(R.id.time_picker_hour_picker_view);
    mTimeMinView = (HDWheelView) findViewById(R.id.time_picker_minute_picker_view);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    initView();
    initListener();
  }

  private void setTimePicker() {
    mYear = mTime.get(Calendar.YEAR);
    mMonth = mTime.get(Calendar.MONTH);
    mDay = mTime.get(Calendar.DAY_OF_MONTH);
    mHour = mTime.get(Calendar.HOUR_OF_DAY);
    mMinute = mTime.get(Calendar.MINUTE);

    // The bound 100 equals the size of mCurYearList. Because initPicker built the list from this
    // same mTime, the match is found at index 49.
    for (int i = 0; i < 100; ++i) {
      if (mCurYearList.get(i) == mYear) {
        mTimeYearView.setCurrentItem(i);
        break;
      }
    }

    mTimeMonthView.setCurrentItem(mMonth);
    // DAY_OF_MONTH is one-based while wheel indexes start at 0, so the 15th is index 14.
    mTimeDayView.setCurrentItem(mDay - 1);
    mTimeHourView.setCurrentItem(mHour);
    mTimeMinView.setCurrentItem(mMinute);
  }

  /**
   * 当选择的时间变化时，更新当前选定的时间到日历
   */

  private void updateTime() {
    int[] tempDate = {mYear, mMonth, mDay, mHour, mMinute};
    mTime.set(Calendar.YEAR, tempDate[0]);
    mTime.set(Calendar.MONTH, tempDate[1]);
    mTime.set(Calendar.DAY_OF_MONTH, tempDate[2]);
    mTime.set(Calendar.HOUR_OF_DAY, tempDate[3]);
    mTime.set(Calendar.MINUTE, tempDate[4]);
    // Seconds are zeroed because the picker has no seconds wheel. Milliseconds are left as they
    // were.
    mTime.set(Calendar.SECOND, 0);
    mCallback.onScrollingFinished(mTime);
  }

  /**
   * onScrollingStart fires when a scroll begins on any wheel, and onScrollingFinished fires when
   * it ends, with the updated Calendar instance that was passed to setData.
   */
  public interface OnTimePickerScrollingFinished {
    void onScrollingStart();

    void onScrollingFinished(Calendar calendar);
  }
}
