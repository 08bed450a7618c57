/*
 * Each test drives the real screens against the shared test server, starting logged in or through
 * registerAndLogIn. It reaches the teacher list through openTeachers and the date screen through
 * openDate. pickHour opens a day's hour popup and taps an hour; dayItem finds the day by the
 * adapter's CalendarSimpleDate data, and hours() reads the latest popup window. page() finds a
 * teacher tab's list by its fragment's param_type argument. The two tests that move the server
 * clock move it back in a finally block, so the offset cannot reach other tests.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.AccountSteps.registerAndLogIn;
import static com.talmedor.superkid.jobs.BookingSteps.*;
import static com.talmedor.superkid.jobs.ScheduleSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.calendar.data.CalendarSimpleDate;
import com.talmedor.superkid.calendarlist.CalendarAdapter;
import com.talmedor.superkid.ui.activity.CommonPDFActivity;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.main.MyClassActivity;
import com.talmedor.superkid.ui.activity.order.SelectDateActivity;
import com.talmedor.superkid.ui.activity.order.SelectLessonActivity;
import com.talmedor.superkid.ui.activity.order.SelectTextbookActivity;
import com.talmedor.superkid.ui.activity.order.TeacherDetailActivity;
import com.talmedor.superkid.ui.activity.order.TeacherFilterActivity;
import com.talmedor.superkid.ui.activity.order.TeacherListActivity;
import com.talmedor.superkid.ui.activity.register.RegCodeActivity;
import com.talmedor.superkid.ui.activity.register.RegPhoneActivity;
import com.talmedor.superkid.ui.activity.register.RegSetPWDActivity;
import com.talmedor.superkid.ui.media.PhotoActivity;
import com.talmedor.superkid.ui.media.VideoPlayActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;

/**
 * Job: book a class: package, teacher, date, time, textbook, lesson, confirm; then the booking
 * on the home tab and in the calendar. Seed: package 501 (36 lessons left, textbooks), teacher Emma
 * Wilson (followed, free every day, all taken on day +3), our class with her on day +2 at 19:00 and a
 * group class on day +4 at 19:00. Each method uses its own days and teachers, so the shared server
 * state does not tie them together.
 */
@RunWith(RobolectricTestRunner.class)
public class BookClassTest {

    /**
     * Matched against row text, so it must equal the package title as the booking tab shows it.
     */
    private static final String MAIN_PACKAGE = "1对1外教主修课 48课时";

