/*
 * Checks joining today's live class through the Zoom SDK stub, from the home row and from the
 * calendar. It also covers an SDK not yet set up, and a class that has ended or not yet begun.
 * Before each test the default time zone is set so the device reads about 21:05, inside the hour
 * before the 21:30 class. The server's clock is moved separately with advanceClock and put back in
 * finally blocks, so later tests see the seeded time. tap() checks a button is usable, clicks it
 * and returns the loading dialog the click opened.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.ScheduleSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.talmedor.superkid.R;
import com.talmedor.superkid.configs.Const;
import com.talmedor.superkid.ui.activity.CommonWebActivity;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.main.MyClassActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.TimeZone;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.ZoomSDK;

/**
 * Joining a live class: the seeded class 50022 is today at 21:30. The app judges "within the hour"
 * by the device's clock, which server().advanceClock does not move, so the device (and the server
 * started in this JVM) run in a zone where it is now about 21:05.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LiveClassTest {

    /**
     * Computed once, when the class loads; the 25 minutes before the 21:30 start leave room for
     * the run's own time.
     */
    private static final TimeZone ZONE = zoneWhereItIsNow(LocalTime.of(21, 5));

    @Before
    public void deviceClock() {
        // Runs before each test, so the zone is in place before the app is started and reads the
        // time.
        TimeZone.setDefault(ZONE);
    }

    @Test
    public void joinsTodaysClassThroughZoom() {
        MainActivity main = startAppLoggedIn();
        // The SDK is set up with keys fetched after start, so its state is polled rather than read
        // at once.
        waitUntil("the SDK set up at start", () -> ZoomSDK.getInstance().isInitialized());
        assertEquals("stub-zoom-app-key", ZoomSDK.getInstance().getAppKey());
        assertEquals("stub-zoom-app-secret", ZoomSDK.getInstance().getAppSecret());
        SharedPreferences saved = main.getSharedPreferences("sp_name_zoom", Context.MODE_PRIVATE);
        assertEquals("stub-zoom-app-key", saved.getString("sp_key_zoom_app_key", ""));

        View row = todaysRow(main);
        assertTrue(screenText(main), screenText(main).contains("21:30 |   Unit 12 Sports Day | Daniel Brown | 进入教室"));
        Dialog loading = tap(row.findViewById(R.id.btn_start_class));
        MeetingService meeting = ZoomSDK.getInstance().getMeetingService();
        waitUntil("the join", () -> meeting.getJoinedMeetingNumber() != null);
        // The meeting number joined ends in the class id 50022.
        assertEquals("8200050022", meeting.getJoinedMeetingNumber());
        assertEquals("Tommy", meeting.getJoinedDisplayName());
        // The join is made with an empty meeting password.
        assertEquals("", meeting.getJoinedPassword());
        JoinMeetingOptions opts = meeting.getJoinedOptions();
        assertEquals("13800000000", opts.participant_id);
        // The options are compared to the exact view-options value and flags the app sets, so any
        // change to them fails here.
        assertEquals(12, opts.meeting_views_options);
        assertTrue(opts.no_audio && opts.no_share && opts.no_invite && opts.no_driving_mode
                && opts.no_meeting_end_message && opts.no_meeting_error_message
                && opts.no_dial_in_via_phone && opts.no_dial_out_to_phone);
        waitUntil("the loading dialog to close", () -> !loading.isShowing());
    }

    @Test
    public void sdkNotSetUpAtTheTapFetchesTheKeysAndAsksToTapAgain() {
        MainActivity main = startAppLoggedIn();
        View row = todaysRow(main);
        // As if the key request at start had not got through: no SDK, no keys
        ZoomSDK.reset();
        // Clearing the stored keys as well makes the app fetch them again rather than reuse the
        // ones from start.
        Const.ZOOM.APP_KEY = "";
        Const.ZOOM.APP_SECRET = "";

        Dialog loading = tap(row.findViewById(R.id.btn_start_class));
        // The first tap only sets the SDK up and reports a network message; it does not join, as
        // the null meeting number below confirms.
        waitForToast("网络异常, 请稍后重试!");
        assertFalse(loading.isShowing());
        waitUntil("the SDK set up with the fetched keys", () -> ZoomSDK.getInstance().isInitialized());
        assertEquals("stub-zoom-app-key", ZoomSDK.getInstance().getAppKey());
        assertNull(ZoomSDK.getInstance().getMeetingService().getJoinedMeetingNumber());

        // The second tap finds the SDK ready and joins.
        tap(row.findViewById(R.id.btn_start_class));
        waitUntil("the join", () -> "8200050022".equals(ZoomSDK.getInstance().getMeetingService().getJoinedMeetingNumber()));
    }

    @Test
    public void aFinishedClassOpensItsReplayAndAnEarlyOneTellsWhy() {
        MainActivity main = startAppLoggedIn();
        View row = todaysRow(main);
        // An hour later by the server's clock the class is over, so the server answers the tap
        // with a replay page instead of a meeting.
        server().advanceClock(3600);
        try {
            Dialog loading = tap(row.findViewById(R.id.btn_start_class));
            CommonWebActivity web = nextAfterReply(main, CommonWebActivity.class);
            assertEquals(server().address() + "/files/replay/50022.html",
                    shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
            assertTrue(screenText(web), screenText(web).contains("课程回放"));
            assertFalse(loading.isShowing());
        } finally {
            server().advanceClock(-3600);
        }
        // The first finally has already restored the clock, so this moves the server an hour
        // before the seeded time, when the class is too far off and the server refuses.
        server().advanceClock(-3600);
        try {
            Dialog loading = tap(row.findViewById(R.id.btn_start_class));
            waitUntil("the server's refusal", () -> !loading.isShowing());
            assertEquals("还未到上课时间，请在开课前60分钟内进入教室", toastText());
        } finally {
            server().advanceClock(3600);
        }
        // Neither the replay nor the refusal joins a meeting.
        assertNull(ZoomSDK.getInstance().getMeetingService().getJoinedMeetingNumber());
    }

    @Test
    public void joinsFromTheCalendar() {
        MainActivity main = startAppLoggedIn();
        waitUntil("the SDK set up at start", () -> ZoomSDK.getInstance().isInitialized());
        MyClassActivity calendar = openCalendar(main);
        // The calendar's first row holds today's class with the same join button.
        Dialog loading = tap(firstRow(calendar.findViewById(R.id.recycler_class)).findViewById(R.id.btn_start_class));
        MeetingService meeting = ZoomSDK.getInstance().getMeetingService();
        waitUntil("the join", () -> "8200050022".equals(meeting.getJoinedMeetingNumber()));
        assertEquals("Tommy", meeting.getJoinedDisplayName());
        waitUntil("the loading dialog to close", () -> !loading.isShowing());
    }

    /** Taps an enabled button as a finger would; returns the loading dialog it opened. */
    private static Dialog tap(View button) {
        // performClick works even on a hidden or disabled view, so this guards against a tap no
        // user could make.
        assertTrue("button shown and enabled", button.isShown() && button.isEnabled());
        button.performClick();
        // Read before idle, while the dialog the click opened is still the latest one.
        Dialog loading = ShadowDialog.getLatestDialog();
        idle();
        return loading;
    }

    private static TimeZone zoneWhereItIsNow(LocalTime local) {
        // Minutes since midnight UTC.
        int now = LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60;
        // The offset in minutes that makes local time read the target, folded into -720..719; for
        // 21:05 (1265) at 03:00 UTC (180): floorMod(1265-180+720, 1440)-720 = 365-720 = -355, a
        // zone 5h55m behind UTC, where 03:00 UTC is 21:05.
        int offset = Math.floorMod(local.toSecondOfDay() / 60 - now + 720, 1440) - 720;
        // A fixed GMT offset, with no daylight-saving rules to shift it.
        return TimeZone.getTimeZone(ZoneId.ofOffset("GMT", ZoneOffset.ofTotalSeconds(offset * 60)));
    }
}
