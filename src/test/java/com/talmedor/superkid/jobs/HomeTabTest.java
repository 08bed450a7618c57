/*
 * Checks MainActivity's home tab logged in and logged out, its shortcuts into the booking and
 * records tabs, the About page, and the double Back exit. Each test starts the app itself and
 * waits for seeded server text before reading the screen, since the home content arrives with the
 * replies. The exit test moves the main looper's clock past one second between presses and again
 * at the end, so that timing decides whether a press counts as the first or the second.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.main.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job: the home tab (MainFragment), its shortcuts, the About page and double Back to exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void homeShowsBannersTwoPublicClassesTodaysClassAndTheUser() {
        MainActivity main = startAppLoggedIn();
        clickVisible(main, R.id.rl_tab0);
        waitForText(main, "Unit 12 Sports Day");

        String home = screenText(main);
        assertTrue(home, home.startsWith("Tommy | Level 2 | "));
        assertTrue(home, home.contains("今日课程 | 21:30 |   Unit 12 Sports Day | Daniel Brown"));
        assertTrue(home, home.contains("英语故事会：The Very Hungry Caterpillar"));
        assertTrue(home, home.contains("Phonics Fun 拼读公开课"));
        // Brown Bear belongs to a later public class, so its absence shows the list is cut at two.
        assertFalse("only the first two public classes", home.contains("Brown Bear"));
        assertEquals("one point per banner", 3, ((ViewGroup) main.findViewById(R.id.ll_points)).getChildCount());
    }

    @Test
    public void loggedOutHomeHidesTodaysClassesAndAsksToLogIn() {
        MainActivity main = startApp();
        waitForText(main, "英语故事会");

        // Logged out, the header shows the login prompt where the user's name would be.
        assertTrue(screenText(main).startsWith("登录/注册 | 我的课表 | "));
        assertFalse(screenText(main).contains("今日课程"));
        // Both the schedule and profile shortcuts need a login, so each opens LoginActivity
        // instead of its own screen.
        clickVisible(main, R.id.label_schedule);
        next(main, LoginActivity.class);
        clickVisible(main, R.id.label_self_info);
        next(main, LoginActivity.class);
    }

    @Test
    public void shortcutsSwitchToTheBookingAndRecordsTabs() {
        MainActivity main = startAppLoggedIn();
        clickVisible(main, R.id.rl_tab0);
        ViewPager tabs = main.findViewById(R.id.view_pager);

        clickVisible(main, R.id.label_order);
        // Pager index 1 is the booking tab and 2 the records tab; the awaited texts show each
        // tab's content loaded after the switch.
        assertEquals(1, tabs.getCurrentItem());
        waitForText(main, "1对1外教主修课 48课时");

        clickVisible(main, R.id.rl_tab0);
        clickVisible(main, R.id.label_record);
        assertEquals(2, tabs.getCurrentItem());
        waitForText(main, "Unit 10 My Home");
    }

    @Test
    public void aboutPageOpensFromHome() {
        MainActivity main = startApp();
        clickVisible(main, R.id.label_about);
        AboutActivity about = next(main, AboutActivity.class);
        assertTrue(screenText(about), screenText(about).startsWith("了解 SuperKID | "));
        assertTrue(screenText(about), screenText(about).contains("在这里预约老师、上一对一课和公开课"));
    }

    @Test
    public void backTwiceWithinASecondExits() {
        MainActivity main = startApp();
        pressBack(main);
        assertEquals("再按一次退出程序", toastText());
        // 1100 ms passes the one-second window, so the next Back counts as a first press again.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        pressBack(main);
        assertFalse("a second Back after the second has passed only warns again", main.isFinishing());
        // This Back comes within the window after the warning, so it finishes the activity.
        pressBack(main);
        assertTrue(main.isFinishing());
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS); // the app's "pressed once" flag is static
    }

    /**
     * Sends both down and up, as a hardware key does, then idles so the toast or finish takes
     * effect before the caller checks.
     */
    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
