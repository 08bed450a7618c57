/*
 * Makes the server end the app's session by logging in to the same account from a second device
 * directly over HTTP, then lets a records request meet the refusal. The app answers by starting
 * MainActivity; Robolectric only records such a start, so the test takes the intent with
 * waitForStartedActivity and hands it to the running screen with deliverNewIntent before checking
 * the notice dialog and the logged-out screens. The second test starts logged out and expects the
 * same refusal to start nothing and show no dialog.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job: the server ends the session (code 1002, logged in on another device); the app logs off. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryJobTest {

    @Test
    public void aLoginOnAnotherDeviceLogsTheAppOffWithANotice() throws Exception {
        MainActivity main = startAppLoggedIn();
        // The second login must itself succeed, shown by code 200 in the server's JSON reply.
        assertTrue(logInFromAnotherDevice().contains("\"code\":200"));

        main.findViewById(R.id.rl_tab2).performClick();   // the records tab asks the server
        Intent past = waitForStartedActivity();
        assertEquals(MainActivity.class.getName(), past.getComponent().getClassName());
        // Must come before the checks below: the notice and the logged-out screens are expected
        // only once the intent reaches the activity.
        deliverNewIntent(main, past);
        assertEquals("提示 | 您的账号已在其它设备登录！ | 确定 | ", shownDialogs());
        assertTrue(screenText(main), screenText(main).contains("已上课程 | 您还没有登录，登录后查看更多内容 | 登录/注册 | "));
        main.findViewById(R.id.rl_tab0).performClick();
        idle();
        assertTrue(screenText(main).startsWith("登录/注册 | "));
    }

    @Test
    public void aLoggedOutUsersRefusedRequestShowsNoNotice() throws Exception {
        MainActivity main = startApp();
        forgetStarted();
        main.findViewById(R.id.rl_tab2).performClick();   // the records list asks without a token: 1002
        waitForText(main, "已上课程 | 您还没有登录，登录后查看更多内容 | 登录/注册 | ");
        // Waits for the replies so that a start or dialog caused by the refusal would be recorded
        // before the assertions.
        waitForReplies();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", shownDialogs());
    }

    /** A second phone logs in to the same account, straight against the server. */
    private static String logInFromAnotherDevice() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().address() + "/appapi/userenter/stu_login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // The password goes as its StringUtils.md5 hash, with device_type 1 and device_no
            // "other" for the second phone.
            out.write(("mobile=" + PHONE + "&password=" + StringUtils.md5(PASSWORD) + "&device_type=1&device_no=other")
                    .getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Intent waitForStartedActivity() {
        waitUntil("an activity started by the app",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What the system does with an intent for a running singleTask activity: pause, onNewIntent, resume. */
    private static void deliverNewIntent(MainActivity main, Intent intent) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnNewIntent(main, intent);
        instrumentation.callActivityOnResume(main);
        waitForReplies();   // the records list asks again, now without a token
    }
}
