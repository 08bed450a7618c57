package com.talmedor.superkid.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The content layout below the calendar. The owner tells it, through OnScrollTopListener, whether
 * the list inside is scrolled to its top, which decides if a vertical drag may fold the calendar.
 */
public class CalendarLinearLayout extends LinearLayout {

    private OnScrollTopListener onScrollTopListener;

    public CalendarLinearLayout(Context context) {
        super(context);
    }

    public CalendarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollTopListener(OnScrollTopListener onScrollTopListener) {
        this.onScrollTopListener = onScrollTopListener;
    }

    /**
     * Reports whether the inner list is at its top.
     */
    public interface OnScrollTopListener {
        boolean isScrollTop();
    }
}