    @Test
    public void bookingShowsOnHomeInCalendarAndInLessonsLeft() {
        MainActivity main = startAppLoggedIn();
        main.findViewById(R.id.rl_tab1).performClick();
        // Waits for the seeded count of 36 before reading rows; after the booking the same text
        // must drop to 35.
        waitForText(main, "剩余课时：36 次");
        RecyclerView packs = (RecyclerView) findVisible(main.getWindow().getDecorView(), R.id.recycle_select_class);
        // The used-up package still has a row, but its order button is disabled.
        assertFalse("a used-up package can't be booked", row(packs, "定级测试课").findViewById(R.id.btn_order).isEnabled());
        TeacherListActivity teachers = openTeachers(main, MAIN_PACKAGE);
        SelectDateActivity date = openDate(teachers, "Emma Wilson");
        // Day +5 is none of the seeded days (+2, +3, +4), so the teacher's 09:00 is free.
        LocalDate day = LocalDate.now().plusDays(5);
        pickHour(date, day, "09:00");
        // The dialog writes month and day without padding; e.g. 7 March gives "3月7日 09:00".
        assertTrue(dialogWith("确定预约").contains("您选择的是 Emma Wilson 老师 " + day.getMonthValue() + "月"
                + day.getDayOfMonth() + "日 09:00，确定预约吗？"));
        clickDialog(R.id.btn_dialog_ok);
        SelectTextbookActivity books = next(date, SelectTextbookActivity.class);
        waitForText(books, "主修课 - SuperKID Level 2 主修教材");
        row(books.findViewById(R.id.recycle_select_textbook), "主修课").performClick();
        SelectLessonActivity lessons = next(books, SelectLessonActivity.class);
        waitForText(lessons, "Unit 13 In the Park");
        row(lessons.findViewById(R.id.recycle_select_lesson), "Unit 13").findViewById(R.id.btn_select_lessen).performClick();
        assertTrue(dialogWith("确定预约").contains("您选择的是 Unit 13 In the Park，确定预约吗？"));
        clickDialog(R.id.btn_dialog_ok);
        waitForToast("预约成功");
        // Success starts MainActivity from the lesson screen; only that intent is checked, and the
        // test keeps using the original main.
        assertEquals(MainActivity.class.getName(), shadowOf(lessons).getNextStartedActivity().getComponent().getClassName());

        // MainActivity is singleTask: the running one comes back, reloaded by the booking notice
        waitForText(main, "剩余课时：35 次");

        MyClassActivity schedule = openCalendar(main);
        View cell = dayCell(schedule, 5);
        // The cell text becomes the day number, a newline and "已约" once the booking is loaded;
        // e.g. the 12th gives "12\n已约".
        waitUntil("the booked day marked", () -> ((TextView) cell).getText().toString().equals(day.getDayOfMonth() + "\n已约"));
        cell.performClick();
        schedule.findViewById(R.id.label_calendar_expand).performClick(); // folds the month to its week
        waitForText(schedule, "Unit 13 In the Park");
        // The booked hour appears beside the lesson in the folded week.
        assertTrue(screenText(schedule), screenText(schedule).contains("09:00"));

        // the day of the class: the home tab lists it among today's classes
        server().advanceClock(5 * 86400L);
        // The clock goes back in finally even when an assertion fails, since the server is shared.
        try {
            // A fresh start, so the home tab loads its list for the server's new today.
            MainActivity later = startApp();
            waitForText(later, "Unit 13 In the Park");
            String home = screenText(later);
            assertTrue(home, home.contains("09:00 |   Unit 13 In the Park | Emma Wilson"));
        } finally {
            server().advanceClock(-5 * 86400L);
        }
    }

    @Test
    public void filterNarrowsTheTeachersBySexAndLabel() {
        TeacherListActivity teachers = openTeachers(startAppLoggedIn(), MAIN_PACKAGE);
        // The action button opens the filter screen.
        teachers.findViewById(R.id.btn_action).performClick();
        TeacherFilterActivity filter = next(teachers, TeacherFilterActivity.class);
        waitForText(filter, "男老师");
        // Tag groups come in this order: sex first, then teaching style, each starting with "不限".
        assertTrue(screenText(filter), screenText(filter).contains("老师性别 | 不限 | 男老师 | 女老师 | 教学风格 | 不限 | 活泼开朗"));
        tapTag(filter, "男老师");
        tapTag(filter, "发音标准");
        filter.findViewById(R.id.btn_tag_filter).performClick();
        // The filter's result is handed back to the teacher list before the list is read.
        returnResult(filter, teachers);
        // Waits for Emma Wilson to leave tab 1 rather than for a fixed time; only James Carter
        // must remain after the male and "发音标准" tags.
        waitUntil("the filtered list", () -> !text(page(teachers, 1)).contains("Emma Wilson"));
        assertEquals("James Carter | 预约 | ", text(page(teachers, 1)));
    }

    @Test
    public void followAndUnfollowAreStoredAndShowInTheFollowedTab() {
        MainActivity main = startAppLoggedIn();
        TeacherListActivity teachers = openTeachers(main, MAIN_PACKAGE);
        // Tab 2 is the followed list, and James starts out not followed.
        assertFalse(text(page(teachers, 2)).contains("James Carter"));
        row(page(teachers, 1), "James Carter").findViewById(R.id.btn_teacher_attention).performClick();
        waitUntil("James followed", () -> text(page(teachers, 2)).contains("James Carter"));

        // Finishing and reopening loads the list anew, so James still being in tab 2 shows the
        // server stored the follow.
        teachers.finish();
        TeacherListActivity again = openTeachers(main, MAIN_PACKAGE);
        assertTrue("kept by the server", text(page(again, 2)).contains("James Carter"));
        row(page(again, 2), "James Carter").findViewById(R.id.btn_teacher_attention).performClick();
        waitUntil("James unfollowed", () -> !text(page(again, 2)).contains("James Carter"));
        // Emma Wilson stays followed, as in the seed.
        assertTrue(text(page(again, 2)).contains("Emma Wilson"));
    }

