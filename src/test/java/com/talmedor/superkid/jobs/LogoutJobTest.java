/*
 * Logs out from the settings screen and checks both sides. On the server, the old session stops
 * working. In the app, no dialog or notice appears on returning to the main screen, the profile,
 * records and home tabs show their logged-out state, and the next login screen is prefilled with
 * the saved phone and password. userInfoCode asks the test server directly with a given token and
 * check id and takes the numeric code out of its JSON reply.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.hu.berry.baselib.asychttp.AsyncHttpConstant;
import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.self.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job: log out from the settings screen; the tabs return to their logged-out state. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @Test
    public void logOutEndsTheSessionAndTheTabsAskForALogin() throws Exception {
        MainActivity main = startAppLoggedIn();
        main.findViewById(R.id.rl_tab2).performClick();   // the records list, shown once logged in
        waitForText(main, "Unit 10 My Home");
        main.findViewById(R.id.rl_tab3).performClick();
        idle();
        // The session values are copied before logging out, so the same session can be asked about
        // after the app has dropped it.
        String token = AsyncHttpConstant.TOKEN;
        String checkId = AsyncHttpConstant.CHECKID;
        // The live session gets code 200 here; after the logout the same values must get 1002.
        assertEquals(200, userInfoCode(token, checkId));
        clickVisible(main, R.id.label_self_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        leave(main);

        clickVisible(setting, R.id.btn_logout);
        assertEquals("提示 | 确定退出登录吗? | 取消 | 确定 | ", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        // The server ends the session only after the logout request is handled, so the test polls
        // until the old session is refused.
        waitUntil("the server to end the session", () -> userInfoCode(token, checkId) == 1002);

        // Clearing the started-activity record lets the null check below see only what starts
        // after returning.
        forgetStarted();
        setting.onBackPressed();
        comeBack(main);
        // Every reply is awaited first, so a late answer with the dead session would already have
        // shown its dialog or notice.
        waitForReplies();
        assertEquals("", shownDialogs());
        assertNull("no \"logged in elsewhere\" notice", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(screenText(main), screenText(main).contains("我的 | 您还没有登录，登录后查看更多内容 | 登录/注册 | "));
        main.findViewById(R.id.rl_tab2).performClick();
        idle();
        assertTrue(screenText(main).contains("已上课程 | 您还没有登录，登录后查看更多内容 | 登录/注册 | "));
        main.findViewById(R.id.rl_tab0).performClick();
        idle();
        assertTrue(screenText(main).startsWith("登录/注册 | "));

        // the next login starts from the saved phone and password
        clickVisible(main, R.id.label_self_info);
        LoginActivity login = next(main, LoginActivity.class);
        assertEquals(PHONE, text(login, R.id.et_login_name));
        assertEquals(PASSWORD, text(login, R.id.et_login_psw));
    }

    /** The code the server answers a request made with the given session. */
    private static int userInfoCode(String token, String checkId) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().address()
                    + "/appapi/user/get_user_info?token=" + token + "&checkID=" + checkId).openConnection();
            try (InputStream in = c.getInputStream()) {
                String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // The regex keeps only the digits after "code":, so {"code":1002,...} gives 1002;
                // a reply without that field leaves the whole text, and parseInt throws.
                return Integer.parseInt(reply.replaceAll("(?s).*\"code\":(\\d+).*", "$1"));
            }
        } catch (java.io.IOException e) {
            // I/O failures are rethrown as AssertionError, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }
}
