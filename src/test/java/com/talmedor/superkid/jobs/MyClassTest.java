/*
 * Drives the class calendar screen that openCalendar opens, checking the day marks, the list for a
 * picked day and the cancelling of a booked class against the seed in the class comment. Each test
 * starts a fresh logged-in app and names days by their offset from today through dayCell, so every
 * check follows the date of the run. Marks and lists are read only after waitUntil, waitForText or
 * idle, never straight after a tap. The private pick helper pairs a tap on a day with idle, so the
 * chosen day's list is in place before the test reads it.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.ScheduleSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.main.MyClassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * Job: my class calendar (MyClassActivity, from the home tab's "我的课表"), and cancelling a
 * booked class there. Seed: Unit 12 today 21:30, Unit 11 (Emma Wilson) in 2 days 19:00, a group
 * class (Daniel Brown) in 4 days 19:00, Unit 10 held 3 days ago; nothing 1 day ago.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi") // a phone tall enough to show the month and the day's list
public class MyClassTest {

    @Test
    public void monthShowsBookedAndFinishedDaysAndAPickedDayListsItsClasses() {
        // Waiting for today's Unit 12 first makes sure the calendar has its data before any mark
        // is read.
        MyClassActivity calendar = openCalendar(startAppLoggedIn());
        waitForText(calendar, "Unit 12 Sports Day");
        // A cell reads the day number, a newline and a mark, so endsWith checks the mark whatever
        // the date is. Day +4 holds the group class and must read 已约.
        waitUntil("the day marks", () -> dayCell(calendar, 4).getText().toString().endsWith("\n已约"));
        assertTrue(dayCell(calendar, -3).getText().toString().endsWith("\n已上课"));

        // Day +4 lists the group class with its teacher and 进入教室, but it must have no 取消课程 button.
        pick(calendar, 4);
        waitForText(calendar, "小组课 Story Time");
        String shown = screenText(calendar);
        assertTrue(shown, shown.contains("19:00 | 未开始 |   小组课 Story Time | Daniel Brown | 进入教室"));
        assertFalse("a group class can't be cancelled", shown.contains("取消课程"));

        // The seed has nothing on day +1, so the +4 list must give way to the empty-day text, and
        // no Story Time row may stay on screen.
        pick(calendar, 1);
        waitForText(calendar, "当天没有课程");
        assertFalse(screenText(calendar).contains("Story Time"));
    }

    @Test
    public void aFinishedDayLeadsToTheRecordsTab() {
        // The main screen is kept so that, once the calendar closes, the test can read which page
        // its ViewPager shows.
        MainActivity main = startAppLoggedIn();
        MyClassActivity calendar = openCalendar(main);
        waitUntil("the day marks", () -> dayCell(calendar, -3).getText().toString().endsWith("\n已上课"));
        pick(calendar, -1);
        assertTrue(screenText(calendar).contains("当天没有课程"));

        // Day -3 held Unit 10, so the screen shows the finished-day line and the record button
        // instead of a list.
        pick(calendar, -3);
        assertTrue(screenText(calendar), screenText(calendar).contains("当天的课程已上完 | 查看上课记录"));
        calendar.findViewById(R.id.btn_record).performClick();
        idle();
        assertTrue(calendar.isFinishing());
        // Tapping btn_record closes the calendar and moves the main screen's ViewPager to page 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void cancellingAClassMoreThanTwoHoursAwayFreesItsDay() {
        MyClassActivity calendar = openCalendar(startAppLoggedIn());
        // Day +2 holds Unit 11 at 19:00, two days ahead and so well past the two-hour line the
        // test name gives.
        pick(calendar, 2);
        waitForText(calendar, "Unit 11 Toys");
        RecyclerView list = calendar.findViewById(R.id.recycler_class);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_drop_class).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().plusDays(2);
        // The expected warning is built from the same date. For example, if today is 3 March, day
        // +2 is 5 March and %02d pads both fields to 03月05日.
        assertEquals(String.format("确定要取消 Emma Wilson 老师 %02d月%02d日 19:00 的课程吗？", day.getMonthValue(), day.getDayOfMonth()),
                ((TextView) dialog.findViewById(R.id.tv_dialog_warning)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_ok).performClick();

        // The confirm leads to the success toast. Then the day's list empties and the cell's mark
        // goes from 已约 to 可约.
        waitForToast("取消课程成功");
        waitForText(calendar, "当天没有课程");
        waitUntil("the day is bookable again", () -> dayCell(calendar, 2).getText().toString().endsWith("\n可约"));
    }

    /** Taps the day (days from today). */
    private static void pick(MyClassActivity calendar, int days) {
        // The offset may be negative for past days, as the -1 and -3 taps show. idle lets the work
        // queued by the click run before the caller reads the screen.
        dayCell(calendar, days).performClick();
        idle();
    }
}
