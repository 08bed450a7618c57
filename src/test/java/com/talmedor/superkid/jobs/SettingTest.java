/*
 * Covers the settings screen: version, cache size and clearing, and the notification switch. Each
 * cache test writes a 2048-byte file into DirectoryBuilder.DIR_FILE before opening settings, then
 * answers the storage permission the screen has asked for by then. With permission the size shows
 * and clearing empties it; without it, confirming a clear and denying again must leave the file
 * and the size. The switch test flips it, reopens the screen to see the flip kept, then flips it
 * back.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.MeScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.Switch;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.self.SettingActivity;
import com.talmedor.superkid.utils.DirectoryBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Settings: the notification switch is kept, the cache size shows and clearing empties it, the version shows. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void theVersionAndTheCacheSizeShowAndClearingEmptiesTheCache() throws IOException {
        File cached = cacheAFile();
        SettingActivity settings = openSettings(startAppLoggedIn());
        answerStoragePermission(settings, true);
        assertEquals("1.0.0", text(settings, R.id.tv_version));
        // The 2048-byte file gives 2048 / 1024 = 2.00KB.
        assertEquals("2.00KB", text(settings, R.id.tv_cache));

        settings.findViewById(R.id.label_cache).performClick();
        assertTrue(dialogText(), dialogText().contains("确定清除缓存数据吗?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        idle();

        assertEquals("清除成功", toastText());
        assertEquals("0.00KB", text(settings, R.id.tv_cache));
        assertFalse(cached.exists());
    }

    @Test
    public void withoutStoragePermissionTheCacheIsNotCleared() throws IOException {
        File cached = cacheAFile();
        SettingActivity settings = openSettings(startAppLoggedIn());
        answerStoragePermission(settings, false);
        String size = text(settings, R.id.tv_cache);

        settings.findViewById(R.id.label_cache).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        warning.findViewById(R.id.btn_dialog_ok).performClick();
        // The denial is given once more after confirming the clear.
        answerStoragePermission(settings, false);

        assertEquals("请允许或设置应用权限后重试！", toastText());
        assertEquals(size, text(settings, R.id.tv_cache));
        assertTrue(cached.exists());
    }

    @Test
    public void theNotificationSwitchIsKept() {
        MainActivity main = startAppLoggedIn();
        SettingActivity settings = openSettings(main);
        Switch notify = settings.findViewById(R.id.switch_notify);
        boolean before = notify.isChecked();
        notify.performClick();
        // Reopening builds a new screen, so the switch read below shows only what was kept.
        settings.finish();

        settings = openSettings(main);
        notify = settings.findViewById(R.id.switch_notify);
        assertEquals(!before, notify.isChecked());
        notify.performClick();
        settings.finish();

        // Two flips bring the switch back to its first state.
        assertEquals(before, ((Switch) openSettings(main).findViewById(R.id.switch_notify)).isChecked());
    }

    /** A document downloaded earlier, 2 KB, in the app's cache. */
    private static File cacheAFile() throws IOException {
        File file = new File(DirectoryBuilder.DIR_FILE, "lesson.pdf");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 2048 zero bytes; only the size matters for the 2.00KB shown.
            out.write(new byte[2048]);
        }
        return file;
    }

    /** The user's answer to the storage permission the screen asked for. */
    private static void answerStoragePermission(SettingActivity settings, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        assertNotNull("no permission asked", request);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // An int array starts as zeros, and 0 is PERMISSION_GRANTED, so the allowed case passes it
        // unchanged.
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            // Granting in the shadow application as well makes later permission checks agree with
            // the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // Robolectric shows no permission dialog, so the screen's callback is called directly with
        // the request's own code.
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }
}