    @Test
    public void teacherDetailShowsInfoPhotosVideoAndReturnsAFollowOnBack() {
        TeacherListActivity teachers = openTeachers(startAppLoggedIn(), MAIN_PACKAGE);
        // The header image, not the order button, opens the detail screen.
        row(page(teachers, 1), "Sophie Martin").findViewById(R.id.iv_teacher_header).performClick();
        TeacherDetailActivity detail = next(teachers, TeacherDetailActivity.class);
        waitForText(detail, "毕业于：University of Sydney");
        assertTrue(screenText(detail), screenText(detail).contains("Sophie Martin | 女 | 毕业于：University of Sydney"));
        assertTrue(screenText(detail).contains("澳洲外教，耐心细致，擅长绘本阅读和词汇教学。"));

        RecyclerView media = detail.findViewById(R.id.recycle_teacher_photos);
        // Item 0 is the video and item 1 the photo, which the taps below rely on.
        assertEquals("video and one photo", 2, media.getAdapter().getItemCount());
        row(media, 0).performClick();
        VideoPlayActivity video = next(detail, VideoPlayActivity.class);
        assertTrue(video.getIntent().getStringExtra("url_extra").endsWith("/files/video/teacher-3.mp4"));
        row(media, 1).performClick();
        PhotoActivity photos = next(detail, PhotoActivity.class);
        // A single photo shows the counter "1/1".
        assertTrue(screenText(photos), screenText(photos).contains("1/1"));

        detail.findViewById(R.id.btn_teacher_attention).performClick();
        waitForToast("关注成功");
        detail.onBackPressed();
        // Going back hands the follow to the list, which must then show Sophie Martin in tab 2.
        returnResult(detail, teachers);
        idle();
        assertTrue(text(page(teachers, 2)), text(page(teachers, 2)).contains("Sophie Martin"));
    }

    @Test
    public void dateScreenMarksTheTeachersDaysAndRefusesTakenHours() {
        SelectDateActivity date = openDate(openTeachers(startAppLoggedIn(), MAIN_PACKAGE), "Emma Wilson");
        LocalDate today = LocalDate.now();
        // The marks load after the days, so this waits for day +3's "约满" before comparing days +1
        // and +2 exactly.
        waitUntil("marks", () -> text(dayItem(date, today.plusDays(3))).contains("约满"));
        assertEquals(today.plusDays(1).getDayOfMonth() + " | 可约 | ", text(dayItem(date, today.plusDays(1))));
        assertEquals(today.plusDays(2).getDayOfMonth() + " | 已预约 | ", text(dayItem(date, today.plusDays(2))));

        // our own class that day: the hour says so and is not booked again
        pickHour(date, today.plusDays(2), "19:00");
        // The hour list starts at 09:00; the first four hours carry "可预约", while 11:00 and 11:30
        // carry no status.
        assertTrue(text(hours()), text(hours()).startsWith("09:00 | 可预约 | 09:30 | 可预约 | 10:00 | 可预约 | 10:30 | 可预约 | 11:00 | 11:30 |"));
        assertTrue(text(hours()).contains("19:00 | 已预约 |"));
        // Tapping our own hour gives this toast and no confirm dialog.
        waitForToast("该时段已被预约");

        // a free hour of the teacher while we have a group class: the server's check refuses it
        pickHour(date, today.plusDays(4), "19:00");
        waitForToast("该时间段您已有其他课程");
        // The refusal comes before any confirm dialog opens.
        assertFalse(dialogShowing("确定预约"));
    }

