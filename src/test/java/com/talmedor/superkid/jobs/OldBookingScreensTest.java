/*
 * Starts the teacher choice, time choice and my-classes screens straight from intents built here,
 * after a logged-in start, and follows each through booking or cancelling against the server's
 * seed. teachers and time build those intents with the extras the screens are given. open launches
 * them, next catches the activity a tap started, and dialogWith and clickDialog answer the confirm
 * dialogs. The calendar is checked by day offsets through dayCell. month and day work out the
 * expected header and day numbers from today's date, so the checks follow the date of the run.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.AccountSteps.registerAndLogIn;
import static com.talmedor.superkid.jobs.BookingSteps.*;
import static com.talmedor.superkid.jobs.MeScreens.*;
import static com.talmedor.superkid.jobs.ScheduleSteps.dayCell;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.haibin.calendarview.CalendarView;
import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.common.CommonVideoActivity;
import com.talmedor.superkid.activity.orderclass.SelectTeacherActivity;
import com.talmedor.superkid.activity.orderclass.SelectTimeActivity;
import com.talmedor.superkid.activity.selftab.SelfMyClassActivity;
import com.talmedor.superkid.ui.activity.CommonPDFActivity;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.order.SelectLessonActivity;
import com.talmedor.superkid.ui.activity.order.SelectTextbookActivity;
import com.talmedor.superkid.ui.activity.order.TeacherDetailActivity;
import com.talmedor.superkid.ui.adapter.ClassOrderListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Version B's teacher, time and booked-class screens, started by the intents their old callers
 * sent, after logging in through the program's login screen. Seed: package 501 (all teachers),
 * Emma Wilson with our class on day +2 and all hours taken on day +3; a group class on day +4.
 */
@RunWith(RobolectricTestRunner.class)
public class OldBookingScreensTest {

