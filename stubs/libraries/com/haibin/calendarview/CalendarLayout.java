/* Stand-in for haibin CalendarView's CalendarLayout (library not served): only the members this app calls. */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout holding a CalendarView above the content. shrink() folds the calendar to the
 * week of the selected day, expand() shows the whole month again; the CalendarView tells its
 * OnViewChangeListener. It starts expanded, or folded when the layout XML sets a
 * "default_status" attribute to 1.
 */
public class CalendarLayout extends LinearLayout {

    private boolean expand = true;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("default_status".equals(attrs.getAttributeName(i))) {
                    expand = attrs.getAttributeIntValue(i, 0) != 1;
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!expand) {
            CalendarView calendarView = findCalendarView(this);
            if (calendarView != null) {
                calendarView.setWeekMode(true);
            }
        }
    }

    public boolean isExpand() {
        return expand;
    }

    /** Shows the whole month; false when it already did. */
    public boolean expand() {
        return setExpand(true);
    }

    /** Folds to the selected week; false when it already was. */
    public boolean shrink() {
        return setExpand(false);
    }

    private boolean setExpand(boolean expand) {
        if (this.expand == expand) {
            return false;
        }
        this.expand = expand;
        CalendarView calendarView = findCalendarView(this);
        if (calendarView != null) {
            calendarView.setWeekMode(!expand);
        }
        return true;
    }

    private static CalendarView findCalendarView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = findCalendarView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
