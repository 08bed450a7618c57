/*
 * Tests how an opened push notification reaches the app and which screen follows. openNotification
 * sends the notification-opened broadcast with a JSON extra. appRunning sets the ActivityManager's
 * process list, so the app appears running or stopped. startedActivity takes the next started
 * intent and checks where it goes. When MainActivity already exists, the test delivers that intent
 * through onNewIntent; when the app is not running, it builds MainActivity from the intent.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.record.AssessOfTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Job: an opened push notification leads to the app (receiver/MyJPushReceiver) and MainActivity
 * shows the push's tab, or the teacher's comment on the class a push names. The push service is not part of the app: the tests send its broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Extra key under which the broadcast carries the push's JSON text, and under which the
     * started screen receives it.
     */
    private static final String EXTRA = "cn.jpush.android.EXTRA";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void openedPushShowsItsTab() {
        MainActivity main = startAppLoggedIn();
        // The process list is set before the broadcast is sent.
        appRunning(true);

        openNotification("{\"type\":1}");
        Intent opened = startedActivity(MainActivity.class);
        // The push's JSON reaches MainActivity unchanged.
        assertEquals("{\"type\":1}", opened.getStringExtra(EXTRA));
        // MainActivity is singleTask and running: the system hands it the intent
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, opened);
        idle();
        // A push of type 1 selects the 约课 tab, and type 2 (below) selects 首页.
        assertEquals("约课", selectedTab(main));

        openNotification("{\"type\":2}");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, startedActivity(MainActivity.class));
        idle();
        assertEquals("首页", selectedTab(main));
    }

    @Test
    public void pushOfAPastClassOpensTheTeachersComment() {
        MainActivity main = startAppLoggedIn();
        appRunning(true);
        // Type 3 carries the class it names in recordBean, here chapter 50010 with its name.
        openNotification("{\"type\":3,\"recordBean\":{\"chapter_id\":50010,\"class_name\":\"Unit 8 Weather\"}}");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, startedActivity(MainActivity.class));

        // MainActivity goes on to open the teacher's comment on that class, loaded from the
        // server.
        AssessOfTeacherActivity comment = next(main, AssessOfTeacherActivity.class);
        waitForText(comment, "Tommy was active");
        assertThat(screenText(comment), startsWith("教师点评 | Unit 8 Weather | Emma Wilson | "));
    }

    @Test
    public void openedPushStartsTheAppOnItsTab() {
        // A fresh process with no screen running, pointed at the test server before anything
        // starts.
        freshProcess();
        pointAppAtServer();
        appRunning(false);
        openNotification("{\"type\":1}");
        Intent launch = startedActivity(MainActivity.class);
        assertEquals("{\"type\":1}", launch.getStringExtra(EXTRA));
        // MainActivity is built from the launch intent, as the system would start it, and picks
        // the tab from that intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().visible().get();
        idle();
        assertEquals("约课", selectedTab(main));
    }

    @Test
    public void openedPushWhileLoggedOutOpensLogin() {
        startApp();
        appRunning(true);
        openNotification("{\"type\":1}");
        // Logged out, the push leads to the login screen, which still receives the push's JSON.
        assertEquals("{\"type\":1}", startedActivity(LoginActivity.class).getStringExtra(EXTRA));
    }

    // ------------------------------------------------------------------ helpers

    /** The push service's broadcast for a notification the user tapped. */
    private void openNotification(String extra) {
        // The category and setPackage carry the app's package, and setPackage limits delivery to
        // this app's receivers.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7)
                .putExtra(EXTRA, extra));
        // Idling runs the receiver before the caller reads what it started.
        idle();
    }

    private void appRunning(boolean running) {
        // A single process named after the package stands for the running app, and an empty list
        // for no app.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(running ? Collections.singletonList(process) : Collections.emptyList());
    }

    private Intent startedActivity(Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next start;
        // null means nothing else was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The label of the highlighted tab in the bottom bar. */
    private static String selectedTab(MainActivity main) {
        // Returns the first selected label among the four bottom tabs, or "" when none is
        // selected.
        for (int id : new int[]{R.id.tv_nav_item0, R.id.tv_nav_item1, R.id.tv_nav_item2, R.id.tv_nav_item3}) {
            TextView label = main.findViewById(id);
            if (label.isSelected()) {
                return label.getText().toString();
            }
        }
        return "";
    }
}
