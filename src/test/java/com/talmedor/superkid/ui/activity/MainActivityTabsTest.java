package com.talmedor.superkid.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.talmedor.superkid.AppDriver;
import com.talmedor.superkid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    @Test
    public void theLauncherOpensFourTabsWithTheHomeTabShown() {
        MainActivity main = AppDriver.startApp();
        ViewPager pager = main.findViewById(R.id.view_pager);

        assertEquals(4, pager.getAdapter().getCount());
        int[] labels = {R.id.tv_nav_item0, R.id.tv_nav_item1, R.id.tv_nav_item2, R.id.tv_nav_item3};
        String[] names = {"首页", "约课", "上课记录", "我的"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(names[i], ((TextView) main.findViewById(labels[i])).getText().toString());
        }
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_nav_item0).isSelected());
        AppDriver.waitForText(main, "立即报名");
        assertTrue(AppDriver.screenText(main).contains("登录/注册"));

        main.findViewById(R.id.rl_tab2).performClick();
        AppDriver.idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_nav_item2).isSelected());
        assertTrue(!main.findViewById(R.id.tv_nav_item0).isSelected());
    }
}
