/*
 * Called with the tapped day; CalendarView hands over its own copy.
 */
package hik.common.os.hikcentral.widget.calendar;

import java.util.Calendar;

/**
 * 日历中单击某一天的回调。
 */
public interface OnSingleClickListener {

    void onClick(Calendar calendar);
}