    @Test
    public void lessonScreenPreviewsListsAllAndShowsTheServersRefusal() {
        MainActivity main = startAppLoggedIn();
        SelectDateActivity date = openDate(openTeachers(main, MAIN_PACKAGE), "Emma Wilson");
        LocalDate day = LocalDate.now().plusDays(1);
        pickHour(date, day, "09:00");
        // The confirm dialog must be up before its OK button is clicked.
        dialogWith("确定预约");
        clickDialog(R.id.btn_dialog_ok);
        SelectTextbookActivity books = next(date, SelectTextbookActivity.class);
        // Waits for the second textbook row, so the list is complete before "主修课" is tapped.
        waitForText(books, "辅修课 - Phonics 自然拼读");
        row(books.findViewById(R.id.recycle_select_textbook), "主修课").performClick();
        SelectLessonActivity lessons = next(books, SelectLessonActivity.class);
        RecyclerView list = lessons.findViewById(R.id.recycle_select_lesson);
        // The list fills only when the server answers, so the counts below wait for at least one
        // item.
        waitUntil("the lessons", () -> list.getAdapter().getItemCount() > 0);
        assertTrue(screenText(lessons).startsWith("选择课程 | 推荐课程 | "));
        // The recommended list holds three items, none of them already learned.
        assertEquals("the next three lessons", 3, list.getAdapter().getItemCount());
        assertFalse(text(list).contains("已学过"));

        // The lesson image opens a preview, not a booking.
        row(list, 0).findViewById(R.id.iv_lesson).performClick();
        CommonPDFActivity preview = next(lessons, CommonPDFActivity.class);
        assertEquals("课程预览", preview.getIntent().getStringExtra("title_extra"));
        assertTrue(text(row(list, 0)).startsWith(preview.getIntent().getStringExtra("name_extra") + " | "));
        // The URL must end in lesson-1 followed by two digits and -preview.pdf, e.g.
        // lesson-113-preview.pdf.
        assertTrue(preview.getIntent().getStringExtra("url_extra").matches(".*/files/docs/lesson-1\\d\\d-preview\\.pdf"));

        // "自选课程" switches to the full list, which starts with the learned Unit 1 and no longer
        // shows the switch.
        withText(lessons.getWindow().getDecorView(), "自选课程").performClick();
        waitForText(lessons, "已学过");
        assertEquals("Unit 1 Hello, Friends | Level 2 | 已学过 | 选择 | ", text(row(list, 0)));
        assertNull("the full list has no 自选课程", withText(lessons.getWindow().getDecorView(), "自选课程"));

        // the user waits too long: the hour is now less than 30 minutes away
        long start = LocalDateTime.of(day, LocalTime.of(9, 0)).atZone(ZoneId.systemDefault()).toEpochSecond();
        long wait = start - System.currentTimeMillis() / 1000 - 600;
        server().advanceClock(wait);
        forgetStarted(); // the screens started so far (the preview's permission ask)
        try {
            row(list, 1).findViewById(R.id.btn_select_lessen).performClick();
            dialogWith("确定预约");
            clickDialog(R.id.btn_dialog_ok);
            waitForToast("该时间已过，请选择其他时间");
            // Drains every started intent; none may be MainActivity, and an intent without a
            // component is compared as null.
            for (Intent started; (started = shadowOf(lessons).getNextStartedActivity()) != null; ) {
                assertNotEquals("stays on the lesson screen", MainActivity.class.getName(), started.getComponent() == null
                        ? null : started.getComponent().getClassName());
            }
            assertFalse(lessons.isFinishing());
        } finally {
            // Undoes the exact shift, even when an assertion fails.
            server().advanceClock(-wait);
        }
    }

    @Test
    public void newAccountsTrialIsBookedAtOnceWithoutATextbook() {
        MainActivity main = startApp();
        // A new account gets only the free trial package.
        registerAndLogIn(main, "13911118008", "abc12345");
        main.findViewById(R.id.rl_tab1).performClick();
        waitForText(main, "免费定级体验课 | 剩余课时：1 次 | 有效天数：30 天 | 我要预约");
        SelectDateActivity date = openDate(openTeachers(main, "免费定级体验课"), "Emma Wilson");
        // Day +6 is none of the seeded days; with the trial, confirming the hour books at once.
        pickHour(date, LocalDate.now().plusDays(6), "10:00");
        dialogWith("确定预约");
        clickDialog(R.id.btn_dialog_ok);
        waitForToast("预约成功");
        // MainActivity is started straight from the date screen, with no textbook or lesson step.
        assertEquals(MainActivity.class.getName(), shadowOf(date).getNextStartedActivity().getComponent().getClassName());
        // The used trial shows 0 lessons left and an end date, and its row reads "已完成".
        waitForText(main, "免费定级体验课 | 剩余课时：0 次 | 有效期至：");
        assertTrue(screenText(main).contains("已完成"));
    }

