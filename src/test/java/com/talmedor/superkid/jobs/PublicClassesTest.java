/*
 * Tests for public classes on the home tab, the full list screen and the detail screen. Signing up
 * goes through a confirm dialog, a second sign-up is refused by the server, and a logged-out user
 * is sent to login instead. Helpers build the start text the app shows, tap a view inside a bound
 * row, read the latest dialog's warning, and tap a dialog button after asserting that the dialog
 * shows. Each tapping helper idles afterwards, so server replies and toasts are handled before the
 * next check.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.main.PublicDetailActivity;
import com.talmedor.superkid.ui.activity.main.PublicListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * Job: public classes. The home tab shows the first two, PublicListActivity all coming ones,
 * PublicDetailActivity one; signing up asks to confirm, the server records it and refuses a second.
 * Seed: class 1 in 2 days 19:30, class 2 in 5 days 10:00, class 3 is past, class 4 in 9 days.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicClassesTest {

    @Test
    public void signUpFromHomeAsksToConfirmAndASecondSignUpShowsTheServersRefusal() {
        MainActivity main = startAppLoggedIn();
        clickVisible(main, R.id.rl_tab0);
        // The first coming class's title appearing shows that the home list has loaded.
        waitForText(main, "英语故事会");
        RecyclerView list = main.findViewById(R.id.recycle_public_list);

        tapRow(list, 0, R.id.btn_apply);
        // Class 1 starts in 2 days at 19:30; when(2, "19:30") gives today plus two days as
        // yyyy-MM-dd, its short weekday in Chinese (such as 周三) and the time.
        assertEquals("确定报名 " + when(2, "19:30") + " 的公开课 吗？", dialogMessage());
        tapDialog(R.id.btn_dialog_ok);
        waitForToast("报名公开课成功");

        // The same row again: the server already holds the sign-up, and its refusal comes back as
        // the toast.
        tapRow(list, 0, R.id.btn_apply);
        tapDialog(R.id.btn_dialog_ok);
        waitForToast("您已报名该公开课，请勿重复报名");
    }

    @Test
    public void listShowsTheComingClassesAndTheDetailSignsUpOnlyWhenConfirmed() {
        MainActivity main = startAppLoggedIn();
        clickVisible(main, R.id.rl_tab0);
        clickVisible(main, R.id.label_public_more);
        PublicListActivity listScreen = next(main, PublicListActivity.class);
        waitForText(listScreen, "Phonics Fun 拼读公开课");
        // The list screen's text starts with its title and then the earliest coming class.
        assertTrue(screenText(listScreen).startsWith("公开课 | 英语故事会"));
        RecyclerView list = listScreen.findViewById(R.id.recycle_public);
        // Scrolling to position 2 makes sure the third row is bound before its text is searched.
        list.scrollToPosition(2);
        waitForText(listScreen, "英语绘本阅读：Brown Bear");
        // Class 3 has already begun, so it is missing and class 4 becomes the third row.
        assertFalse("a class that has begun is not listed", screenText(listScreen).contains("Animal World"));

        // With class 3 left out, row 1 is class 2; tapping its picture opens its detail.
        tapRow(list, 1, R.id.iv_public_img);
        PublicDetailActivity detail = next(listScreen, PublicDetailActivity.class);
        // The detail shows class 2's start, 5 days from today at 10:00, in the same form the list
        // uses.
        assertEquals("详情页 | Phonics Fun 拼读公开课 | 适合Level：1-2 | " + when(5, "10:00")
                + " | James Carter | 课程介绍 | 通过儿歌和游戏掌握短元音拼读。 | 立即报名 | ", screenText(detail));

        detail.findViewById(R.id.btn_public_apply).performClick();
        // Cancel signs nothing up; the later success toast shows that only the confirmed tap
        // recorded a sign-up.
        tapDialog(R.id.btn_dialog_cancel);
        detail.findViewById(R.id.btn_public_apply).performClick();
        tapDialog(R.id.btn_dialog_ok);
        waitForToast("报名成功");

        // The list screen's row is still bound under the detail, and the server now refuses class
        // 2 from there too.
        tapRow(list, 1, R.id.btn_apply);
        tapDialog(R.id.btn_dialog_ok);
        waitForToast("您已报名该公开课，请勿重复报名");
    }

    @Test
    public void signingUpLoggedOutOpensTheLoginScreen() {
        // Started without logging in.
        MainActivity main = startApp();
        waitForText(main, "英语故事会");
        // Signing up while logged out starts the login screen; next fails if any other screen was
        // started.
        tapRow(main.findViewById(R.id.recycle_public_list), 0, R.id.btn_apply);
        next(main, LoginActivity.class);

        clickVisible(main, R.id.label_public);
        PublicListActivity listScreen = next(main, PublicListActivity.class);
        waitForText(listScreen, "英语故事会");
        RecyclerView list = listScreen.findViewById(R.id.recycle_public);
        tapRow(list, 0, R.id.btn_apply);
        next(listScreen, LoginActivity.class);

        // Tapping the row's info text opens the detail screen.
        tapRow(list, 0, R.id.tv_public_info);
        PublicDetailActivity detail = next(listScreen, PublicDetailActivity.class);
        detail.findViewById(R.id.btn_public_apply).performClick();
        next(detail, LoginActivity.class);
        // Either no dialog was ever created or the latest one is not showing.
        assertTrue("no confirm dialog", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The start as the app shows it: "yyyy-MM-dd 周x HH:mm", days from today. */
    private static String when(int days, String time) {
        // LocalDate prints as yyyy-MM-dd; the weekday name comes from Locale.CHINA's short form.
        LocalDate day = LocalDate.now().plusDays(days);
        return day + " " + day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA) + " " + time;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
     * must already be bound (rows 0 and 1 here, or a row scrolled to).
     */
    private static void tapRow(RecyclerView list, int position, int viewId) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        idle();
    }

    /**
     * The warning text of the most recent dialog, with no check that it is showing.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_warning)).getText().toString();
    }

    /**
     * Fails when the latest dialog is not showing, so a tap cannot go to a dialog already
     * dismissed.
     */
    private static void tapDialog(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the confirm dialog shows", dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        idle();
    }
}
