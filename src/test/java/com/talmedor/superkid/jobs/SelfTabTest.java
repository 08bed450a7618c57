/*
 * Checks the Me tab against the test server's user and reloads it by pull to refresh. Advancing
 * the server clock makes booked classes finish, so a reload shows a higher finished count, while
 * pointing the static ServerConfig.SERVER_ADDRESS at the loopback address makes a reload fail. The
 * last test reads the login observer list of the UserStatus singleton to show the tabs leave it
 * when the main screen is destroyed.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.MeScreens.*;
import static org.junit.Assert.*;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.talmedor.superkid.R;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.http.ServerConfig;
import com.talmedor.superkid.ui.activity.MainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The Me tab: the user's avatar, nickname, level and counters; pull to refresh reloads them. */
@RunWith(RobolectricTestRunner.class)
public class SelfTabTest {

    @Test
    public void meTabShowsTheUserAndPullToRefreshReloadsIt() {
        MainActivity main = startAppLoggedIn();
        View me = selfTab(main);
        // The first counter may read 14 or 15, so the pattern accepts either; every other field
        // must match as written.
        assertTrue(screenText(main), screenText(main).matches(
                ".*Tommy \\| 当前等级:Level 2 \\| 1[45] \\| 已上课时 \\| 48 \\| 剩余课时 \\| 3 \\| 剩余公开课 \\| 我的订单 \\| 系统设置 .*"));
        assertEquals(server().address() + "/files/img/avatar-1.png", imageUrl(me.findViewById(R.id.iv_self_header)));

        // three days on, the booked classes of today and the day after tomorrow are over
        server().advanceClock(3 * 24 * 3600);
        pullDown(me.findViewById(R.id.refreshLayout));
        // The reload answers asynchronously, so the test waits for the count of 16 rather than
        // reading it right after the pull.
        waitUntil("the reload", () -> text(me, R.id.tv_count_finished).equals("16"));
        assertFalse(((SwipeRefreshLayout) me.findViewById(R.id.refreshLayout)).isRefreshing());
    }

    @Test
    public void aFailedReloadStopsTheSpinnerAndKeepsTheUser() {
        MainActivity main = startAppLoggedIn();
        View me = selfTab(main);
        String shown = screenText(main);

        // A request to port 9 on the loopback address is expected to fail; the field is static and
        // stays changed for the rest of this test.
        ServerConfig.SERVER_ADDRESS = "http://127.0.0.1:9";
        SwipeRefreshLayout refresh = me.findViewById(R.id.refreshLayout);
        pullDown(refresh);
        waitUntil("the spinner to stop", () -> !refresh.isRefreshing());
        assertEquals(shown, screenText(main));
    }

    @Test
    public void closingTheMainScreenStopsItsTabsFollowingTheLogin() {
        MainActivity main = startAppLoggedIn();
        main.findViewById(R.id.rl_tab1).performClick();   // the booking and records tabs, shown once
        idle();
        main.findViewById(R.id.rl_tab2).performClick();
        idle();
        List<?> observers = ReflectionHelpers.getField(UserStatus.ins(), "loginObservers");
        assertFalse(observers.isEmpty());

        leave(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        // The same list object read before is compared as text, so "[]" shows it was emptied in
        // place.
        assertEquals("the login observers left", "[]", observers.toString());
    }
}
