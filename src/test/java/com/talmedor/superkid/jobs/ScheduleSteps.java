package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.main.MyClassActivity;

import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

/** Steps of the booked-class jobs: today's classes on the home tab, and the class calendar ("我的课表"). */
final class ScheduleSteps {

    private ScheduleSteps() {
    }

    /** The home tab's first class of today, once loaded. */
    static View todaysRow(MainActivity main) {
        main.findViewById(R.id.rl_tab0).performClick();
        return firstRow(main.findViewById(R.id.recycle_class_today));
    }

    /** The first row of a class list, once it shows one. */
    static View firstRow(RecyclerView list) {
        waitUntil("the classes", () -> list.isShown() && list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /** The calendar, from the home tab's "我的课表". */
    static MyClassActivity openCalendar(MainActivity main) {
        clickVisible(main, R.id.rl_tab0);
        clickVisible(main, R.id.label_schedule);
        return next(main, MyClassActivity.class);
    }

    /** The cell of the day (days from today) in the class calendar, its month swiped to. */
    static TextView dayCell(MyClassActivity calendar, int days) {
        return dayCell((CalendarView) calendar.findViewById(R.id.calendarView), days);
    }

    /** The cell of the day (days from today) of a month calendar, its month swiped to. */
    static TextView dayCell(CalendarView calendar, int days) {
        LocalDate day = LocalDate.now().plusDays(days);
        ViewPager months = calendar.getMonthViewPager();
        // the pages run from the first month of the calendar's range
        int first = (int) ReflectionHelpers.getField(calendar, "minYear") * 12
                + (int) ReflectionHelpers.getField(calendar, "minMonth") - 1;
        months.setCurrentItem(day.getYear() * 12 + day.getMonthValue() - 1 - first, false);
        idle();
        for (int i = 0; i < months.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) months.getChildAt(i);
            if ((int) ReflectionHelpers.getField(page, "year") == day.getYear()
                    && (int) ReflectionHelpers.getField(page, "month") == day.getMonthValue()) {
                for (int r = 0; r < page.getChildCount(); r++) {
                    ViewGroup row = (ViewGroup) page.getChildAt(r);
                    for (int c = 0; c < row.getChildCount(); c++) {
                        TextView cell = (TextView) row.getChildAt(c);
                        if (cell.getText().toString().split("\n")[0].equals(String.valueOf(day.getDayOfMonth()))) {
                            return cell;
                        }
                    }
                }
            }
        }
        throw new AssertionError("no cell for " + day);
    }
}
