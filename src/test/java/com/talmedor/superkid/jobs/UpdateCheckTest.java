/*
 * Tests the offer of version 2.1.0 from the test server against an installed version set through
 * Robolectric's package info, 1.0.0 unless changed. updateDialogAtStart lets the delayed check at
 * start run and polls for the dialog. The optional offer is expected once a day, which
 * shownYesterday tests by back-dating the note kept in the "sp_name_version" preferences.
 * Installed 0.9.0 gets a forced offer with no close button that Back cannot dismiss, installed
 * 2.1.0 gets none, and the settings screen checks on demand.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.MeScreens.openSettings;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.self.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job: the update check at start (forced / optional once a day / none) and on the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private static final String OFFER = "发现新版本 | V 2.1.0 | 1. 新增课程回放\n2. 优化预约流程\n3. 修复已知问题 | 立即更新 | ";

    @Test
    public void optionalUpdateShowsAtStartOnceADay() {
        startApp();
        assertEquals(OFFER, updateDialogAtStart());
        assertTrue("close button", updateDialog().findViewById(R.id.iv_dialog_close).isShown());
        updateDialog().findViewById(R.id.iv_dialog_close).performClick();
        // dialogText is expected empty once the offer is closed.
        assertEquals("", dialogText());

        startApp();
        assertEquals("shown again the same day", "", updateDialogAtStart());

        shownYesterday("2.1.0");
        startApp();
        assertEquals(OFFER, updateDialogAtStart());
    }

    @Test
    public void forcedUpdateHasNoCloseButtonAndShowsAtEveryStart() {
        installedVersion("0.9.0");
        startApp();
        assertEquals(OFFER, updateDialogAtStart());
        Dialog dialog = updateDialog();
        assertFalse("close button", dialog.findViewById(R.id.iv_dialog_close).isShown());
        dialog.onBackPressed();
        assertTrue("Back closed a forced update", dialog.isShowing());

        startApp();
        assertEquals(OFFER, updateDialogAtStart());
    }

    @Test
    public void noNewerVersionShowsNothing() {
        installedVersion("2.1.0");
        MainActivity main = startAppLoggedIn();
        assertEquals("", updateDialogAtStart());

        SettingActivity settings = openSettings(main);
        settings.findViewById(R.id.label_update).performClick();
        waitForToast("当前已是最新版本！");
        assertEquals("", dialogText());
    }

    @Test
    public void settingsChecksOnDemand() {
        MainActivity main = startAppLoggedIn();
        // The offer at start is closed first, so the dialog awaited below must come from the
        // settings check.
        updateDialogAtStart();
        updateDialog().findViewById(R.id.iv_dialog_close).performClick();

        SettingActivity settings = openSettings(main);
        assertTrue(screenText(settings), screenText(settings).contains("1.0.0"));
        settings.findViewById(R.id.label_update).performClick();
        waitUntil("the update dialog", () -> dialogText().startsWith("发现新版本"));
        assertEquals("offered again on demand", OFFER, dialogText());
        assertTrue("close button", updateDialog().findViewById(R.id.iv_dialog_close).isShown());
    }

    // ------------------------------------------------------------------ helpers

    /** The version the device has installed (the manifest's is 1.0.0). */
    static void installedVersion(String name) {
        Context app = RuntimeEnvironment.getApplication();
        // Changes the package info the shadow package manager hands to the app, so it reads this
        // versionName as installed.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
    }

    /** Lets the 1 s delay of the check at start pass; the update dialog once the server has answered, or "". */
    static String updateDialogAtStart() {
        // Moves the main looper's clock on by 1 s so the delayed check runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The reply comes from the server outside the looper, so real time is polled for up to
        // 2000 ms, idling the main looper every 10 ms to run posted results; dialogText is
        // returned as it stands when time runs out.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end && !dialogText().startsWith("发现新版本")) {
            idle();
            sleep(10);
        }
        return dialogText();
    }

    static Dialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Requiring btn_update makes a different latest dialog fail here rather than later.
        assertNotNull("no update dialog", dialog.findViewById(R.id.btn_update));
        return dialog;
    }

    /** The optional offer of that version as the app noted it yesterday. */
    static void shownYesterday(String version) {
        // The time stored is now minus 86,400,000 ms, one day; commit writes it at once, before
        // the next start reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_name_version", Context.MODE_PRIVATE).edit()
                .putLong(version, System.currentTimeMillis() - 24 * 3600 * 1000L).commit();
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt becomes an AssertionError, failing the test instead of cutting the wait
            // short silently.
            throw new AssertionError(e);
        }
    }
}
