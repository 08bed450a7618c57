package com.talmedor.superkid.calendar.data;

import java.util.Locale;

/**
 * A day of the calendars (or, with type 1, the header of a month). Month is 1-based; day 0 is an
 * empty cell before the first day of a month. Two dates are equal when year, month and day are.
 */
public class CalendarSimpleDate {

    public static final int TYPE_MONTH = 1;
    public static final int TYPE_DAY = 2;

    private int year;
    private int month;
    private int day;
    // 1 month header, 2 day cell
    private int type = TYPE_DAY;
    // day of week of the month's first day (1 Sunday .. 7 Saturday), for month headers
    private int weekIndex;
    // 0 none, 1 taken place, 2 booked, 3 bookable, 4 full
    private int state;
    private boolean selected;
    private int userId;
    private String orderId;
    // version B's booking calendar: 1 bookable
    private int orderState;

    public CalendarSimpleDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWeekIndex() {
        return weekIndex;
    }

    public void setWeekIndex(int weekIndex) {
        this.weekIndex = weekIndex;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarSimpleDate)) {
            return false;
        }
        CalendarSimpleDate other = (CalendarSimpleDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /**
     * The date as the server takes it (days_date): yyyyMMdd.
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