    /**
     * This is the Context for every intent that teachers, time and the my-classes test build.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theTeacherChoiceListsThePackagesTeachersAndLeadsToTheTeacherAndTheTime() {
        startAppLoggedIn();
        // Order 999 is no known package, so the screen must show 课包不存在, and its OK button must
        // close the screen.
        SelectTeacherActivity unknown = open(teachers(999));
        dialogWith("课包不存在");
        clickDialog(R.id.btn_dialog_ok);
        assertTrue(unknown.isFinishing());

        SelectTeacherActivity teachers = open(teachers(501));
        GridView grid = teachers.findViewById(R.id.gv_select_teacher);
        // The grid fills only after the server replies, so the test waits for all four teachers
        // before it reads the screen text.
        waitUntil("the teachers", () -> grid.getAdapter().getCount() == 4);
        assertEquals("选择外教 | Emma Wilson | 预约 | James Carter | 预约 | Sophie Martin | 预约 | Daniel Brown | 预约 | ",
                screenText(teachers));

        // Child 2 is Sophie Martin, the third teacher. Tapping her picture opens her detail, which
        // carries teacher_id 3.
        grid.getChildAt(2).findViewById(R.id.iv_select_teacher_header).performClick();
        TeacherDetailActivity detail = next(teachers, TeacherDetailActivity.class);
        assertEquals(3, detail.getIntent().getIntExtra("teacher_id", 0));
        waitForText(detail, "Sophie Martin");

        // Child 0 is Emma Wilson. Her 预约 button opens the time screen with teacher id 1 and the
        // order id 501 taken from the teachers intent.
        grid.getChildAt(0).findViewById(R.id.btn_select_teacher_order).performClick();
        SelectTimeActivity time = next(teachers, SelectTimeActivity.class);
        assertEquals(1, time.getIntent().getIntExtra("teacher_id", 0));
        assertEquals(501, time.getIntent().getIntExtra("order_id", 0));
    }

    @Test
    public void aDaysFreeHourIsCheckedAndBookedThroughTheProgramsTextbookScreen() {
        startAppLoggedIn();
        // This opens teacher 1, Emma Wilson, for package 501 with charge id 1.
        SelectTimeActivity time = open(time(1, 501, 1));
        // The header joins tv_month and tv_year with a space, in the form month builds.
        assertEquals(month(0), text(time, R.id.tv_month) + " " + text(time, R.id.tv_year));
        CalendarView calendar = time.findViewById(R.id.calendarView);
        // Day +40 is always in a later month than today, since no month has more than 31 days. The
        // next assertion expects the header to have moved to that month.
        dayCell(calendar, 40);
        assertEquals(month(40), text(time, R.id.tv_month) + " " + text(time, R.id.tv_year));
        // Day +2 holds our class with Emma Wilson. If today is 30 January, day(2) is 1, so the
        // cell must read 1, a newline and 已约.
        waitUntil("the marks", () -> dayCell(calendar, 2).getText().toString().equals(day(2) + "\n已约"));
        assertEquals(day(5) + "\n可约", dayCell(calendar, 5).getText().toString());

        // Every hour on day +3 is taken, so a tap there brings only the toast and no picker.
        dayCell(calendar, 3).performClick();
        waitForToast("老师当天没有可预约时间!");

        // On day +7, the free day, the test waits until the picker dialog holds wheels, then turns
        // the hour wheel to 19:00 and confirms.
        dayCell(calendar, 7).performClick();
        waitUntil("the hours", () -> !wheels().isEmpty());
        turn(wheels().get(0), "19:00");
        confirmPicker();
        // The date in the confirm text is LocalDate's toString, in yyyy-MM-dd form.
        assertTrue(dialogWith("确定预约").contains("您选择的是 Emma Wilson 老师 " + LocalDate.now().plusDays(7) + " 19:00，确定预约吗？"));
        clickDialog(R.id.btn_dialog_ok);

        // Confirming the time leads on to the textbook screen, which still carries order 501.
        SelectTextbookActivity books = next(time, SelectTextbookActivity.class);
        assertEquals(501, books.getIntent().getIntExtra("order_id", 0));
        waitForText(books, "主修课 - SuperKID Level 2 主修教材");
        row(books.findViewById(R.id.recycle_select_textbook), "主修课").performClick();
        SelectLessonActivity lessons = next(books, SelectLessonActivity.class);
        waitForText(lessons, "Unit 13 In the Park");
        // The lesson is booked with the btn_select_lessen button on the Unit 13 row, followed by a
        // second confirm.
        row(lessons.findViewById(R.id.recycle_select_lesson), "Unit 13").findViewById(R.id.btn_select_lessen).performClick();
        dialogWith("确定预约");
        clickDialog(R.id.btn_dialog_ok);
        waitForToast("预约成功");

        // Opening the time screen again with the same intent must show day +7 as 已约, so the
        // booking reached the server.
        CalendarView again = open(time(1, 501, 1)).findViewById(R.id.calendarView);
        waitUntil("the booked day", () -> dayCell(again, 7).getText().toString().equals(day(7) + "\n已约"));
    }

    @Test
    public void aPackageThatBooksAtOnceIsBookedFromTheTimeScreen() {
        // The app starts without a login and a new account is registered. Its packages tab must
        // list the free trial with 1 lesson left.
        MainActivity main = startApp();
        registerAndLogIn(main, "13911118009", "abc12345");
        main.findViewById(R.id.rl_tab1).performClick();
        waitForText(main, "免费定级体验课 | 剩余课时：1 次");
        RecyclerView packs = (RecyclerView) findVisible(main.getWindow().getDecorView(), R.id.recycle_select_class);
        // The trial's order id is read from the adapter's first item instead of being written in,
        // so the time intent carries the id this account was given.
        int trial = ((ClassOrderListAdapter) packs.getAdapter()).getItem(0).getOrderId();

        // Here the charge id is 2. After the booking the next started activity is MainActivity,
        // with no textbook screen between.
        SelectTimeActivity time = open(time(1, trial, 2));
        CalendarView calendar = time.findViewById(R.id.calendarView);
        waitUntil("the marks", () -> dayCell(calendar, 6).getText().toString().equals(day(6) + "\n可约"));
        dayCell(calendar, 6).performClick();
        waitUntil("the hours", () -> !wheels().isEmpty());
        turn(wheels().get(0), "10:00");
        confirmPicker();
        dialogWith("确定预约");
        clickDialog(R.id.btn_dialog_ok);
        waitForToast("预约成功");
        assertEquals(MainActivity.class.getName(), shadowOf(time).getNextStartedActivity().getComponent().getClassName());
        // The main screen's trial count drops from 1 to 0.
        waitForText(main, "免费定级体验课 | 剩余课时：0 次");
    }

    @Test
    public void myClassesCancelARegularAndAPublicClassAndShowARefusal() {
        MainActivity main = startAppLoggedIn();
        clickVisible(main, R.id.rl_tab0);
        waitForText(main, "英语故事会");
        // A public class is joined first, so my classes has one to cancel later.
        row(main.findViewById(R.id.recycle_public_list), 0).findViewById(R.id.btn_apply).performClick();
        dialogWith("的公开课");
        clickDialog(R.id.btn_dialog_ok);
        waitForToast("报名公开课成功");

        SelfMyClassActivity mine = open(new Intent(app, SelfMyClassActivity.class));
        RecyclerView list = mine.findViewById(R.id.recycle_my_ordered_class);
        waitUntil("the classes", () -> list.getAdapter().getItemCount() > 0);
        View unit11 = row(list, "Unit 11 Toys");
        // The row text must match a yyyy-MM-dd date, two spaces and 19:00, then the textbook, the
        // lesson, the teacher and the three buttons.
        assertTrue(text(unit11), text(unit11).matches(
                "\\d{4}-\\d{2}-\\d{2}  19:00 \\| SuperKID Level 2 主修教材 \\| Unit 11 Toys \\| Emma Wilson \\| 预习课件 \\| 预习视频 \\| 取消预约 \\| "));

        unit11.findViewById(R.id.btn_ordered_preview).performClick();
        CommonPDFActivity preview = next(mine, CommonPDFActivity.class);
        // Both preview addresses are the test server's address plus the file path for lesson 111.
        assertEquals(server().address() + "/files/docs/lesson-111-preview.pdf", preview.getIntent().getStringExtra("url_extra"));
        assertTrue(screenText(preview), screenText(preview).startsWith("课程预习 | "));
        unit11.findViewById(R.id.btn_ordered_video).performClick();
        CommonVideoActivity video = next(mine, CommonVideoActivity.class);
        assertEquals(server().address() + "/files/video/lesson-111.mp4", video.getIntent().getStringExtra("url_extra"));

        // a group class: the server refuses
        cancel(row(list, "小组课 Story Time"));
        waitForToast("该课程不支持取消");
        cancel(row(list, "Unit 11 Toys"));
        waitForToast("取消成功!");
        // Each successful cancel must also take its row out of the list.
        waitUntil("the list without it", () -> !text(list).contains("Unit 11 Toys"));
        cancel(row(list, "英语故事会"));
        waitForToast("取消成功!");
        waitUntil("the list without it", () -> !text(list).contains("英语故事会"));
    }

    /**
     * The caller waits for the toast, which differs between a refusal and a success.
     */
    private void cancel(View row) {
        row.findViewById(R.id.btn_ordered_drop).performClick();
        dialogWith("确定要取消");
        clickDialog(R.id.btn_dialog_ok);
    }

    /**
     * charge_id 1 and is_button 2 are the same for both teacher-screen intents here.
     */
    private Intent teachers(int orderId) {
        return new Intent(app, SelectTeacherActivity.class).putExtra("order_id", orderId)
                .putExtra("charge_id", 1).putExtra("is_button", 2);
    }

    private Intent time(int teacherId, int orderId, int chargeId) {
        return new Intent(app, SelectTimeActivity.class).putExtra("teacher_id", teacherId)
                .putExtra("order_id", orderId).putExtra("charge_id", chargeId);
    }

    /** The header of the month of the day (days from today): "十二月 2026". */
    private static String month(int days) {
        // MMMM with Locale.CHINESE gives the month's name, so a day in March 2026 gives 三月 2026.
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.CHINESE));
    }

    private static int day(int days) {
        // Only the day of the month is returned, so day +2 from 30 January is 1, as the calendar
        // cell shows.
        return LocalDate.now().plusDays(days).getDayOfMonth();
    }
}
