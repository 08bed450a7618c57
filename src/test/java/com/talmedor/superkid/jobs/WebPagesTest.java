package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.CommonWebActivity;
import com.talmedor.superkid.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Web pages: a banner's link and a past class's replay, each with its title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class WebPagesTest {

    @Test
    public void aBannerOpensItsLinkAndOneWithoutALinkStays() {
        MainActivity main = startApp();
        ViewPager banners = main.findViewById(R.id.vp_banner);
        waitUntil("the banners", () -> banners.getAdapter().getCount() == 3 && banners.getChildCount() > 0);
        pageImage(banners).performClick();
        CommonWebActivity web = next(main, CommonWebActivity.class);
        assertEquals("推荐 | ", screenText(web));
        assertEquals(server().address() + "/files/page/banner-1.html", loadedUrl(web));

        banners.setCurrentItem(2, false);
        idle();
        pageImage(banners).performClick();
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPastClassOpensItsReplayAndACancelledOneTellsWhy() {
        MainActivity main = startAppLoggedIn();
        main.findViewById(R.id.rl_tab2).performClick();
        idle();
        RecyclerView records = (RecyclerView) findVisible(main.getWindow().getDecorView(), R.id.recycle_class_record);
        waitUntil("the records", () -> records.getChildCount() > 1);

        View held = records.getChildAt(1);
        assertTrue(text(held, R.id.tv_record_name).contains("Unit 10 My Home"));
        held.findViewById(R.id.btn_record_review).performClick();
        CommonWebActivity web = nextAfterReply(main, CommonWebActivity.class);
        assertEquals("课程回放 | ", screenText(web));
        assertEquals(server().address() + "/files/replay/50012.html", loadedUrl(web));

        View cancelled = records.getChildAt(0);
        cancelled.findViewById(R.id.btn_record_review).performClick();
        waitForToast("课程已取消");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static String loadedUrl(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
