/*
 * Tests for the records tab's four pages of past classes, all opened through RecordSteps. They
 * cover loading more rows by scrolling to the footer, each page listing only its own class type,
 * logging in from the tab while keeping the chosen page, which buttons each record state offers,
 * and pull-to-refresh after the server's clock is moved on.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.RecordSteps.*;
import static org.hamcrest.CoreMatchers.*;
import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.fragment.ClassRecordListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the records tab's four pages of past classes, paged, pulled to refresh. */
@RunWith(RobolectricTestRunner.class)
public class RecordListTest {

    @Test
    public void recordsTabListsPastClassesPageByPage() {
        MainActivity main = startAppLoggedIn();
        ClassRecordListFragment page = openRecords(main, "主修课");
        // row looks up the record by its id in the adapter's data, then scrolls to it.
        assertThat(text(row(page, 50012)), containsString("Unit 10 My Home | 已完成 | "));

        // Scrolling to the footer asks for the next page; the first page holds 10 rows, so more
        // than 10 means the second page has arrived.
        scrollToEnd(page);
        waitUntil("the second page", () -> adapter(page).getData().size() > 10);
        // After the last page, the footer reads 没有更多了 under the oldest class.
        scrollToEnd(page);
        assertThat(text(page.getView()), endsWith("Unit 1 Hello, Friends | 已完成 | 课程课件 | 预习资料 | 老师点评 | 课程回放 | 查看评价 | 没有更多了 | "));
    }

    @Test
    public void eachPageListsItsOwnType() {
        MainActivity main = startAppLoggedIn();
        openRecords(main, "主修课");
        assertThat(text(showPage(main, "辅修课").getView()), containsString("Phonics 1 Short a | 已完成"));
        assertThat(text(showPage(main, "小组课").getView()), containsString("小组课 Let's Play | 已完成"));
        String publicPage = text(showPage(main, "公开课").getView());
        assertThat(publicPage, containsString("Animal World 动物世界 | 已完成"));
        // No unit course appears on the public-class page.
        assertThat(publicPage, not(containsString("Unit")));
    }

    @Test
    public void loggedInFromTheTabItListsAndKeepsTheChosenPage() {
        MainActivity main = startApp();
        main.findViewById(R.id.rl_tab2).performClick();
        idle();
        // Logged out, the tab shows a prompt instead of pages.
        assertThat(screenText(main), containsString("已上课程 | 您还没有登录，登录后查看更多内容 | 登录/注册 | "));
        logInFromTab(main);
        assertThat(text(showPage(main, "小组课").getView()), containsString("小组课 Let's Play | 已完成"));

        // Leaving the tab and coming back keeps the page last chosen, here 小组课.
        main.findViewById(R.id.rl_tab0).performClick();
        idle();
        main.findViewById(R.id.rl_tab2).performClick();
        idle();
        ViewPager pages = main.findViewById(R.id.vp_record);
        assertEquals("小组课", pages.getAdapter().getPageTitle(pages.getCurrentItem()));
    }

    @Test
    public void rowsOfferWhatTheirRecordHas() {
        MainActivity main = startAppLoggedIn();
        ClassRecordListFragment page = openRecords(main, "主修课");
        // not evaluated by either side; evaluated by the teacher; by both; a level test; cancelled
        assertThat(text(row(page, 50012)), endsWith("已完成 | 课程课件 | 预习资料 | 课程回放 | 评价老师 | "));
        assertThat(text(row(page, 50011)), endsWith("已完成 | 课程课件 | 预习资料 | 老师点评 | 课程回放 | 评价老师 | "));
        assertThat(text(row(page, 50010)), endsWith("已完成 | 课程课件 | 预习资料 | 老师点评 | 课程回放 | 查看评价 | "));
        // A level test offers 定级报告 where other classes offer 老师点评.
        assertThat(text(row(page, 50001)), endsWith("Level Test 定级测试 | 已完成 | 课程课件 | 预习资料 | 定级报告 | 课程回放 | 查看评价 | "));
        assertThat(text(row(page, 50013)), containsString("Unit 11 Toys | 已取消"));
    }

    @Test
    public void pullToRefreshStartsAgainFromTheServersFirstPage() {
        MainActivity main = startAppLoggedIn();
        ClassRecordListFragment page = openRecords(main, "主修课");
        scrollToEnd(page);
        waitUntil("the second page", () -> adapter(page).getData().size() > 10);

        // The clock moves in seconds, so 3 * 24 * 3600 = 259200 is three days; the finally block
        // moves it back so other tests see the usual time.
        server().advanceClock(3 * 24 * 3600); // the class booked two days ahead (50020) is over
        try {
            pullToRefresh(page);
            // A refresh replaces the rows with the first page alone, 10 rows and not 20.
            waitUntil("the refreshed first page", () -> adapter(page).getData().size() == 10);
            // The class that has just ended is now the newest record, first in the list.
            assertThat(text(rowAt(page, 0)), containsString("Emma Wilson"));
            assertThat(text(rowAt(page, 0)), containsString("Unit 11 Toys | 已完成"));
        } finally {
            server().advanceClock(-3 * 24 * 3600);
        }
    }
}
