package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.clickVisible;
import static com.talmedor.superkid.AppDriver.idle;
import static com.talmedor.superkid.AppDriver.next;
import static com.talmedor.superkid.AppDriver.screenText;
import static com.talmedor.superkid.AppDriver.startAppLoggedIn;
import static com.talmedor.superkid.AppDriver.waitForText;
import static com.talmedor.superkid.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.haibin.calendarview.CalendarView;
import com.hu.berry.baselib.asychttp.AsyncHttpConstant;
import com.talmedor.superkid.R;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.main.MyClassActivity;
import com.talmedor.superkid.utils.ToastUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

/**
 * Job: my class calendar (MyClassActivity, from the home tab's "我的课表"), and cancelling a
 * booked class there. Seed: Unit 12 today 21:30, Unit 11 (Emma Wilson) in 2 days 19:00, a group
 * class (Daniel Brown) in 4 days 19:00, Unit 10 held 3 days ago; nothing 1 day ago.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi") // a phone tall enough to show the month and the day's list
public class MyClassTest {

    @Before
    public void freshProcess() {
        // The app's statics as a new process has them (the methods share one JVM).
        ReflectionHelpers.setStaticField(UserStatus.class, "status", null);
        ReflectionHelpers.setStaticField(NotifyHelper.class, "mNotifyHelper", null);
        AsyncHttpConstant.CHECKID = "";
        AsyncHttpConstant.TOKEN = "";
        ToastUtils.release();
    }

    @Test
    public void monthShowsBookedAndFinishedDaysAndAPickedDayListsItsClasses() {
        MyClassActivity calendar = openCalendar(startAppLoggedIn());
        waitForText(calendar, "Unit 12 Sports Day");
        waitUntil("the day marks", () -> dayCell(calendar, 4).getText().toString().endsWith("\n已约"));
        assertTrue(dayCell(calendar, -3).getText().toString().endsWith("\n已上课"));

        pick(calendar, 4);
        waitForText(calendar, "小组课 Story Time");
        String shown = screenText(calendar);
        assertTrue(shown, shown.contains("19:00 | 未开始 |   小组课 Story Time | Daniel Brown | 进入教室"));
        assertFalse("a group class can't be cancelled", shown.contains("取消课程"));

        pick(calendar, 1);
        waitForText(calendar, "当天没有课程");
        assertFalse(screenText(calendar).contains("Story Time"));
    }

    @Test
    public void aFinishedDayLeadsToTheRecordsTab() {
        MainActivity main = startAppLoggedIn();
        MyClassActivity calendar = openCalendar(main);
        waitUntil("the day marks", () -> dayCell(calendar, -3).getText().toString().endsWith("\n已上课"));
        pick(calendar, -1);
        assertTrue(screenText(calendar).contains("当天没有课程"));

        pick(calendar, -3);
        assertTrue(screenText(calendar), screenText(calendar).contains("当天的课程已上完 | 查看上课记录"));
        calendar.findViewById(R.id.btn_record).performClick();
        idle();
        assertTrue(calendar.isFinishing());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void cancellingAClassMoreThanTwoHoursAwayFreesItsDay() {
        MyClassActivity calendar = openCalendar(startAppLoggedIn());
        pick(calendar, 2);
        waitForText(calendar, "Unit 11 Toys");
        RecyclerView list = calendar.findViewById(R.id.recycler_class);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_drop_class).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().plusDays(2);
        assertEquals(String.format("确定要取消 Emma Wilson 老师 %02d月%02d日 19:00 的课程吗？", day.getMonthValue(), day.getDayOfMonth()),
                ((TextView) dialog.findViewById(R.id.tv_dialog_warning)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_ok).performClick();

        waitUntil("toast 取消课程成功", () -> "取消课程成功".equals(toastText()));
        waitForText(calendar, "当天没有课程");
        waitUntil("the day is bookable again", () -> dayCell(calendar, 2).getText().toString().endsWith("\n可约"));
    }

    private static MyClassActivity openCalendar(MainActivity main) {
        clickVisible(main, R.id.rl_tab0);
        clickVisible(main, R.id.label_schedule);
        return next(main, MyClassActivity.class);
    }

    /** Taps the day (days from today). */
    private static void pick(MyClassActivity calendar, int days) {
        dayCell(calendar, days).performClick();
        idle();
    }

    /** The cell of the day (days from today), its month swiped to; the months run from January of last year. */
    private static TextView dayCell(MyClassActivity calendar, int days) {
        LocalDate day = LocalDate.now().plusDays(days);
        ViewPager months = ((CalendarView) calendar.findViewById(R.id.calendarView)).getMonthViewPager();
        months.setCurrentItem((day.getYear() - LocalDate.now().getYear() + 1) * 12 + day.getMonthValue() - 1, false);
        idle();
        for (int i = 0; i < months.getChildCount(); i++) {
            View page = months.getChildAt(i);
            if ((int) ReflectionHelpers.getField(page, "year") == day.getYear()
                    && (int) ReflectionHelpers.getField(page, "month") == day.getMonthValue()) {
                return cellOf((ViewGroup) page, day.getDayOfMonth());
            }
        }
        throw new AssertionError("no page for " + day);
    }

    private static TextView cellOf(ViewGroup page, int dayOfMonth) {
        for (int r = 0; r < page.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) page.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                if (cell.getText().toString().split("\n")[0].equals(String.valueOf(dayOfMonth))) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no cell for day " + dayOfMonth);
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }
}
