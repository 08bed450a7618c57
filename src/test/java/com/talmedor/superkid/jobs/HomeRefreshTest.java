package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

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
}
