/*
 * Drives the logged-in app to the records tab's "主修课" list and taps a class row's replay button.
 * For class 50012 the test expects a web screen titled 课程回放 that loads the server's replay page
 * for that class id. The cancelled class 50013 and the public class 50016 give toasts instead, and
 * after the second tap no screen may start.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.RecordSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.CommonWebActivity;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.fragment.ClassRecordListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: a past class's replay from its row in the records tab. */
@RunWith(RobolectricTestRunner.class)
public class ReplayTest {

    @Test
    public void replayOpensTheServersPlayUrl() {
        MainActivity main = startAppLoggedIn();
        ClassRecordListFragment page = openRecords(main, "主修课");
        row(page, 50012).findViewById(R.id.btn_record_review).performClick();

        // The replay screen is taken only after the server has replied, since the tap reaches it
        // through a request.
        CommonWebActivity replay = nextAfterReply(main, CommonWebActivity.class);
        assertEquals("课程回放 | ", screenText(replay));
        WebView web = replay.findViewById(R.id.web_view);
        assertEquals(server().address() + "/files/replay/50012.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void noReplayOrARefusalIsToldOnTheList() {
        MainActivity main = startAppLoggedIn();
        ClassRecordListFragment cancelled = openRecords(main, "主修课");
        row(cancelled, 50013).findViewById(R.id.btn_record_review).performClick();
        waitForToast("课程已取消");

        ClassRecordListFragment publicClasses = showPage(main, "公开课");
        // Clears the record of started screens so the final assertNull judges only the tap on
        // 50016.
        forgetStarted();
        row(publicClasses, 50016).findViewById(R.id.btn_record_review).performClick();
        waitForToast("暂无回放");
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