    // ------------------------------------------------------------------ steps

    /** The booking tab, the package's "我要预约": the teacher list. */
    private static TeacherListActivity openTeachers(MainActivity main, String pack) {
        main.findViewById(R.id.rl_tab1).performClick();
        // Waits for the package row before looking it up among the visible views.
        waitForText(main, pack);
        RecyclerView packs = (RecyclerView) findVisible(main.getWindow().getDecorView(), R.id.recycle_select_class);
        row(packs, pack).findViewById(R.id.btn_order).performClick();
        TeacherListActivity teachers = next(main, TeacherListActivity.class);
        // The teacher list is ready once Emma Wilson, followed in the seed, is shown.
        waitForText(teachers, "Emma Wilson");
        return teachers;
    }

    /** The teacher's "预约" in the list: the date screen. */
    private static SelectDateActivity openDate(TeacherListActivity teachers, String teacher) {
        // The teacher row is looked up in tab 1, which lists all teachers.
        row(page(teachers, 1), teacher).findViewById(R.id.btn_teacher_order).performClick();
        SelectDateActivity date = next(teachers, SelectDateActivity.class);
        // The date screen names the teacher once loaded.
        waitForText(date, teacher);
        return date;
    }

    /** Taps the day in the month list, waits for its hours and taps the hour. */
    private static void pickHour(SelectDateActivity date, LocalDate day, String hour) {
        // A popup left open by an earlier pick is closed by its pull-down label first, so the day
        // list takes the tap.
        if (popup() != null && popup().isShowing()) {
            popup().getContentView().findViewById(R.id.label_select_pull_down).performClick();
        }
        dayItem(date, day).findViewById(R.id.label_day).performClick();
        // Two waits: the popup must be showing, then its list must hold the hour's text before the
        // row is tapped.
        waitUntil("the hours of " + day, () -> popup() != null && popup().isShowing());
        waitUntil("hours laid out", () -> text(hours()).contains(hour));
        row(hours(), hour).performClick();
        idle();
    }

    private static View dayItem(SelectDateActivity date, LocalDate day) {
        RecyclerView grid = date.findViewById(R.id.recyclerView);
        CalendarAdapter adapter = (CalendarAdapter) grid.getAdapter();
        // Linear scan in adapter order; items that are not TYPE_DAY are skipped, and a match is
        // returned as the view at that adapter position.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            CalendarSimpleDate d = adapter.getItem(i);
            if (d.getType() == CalendarSimpleDate.TYPE_DAY && d.getYear() == day.getYear()
                    && d.getMonth() == day.getMonthValue() && d.getDay() == day.getDayOfMonth()) {
                return row(grid, i);
            }
        }
        // Fails when the day is not in the month list.
        throw new AssertionError("no day " + day);
    }

    /** The list of a teacher tab: 1 全部老师, 2 我关注的. */
    private static RecyclerView page(TeacherListActivity teachers, int type) {
        for (Fragment f : teachers.getSupportFragmentManager().getFragments()) {
            // Fragments without arguments are skipped; getInt gives 0 for a missing key, which
            // matches neither tab.
            if (f.getArguments() != null && f.getArguments().getInt("param_type") == type) {
                return f.getView().findViewById(R.id.recycle_teacher);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static void tapTag(TeacherFilterActivity filter, String tag) {
        View tagView = withText(filter.getWindow().getDecorView(), tag);
        // Climbs to the direct child of the TagFlowLayout, since that child takes the click rather
        // than the inner text.
        while (!(tagView.getParent() instanceof TagFlowLayout)) {
            tagView = (View) tagView.getParent();
        }
        tagView.performClick();
        idle();
    }

    // ------------------------------------------------------------------ reading the screen

    private static PopupWindow popup() {
        // Null before any popup has been shown, which pickHour checks for.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static RecyclerView hours() {
        return popup().getContentView().findViewById(R.id.recycle_select_hour);
    }

    private static View withText(View v, String text) {
        // contentEquals compares the text as characters, spans included; isShown leaves out views
        // hidden themselves or by a parent.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        // Depth-first in child order: the first shown match wins, and null means none in this
        // subtree.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
