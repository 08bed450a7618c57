package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.clickVisible;
import static com.talmedor.superkid.AppDriver.screenText;
import static com.talmedor.superkid.AppDriver.server;
import static com.talmedor.superkid.AppDriver.startAppLoggedIn;
import static com.talmedor.superkid.AppDriver.waitForText;
import static com.talmedor.superkid.AppDriver.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;

/** Job: the home tab's pull to refresh reloads what the server has now (its own class: it moves the server's clock). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeRefreshTest {

    @Test
    public void pullToRefreshReloadsThePublicClassesAndTodaysClasses() {
        // The spinner's animation ends as frames are drawn, and its end starts the refresh.
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        MainActivity main = startAppLoggedIn();
        clickVisible(main, R.id.rl_tab0);
        waitForText(main, "Unit 12 Sports Day");

        // Three days on: public class 1 (in 2 days) has begun, and that day has no class booked.
        server().advanceClock(3 * 24 * 3600);
        pullDown(main.findViewById(R.id.refreshLayout));

        waitUntil("the reloaded home", () -> !screenText(main).contains("英语故事会"));
        String home = screenText(main);
        assertTrue(home, home.contains("公开课 | 更多 | Phonics Fun 拼读公开课"));
        assertTrue(home, home.contains("英语绘本阅读：Brown Bear"));
        assertFalse(home, home.contains("今日课程"));
    }

    /** A finger dragging down from the top of the page. */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 800; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 800, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
