/*
 * Edits the student info screen, opened from the main screen's info row, and follows each change
 * to where it shows. Names go through EditorInfoActivity, the avatar through a dialog grid filled
 * from the server, sex and birthday through wheel pickers. Names and avatar are then checked on
 * the Me tab and the home header after a pull to refresh reloads the user. The last test makes the
 * editor and the server refuse inputs and expects the screen's text to stay as it was.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.MeScreens.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.ImageView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.self.EditorInfoActivity;
import com.talmedor.superkid.ui.activity.self.StudentInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Student info: avatar, name, English name, sex and birthday, stored by the server. */
@RunWith(RobolectricTestRunner.class)
public class StudentInfoTest {

    @Test
    public void namesAreStoredAndShownOnTheInfoScreenTheMeTabAndTheHomeHeader() {
        MainActivity main = startAppLoggedIn();
        StudentInfoActivity info = openStudentInfo(main);

        edit(info, R.id.label_stu_name, "李小龙");
        assertEquals("保存成功", toastText());
        edit(info, R.id.label_stu_nickname, "Bruce");
        assertTrue(screenText(info), screenText(info).contains("学员姓名 | 李小龙 | 英文名 | Bruce"));

        info.finish();
        // Brings the main screen back to the front after the info screen is finished.
        comeBack(main);
        assertTrue(screenText(main), screenText(main).contains("Bruce | 当前等级:Level 2"));
        assertEquals("home header", "Bruce", text(main.findViewById(R.id.label_self_info), R.id.tv_nickname));
        // the server keeps it: the Me tab reloads the user from it
        pullDown(selfTab(main).findViewById(R.id.refreshLayout));
        assertEquals("Bruce", text(selfTab(main), R.id.tv_nickname));
    }

    @Test
    public void theAvatarIsPickedFromTheServersChoices() {
        MainActivity main = startAppLoggedIn();
        StudentInfoActivity info = openStudentInfo(main);

        Dialog picker = openAvatarPicker(info);
        GridView grid = picker.findViewById(R.id.gv_pick);
        assertEquals(6, grid.getAdapter().getCount());
        // Position 2 is the third of the six choices, expected below as avatar-3.png.
        grid.performItemClick(null, 2, 2);
        picker.findViewById(R.id.btn_pick_done).performClick();
        waitForToast("修改成功");

        String chosen = server().address() + "/files/img/avatar-3.png";
        assertEquals(chosen, imageUrl((ImageView) info.findViewById(R.id.iv_stu_header)));
        info.finish();
        comeBack(main);
        pullDown(selfTab(main).findViewById(R.id.refreshLayout));
        assertEquals(chosen, imageUrl((ImageView) selfTab(main).findViewById(R.id.iv_self_header)));
        assertEquals("home header", chosen, imageUrl((ImageView) main.findViewById(R.id.iv_header)));
    }

    @Test
    public void doneWithoutPickingAnAvatarKeepsTheOldOne() {
        MainActivity main = startAppLoggedIn();
        StudentInfoActivity info = openStudentInfo(main);
        String before = imageUrl((ImageView) info.findViewById(R.id.iv_stu_header));

        Dialog picker = openAvatarPicker(info);
        picker.findViewById(R.id.btn_pick_done).performClick();
        idle();

        // Done with no choice closes the picker, and the avatar URL read before must remain.
        assertFalse(picker.isShowing());
        assertEquals(before, imageUrl((ImageView) info.findViewById(R.id.iv_stu_header)));
    }

    @Test
    public void sexAndBirthdayArePicked() {
        MainActivity main = startAppLoggedIn();
        StudentInfoActivity info = openStudentInfo(main);

        info.findViewById(R.id.label_stu_sex).performClick();
        turn(wheels().get(0), "女");
        confirmPicker();
        waitForText(info, "性别 | 女");

        info.findViewById(R.id.label_stu_birth).performClick();
        // Wheels 0, 1 and 2 are year, month and day; 2015年, 6月 and 1日 show as 2015-06-01.
        turn(wheels().get(0), "2015年");
        turn(wheels().get(1), "6月");
        turn(wheels().get(2), "1日");
        confirmPicker();
        waitForText(info, "出生日期 | 2015-06-01");
    }

    @Test
    public void refusalsAreShownAndNothingChanges() {
        MainActivity main = startAppLoggedIn();
        StudentInfoActivity info = openStudentInfo(main);
        String before = screenText(info);

        // a birthday after today: the server refuses it
        info.findViewById(R.id.label_stu_birth).performClick();
        // Only the year wheel is turned: any month and day of next year lies after today, e.g.
        // with today in 2025 the year chosen is 2026.
        turn(wheels().get(0), (LocalDate.now().getYear() + 1) + "年");
        confirmPicker();
        waitForToast("生日不能晚于今天");
        // The latest dialog, the loading one, must be closed after the refusal.
        assertFalse("loading dialog", ShadowDialog.getLatestDialog().isShowing());

        // an empty name: the editor refuses it; a name too long: the server does
        info.findViewById(R.id.label_stu_name).performClick();
        EditorInfoActivity editor = next(info, EditorInfoActivity.class);
        // Three spaces: the refusal is read at once, with no wait for a reply, since the editor
        // itself refuses a blank name.
        save(editor, "   ");
        assertEquals("内容不能为空", toastText());
        // Twenty-one characters, one over the limit of 20 the server's message names.
        save(editor, "一二三四五六七八九十一二三四五六七八九十一");
        waitForToast("姓名不能超过20个字");
        // The editor stays open after the server's refusal.
        assertFalse(editor.isFinishing());
        assertFalse("loading dialog", ShadowDialog.getLatestDialog().isShowing());

        editor.finish();
        assertEquals(before, screenText(info));
    }

    private static StudentInfoActivity openStudentInfo(MainActivity main) {
        return openInfo(main, R.id.label_student_info, StudentInfoActivity.class);
    }

    /** Taps the avatar row until the choices have come from the server and the picker shows. */
    private static Dialog openAvatarPicker(StudentInfoActivity info) {
        // The tap is repeated inside the wait because the choices arrive from the server; until
        // they do, no picker with a grid shows.
        waitUntil("the avatar picker", () -> {
            info.findViewById(R.id.label_stu_header).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Requiring gv_pick tells the picker apart from other dialogs such as the loading one.
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.gv_pick) != null;
        });
        return ShadowDialog.getLatestDialog();
    }
}
