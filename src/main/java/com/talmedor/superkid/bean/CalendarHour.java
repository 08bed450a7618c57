package com.talmedor.superkid.bean;

/**
 * A bookable hour of a teacher's day. timeString matches an item of R.array.select_hour.
 */
public class CalendarHour {

    private int calendarId;
    // 0 none, 1 taken place, 2 booked, 3 bookable, 4 full
    private int type;
    // 1: book at once, without choosing a textbook
    private int isReserve;
    private String timeString;

    public int getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsReserve() {
        return isReserve;
    }

    public void setIsReserve(int isReserve) {
        this.isReserve = isReserve;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    // Shown in the booking confirmation text
    @Override
    public String toString() {
        return timeString == null ? "" : timeString;
    }
}
