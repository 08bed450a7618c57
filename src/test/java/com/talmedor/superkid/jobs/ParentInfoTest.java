/*
 * Covers the parent info screen reached through openInfo. It edits the name and email in the
 * editor, picks a province and city on the picker wheels, and checks that the app and then the
 * server refuse bad emails. After the edits the test closes the info screen, brings the main
 * screen back, pulls the Me tab to refresh and reopens the screen, to show that the server kept
 * the values. openCityPicker taps and cancels inside waitUntil until the first wheel holds more
 * than one province.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.MeScreens.*;
import static org.junit.Assert.*;

import android.app.Dialog;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.self.EditorInfoActivity;
import com.talmedor.superkid.ui.activity.self.ParentInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Parent info: name, city (province and city from the server) and email. */
@RunWith(RobolectricTestRunner.class)
public class ParentInfoTest {

    @Test
    public void nameCityAndEmailAreStoredAndShown() {
        MainActivity main = startAppLoggedIn();
        ParentInfoActivity info = openParentInfo(main);
        assertTrue(screenText(info), screenText(info).contains(
                "家长姓名 | 王先生 | 手机号码 | 13800000000 | 所在城市 | 广东省深圳市 | 电子邮箱 | parent@example.com"));

        // Each edit waits for the editor to close, and then 保存成功 is the last toast.
        edit(info, R.id.label_parent_name, "王太太");
        assertEquals("保存成功", toastText());
        edit(info, R.id.label_parent_email, "mom@example.cn");
        assertEquals("保存成功", toastText());
        openCityPicker(info);
        // The province is turned before the city. turn fires the wheel's listener the way a scroll
        // would, so wheel 1 may only hold Ningbo's province's cities after wheel 0 has moved.
        turn(wheels().get(0), "浙江省");
        turn(wheels().get(1), "宁波市");
        confirmPicker();
        waitForToast("修改成功");
        String shown = "家长姓名 | 王太太 | 手机号码 | 13800000000 | 所在城市 | 浙江省宁波市 | 电子邮箱 | mom@example.cn";
        assertTrue(screenText(info), screenText(info).contains(shown));

        // the server keeps them: after the Me tab reloads the user from it, the screen shows them again
        info.finish();
        // Finishing the info screen and bringing the main screen back makes the Me tab's view
        // current again for the pull.
        comeBack(main);
        pullDown(selfTab(main).findViewById(R.id.refreshLayout));
        // The info screen is opened afresh, so what it shows comes from the reloaded user.
        assertTrue(screenText(openParentInfo(main)).contains(shown));
    }

    @Test
    public void malformedEmailsAreRefused() {
        MainActivity main = startAppLoggedIn();
        ParentInfoActivity info = openParentInfo(main);
        // The screen text is kept, so the test can show that both failed saves left the info
        // screen unchanged.
        String before = screenText(info);
        info.findViewById(R.id.label_parent_email).performClick();
        EditorInfoActivity editor = next(info, EditorInfoActivity.class);

        // "mom@example" fails the app's own check, so the toast comes without a server reply.
        save(editor, "mom@example");
        assertEquals("请输入正确的邮箱地址！", toastText());
        // one the app lets through, the server refuses
        save(editor, "mom@mail..cn");
        waitForToast("邮箱格式不正确");
        // After the server's refusal the loading dialog must not be left showing.
        assertFalse("loading dialog", ShadowDialog.getLatestDialog().isShowing());

        // Neither refusal closes the editor. Finishing it by hand returns to an info screen that
        // still shows the old values.
        assertFalse(editor.isFinishing());
        editor.finish();
        assertEquals(before, screenText(info));
    }

    private static ParentInfoActivity openParentInfo(MainActivity main) {
        return openInfo(main, R.id.label_parent_info, ParentInfoActivity.class);
    }

    /** Taps the city row; while the provinces are still on their way the wheels are empty: cancel and tap again. */
    private static void openCityPicker(ParentInfoActivity info) {
        waitUntil("the provinces", () -> {
            info.findViewById(R.id.label_parent_city).performClick();
            // A first wheel with one displayed value or none is taken to mean that the provinces
            // have not yet arrived.
            if (wheels().get(0).getDisplayedValues().length > 1) {
                return true;
            }
            Dialog picker = ShadowDialog.getLatestDialog();
            // The empty picker is closed with its "cancel" tag before the next tap opens a new
            // one, so wheels() reads the new dialog.
            picker.getWindow().getDecorView().findViewWithTag("cancel").performClick();
            return false;
        });
    }
}
