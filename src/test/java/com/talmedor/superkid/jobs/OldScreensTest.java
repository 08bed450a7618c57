/*
 * Opens order, notification, report, video and live screens straight from intents built here, and
 * checks their text against the server's data or against extras given in the intent. Tests that
 * need the server start the logged-in app first. The report, video and live tests open their
 * screens without it. The list tests wait on adapter counts before reading text. The notification
 * test points the static ServerConfig.SERVER_ADDRESS at a dead address for one pull, then sets it
 * back to server().address() so that later requests reach the test server again.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.VideoView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.common.AssessDetailActivity;
import com.talmedor.superkid.activity.common.ClassLevelDetailActivity;
import com.talmedor.superkid.activity.common.CommonVideoActivity;
import com.talmedor.superkid.activity.common.OrderListActivity;
import com.talmedor.superkid.activity.live.LiveActivity;
import com.talmedor.superkid.activity.live.LivePlayBackActivity;
import com.talmedor.superkid.activity.selftab.NotifyDetailActivity;
import com.talmedor.superkid.activity.selftab.SelfNotifyActivity;
import com.talmedor.superkid.bean.classreport.Analysis;
import com.talmedor.superkid.http.ServerConfig;
import com.talmedor.superkid.view.CustomRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Version B's order, notification, report, video and live screens, each started by the intent its
 * old caller sent, after logging in through the program's login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    /**
     * This is the Context for every intent that the tests here build.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ordersComeFromTheServer() {
        startAppLoggedIn();
        OrderListActivity orders = open(new Intent(app, OrderListActivity.class));
        RecyclerView list = orders.findViewById(R.id.recycle_my_order);
        // The server sends five orders. screenText holds only the rows in view, so the later
        // checks look for the first row and a paid row.
        waitUntil("the orders", () -> list.getAdapter().getItemCount() == 5);
        // the newest first: the rows in view
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The newest order is dated today, formatted yyyy-MM-dd like the list.
        assertTrue(screenText(orders), screenText(orders).startsWith("我的订单 | " + today
                + " | 未付款 | 寒假小组课 10课时 | 剩余课时：0课时 | 有效期: 60天 | "));
        assertTrue(screenText(orders), screenText(orders).contains(" | 已付款 | Phonics 辅修课 12课时 | 剩余课时：12课时 | 有效期: 180天 | "));
    }

    @Test
    public void aNotificationOpensWithItsTitleTextAndDate() {
        startAppLoggedIn();
        SelfNotifyActivity notices = open(new Intent(app, SelfNotifyActivity.class));
        RecyclerView list = notices.findViewById(R.id.recycle_notify_class);
        waitUntil("the notifications", () -> list.getAdapter().getItemCount() == 2);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(screenText(notices), screenText(notices).startsWith("消息通知 | 课程提醒 | " + today + " 09:00 | "));

        // a pull whose reload fails stops its spinner, so the next pull can start one
        ServerConfig.SERVER_ADDRESS = "http://127.0.0.1:9";
        SwipeRefreshLayout swipe = notices.findViewById(R.id.swipe_notify);
        pullDown(swipe);
        waitUntil("the spinner to stop", () -> !swipe.isRefreshing());
        // The failed reload keeps the two notifications already loaded.
        assertEquals(2, list.getAdapter().getItemCount());
        // The address must be set back before the detail is opened, or any later request would
        // fail as well.
        ServerConfig.SERVER_ADDRESS = server().address();

        // Position 1 is the second notification, the one about public class sign-up.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        NotifyDetailActivity detail = next(notices, NotifyDetailActivity.class);
        assertTrue(screenText(detail), screenText(detail).matches(
                "消息详情 \\| 公开课报名开启 \\| \\d{4}-\\d{2}-\\d{2} 18:30 \\| 公开课 英语故事会：The Very Hungry Caterpillar 已开放报名，名额有限。 \\| "));
    }

    @Test
    public void reportPagesShowTheLevelsAndTheItemsPassed() {
        // Opened without a login, this screen shows only its title.
        ClassLevelDetailActivity levels = open(new Intent(app, ClassLevelDetailActivity.class));
        assertEquals("SuperKID课程体系 | ", screenText(levels));

        // Only Grammar and Listening are passed, so every other rating bar keeps its default.
        ArrayList<Analysis> items = new ArrayList<>();
        items.add(analysis("Grammar", "3.5", "Uses the past tense well."));
        items.add(analysis("Listening", "4", "Follows the story."));
        AssessDetailActivity detail = open(new Intent(app, AssessDetailActivity.class).putParcelableArrayListExtra("data_extra", items));
        assertTrue(screenText(detail), screenText(detail).contains("听力 Listening | Follows the story. | "));
        assertTrue(screenText(detail), screenText(detail).contains("语法 Grammar | Uses the past tense well. | "));
        // The star strings become ratings, "4" as 4f and "3.5" as 3.5f. Reading has no item and
        // stays 0. The delta of 0f demands an exact match.
        assertEquals(4f, ((CustomRatingBar) detail.findViewById(R.id.rb_report_listening)).getRating(), 0f);
        assertEquals(3.5f, ((CustomRatingBar) detail.findViewById(R.id.rb_report_grammar)).getRating(), 0f);
        assertEquals(0f, ((CustomRatingBar) detail.findViewById(R.id.rb_report_read)).getRating(), 0f);
    }

    @Test
    public void theVideoScreenPlaysTheServersVideoAndTheLiveScreensOpen() {
        String url = server().address() + "/files/video/lesson-101.mp4";
        CommonVideoActivity video = open(new Intent(app, CommonVideoActivity.class)
                .putExtra("url_extra", url).putExtra("title_extra", "课程视频 Unit 1").putExtra("tag_extra", 3));
        assertEquals("课程视频 Unit 1 | ", screenText(video));
        // The VideoView must be given the url extra unchanged as its path.
        assertEquals(url, shadowOf((VideoView) video.findViewById(R.id.video_common)).getVideoPath());

        LiveActivity live = open(new Intent(app, LiveActivity.class));
        assertTrue(live.findViewById(android.R.id.content).isShown());
        // The live screen asks for recording and camera permissions in a dialog.
        assertTrue(dialogText(), dialogText().contains("直播需要开启录音和拍照权限"));
        LivePlayBackActivity playBack = open(new Intent(app, LivePlayBackActivity.class));
        assertTrue(playBack.findViewById(android.R.id.content).isShown());
    }

    /**
     * Builds one report item from an English name, a star value kept as a string and a comment.
     */
    private static Analysis analysis(String name, String star, String content) {
        Analysis a = new Analysis();
        a.setEnglishName(name);
        a.setStar(star);
        a.setContent(content);
        return a;
    }
}
