/*
 * Holds one calendar date as plain year, month and day numbers. Month counts from 1, and no setter
 * checks its range.
 */
package hik.business.os.HikcentralHD.videoanalysis.widget.calendar;

/**
 * 日历中的一天（月份从1开始）
 */
public class DayBean {
    private int year;
    /**
     * Month and day default to 1, while year defaults to 0.
     */
    private int month = 1;
    private int day = 1;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
