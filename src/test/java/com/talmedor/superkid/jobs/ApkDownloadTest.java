/*
 * Drives the update flow from app start through the download to the installer intent, each test
 * entering it through confirmUpdateAtStart. The @Before setup registers the download provider
 * package and grants storage, and the two failure tests undo one of these each. Progress reaches
 * the app only when poll() advances the main looper by 500 ms. Completion reaches it only when
 * completeBroadcast sends DOWNLOAD_COMPLETE and idles. finish() writes the real bytes fetched from
 * the test server to the request's destination before both. The installed version and the update
 * dialog come from UpdateCheckTest's helpers.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.UpdateCheckTest.installedVersion;
import static com.talmedor.superkid.jobs.UpdateCheckTest.updateDialog;
import static com.talmedor.superkid.jobs.UpdateCheckTest.updateDialogAtStart;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.talmedor.superkid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Job: confirming the update downloads the server's APK through the system's DownloadManager, the
 * progress dialog follows it, and its completion starts the installer. The system's side (the
 * download, its progress and the DOWNLOAD_COMPLETE broadcast) is played through Robolectric's
 * DownloadManager shadow.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every request the app enqueues is read back through this service's shadow; getRequestCount
     * counts all requests made during the test.
     */
    private final DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);

    @Before
    public void device() {
        // a phone has the system's download component; the user has allowed storage
        PackageInfo provider = new PackageInfo();
        // Installed as a package so the app finds the system download component;
        // disabledDownloadComponentSaysSo disables this same package name.
        provider.packageName = "com.android.providers.downloads";
        provider.applicationInfo = new ApplicationInfo();
        provider.applicationInfo.packageName = provider.packageName;
        shadowOf(app.getPackageManager()).installPackage(provider);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void confirmingDownloadsTheServersApkAndInstallsIt() throws IOException {
        confirmUpdateAtStart();
        ShadowDownloadManager.ShadowRequest download = onlyDownload();
        // The request targets the server's APK under /files/apk and a destination ending in
        // /SuperKid/SuperKID.apk; the installer's content URI checked below points at the same
        // relative path.
        assertEquals(server().address() + "/files/apk/superkid-2.1.0.apk", download.getUri().toString());
        assertTrue(download.getDestination().getPath(), download.getDestination().getPath().endsWith("/SuperKid/SuperKID.apk"));
        assertEquals("SuperKid", download.getTitle().toString());
        // Before any progress is reported the dialog shows only its heading, and one poll with no
        // total size set must leave it unchanged.
        assertEquals("正在下载更新… | ", dialogText());
        poll(); // the size is not known yet
        assertEquals("正在下载更新… | ", dialogText());

        // The APK is fetched for real so sizes and the written file match what the server serves;
        // e.g. a 1000-byte APK reported at 500 bytes must give a ring of 50, within 1.
        byte[] apk = fetch(download.getUri().toString());
        download.setStatus(DownloadManager.STATUS_RUNNING);
        download.setTotalSize(apk.length);
        download.setBytesSoFar(apk.length / 2);
        poll();
        assertEquals(50, progressShown(), 1);

        // After finish the progress dialog is closed and the next started activity must be the
        // installer: ACTION_VIEW on the FileProvider content URI with the package-archive type.
        finish(download, apk);
        assertEquals("progress dialog closed", "", dialogText());
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertNotNull("no installer", installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content://com.talmedor.superkid.fileProvider/external_files/SuperKid/SuperKID.apk",
                installer.getData().toString());
        // The read-grant flag must be set, since the installer opens the file through the content
        // URI.
        assertTrue("read grant", (installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void confirmingAgainAfterTheDownloadInstallsWithoutDownloading() throws IOException {
        installedVersion("0.9.0"); // forced: offered at every start
        confirmUpdateAtStart();
        ShadowDownloadManager.ShadowRequest download = onlyDownload();
        finish(download, fetch(download.getUri().toString()));
        // Drops the first installer intent, so the check below sees only what the second confirm
        // starts.
        shadowOf(app).clearNextStartedActivities();

        confirmUpdateAtStart();
        // Still one request in total: the second confirm installs the file already downloaded
        // without enqueueing again.
        assertEquals("downloads", 1, shadowOf(downloads).getRequestCount());
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertNotNull("no installer", installer);
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void installerOnlyForTheAppsOwnNewerDownload() throws IOException {
        confirmUpdateAtStart();
        ShadowDownloadManager.ShadowRequest download = onlyDownload();
        byte[] apk = fetch(download.getUri().toString());
        // The file is in place and marked successful, but no completion is sent yet; each of the
        // two broadcasts below must start nothing.
        Files.write(Paths.get(download.getDestination().getPath()), apk);
        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // An id one past the app's own request stands for a download the app did not start.
        completeBroadcast(download.getId() + 1);
        assertNull("installer for another download", shadowOf(app).getNextStartedActivity());

        // Raising the installed versionCode to 20100 makes the downloaded APK not newer, so even
        // the broadcast with the right id must not start the installer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 20100;
        completeBroadcast(download.getId());
        assertNull("installer for a version not newer", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutStoragePermissionAsksForIt() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        confirmUpdateAtStart();
        // With storage denied, the confirm shows the permission dialog instead of enqueueing
        // anything.
        assertTrue(dialogText(), dialogText().contains("此功能需要存储权限，否则无法正常使用，请开启权限后重启应用。"));
        assertEquals("downloads", 0, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void disabledDownloadComponentSaysSo() {
        app.getPackageManager().setApplicationEnabledSetting("com.android.providers.downloads",
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
        confirmUpdateAtStart();
        assertEquals("系统下载组件已被禁用，请开启后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("downloads", 0, shadowOf(downloads).getRequestCount());
        // After one poll period with no request enqueued, the progress dialog must also be gone.
        poll();
        assertEquals("progress dialog closed", "", dialogText());
    }

    // ------------------------------------------------------------------ helpers

    /** From the start: the update offered, "立即更新" tapped. */
    private static void confirmUpdateAtStart() {
        startApp();
        updateDialogAtStart();
        // Taps "立即更新" on the dialog shown at start; what follows (request, permission dialog or
        // toast) depends on the device setup of @Before and the test.
        updateDialog().findViewById(R.id.btn_update).performClick();
        idle();
    }

    private ShadowDownloadManager.ShadowRequest onlyDownload() {
        // Fails unless exactly one request was enqueued, then returns the shadow of the first.
        assertEquals("downloads", 1, shadowOf(downloads).getRequestCount());
        return shadowOf(shadowOf(downloads).getRequest(0));
    }

    /** The system has the whole file: written to the destination, then DOWNLOAD_COMPLETE. */
    private void finish(ShadowDownloadManager.ShadowRequest download, byte[] apk) throws IOException {
        // Order matters: file first, then sizes and the successful status, one poll so the dialog
        // reads the finished state, then the broadcast that leads to the install.
        Files.write(Paths.get(download.getDestination().getPath()), apk);
        download.setTotalSize(apk.length);
        download.setBytesSoFar(apk.length);
        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        poll();
        completeBroadcast(download.getId());
    }

    private void completeBroadcast(long id) {
        // setPackage addresses the broadcast to the app itself; the id extra is what
        // installerOnlyForTheAppsOwnNewerDownload varies.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(app.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
    }

    /** The progress dialog reads the download every 500 ms. */
    private static void poll() {
        // Advances the main looper's clock by one 500 ms period, so work posted with up to that
        // delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The percentage the progress ring draws. */
    private static int progressShown() {
        Object ring = ShadowDialog.getLatestDialog().findViewById(R.id.progress_cir);
        // Reads the ring's private float field "value" by reflection and truncates it; e.g. 49.9
        // becomes 49, which the delta of 1 in the test still accepts.
        return (int) (float) ReflectionHelpers.getField(ring, "value");
    }

    private static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
