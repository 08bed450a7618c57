/*
 * Drives the class-materials buttons from the home tab, the calendar and the records tab, and
 * checks which screen each opens against the test server. The PDF tests either grant the two
 * storage permissions in STORAGE before starting the app or leave them out, then follow the click
 * through next(...) to the CommonPDFActivity. They read the kept file from
 * DirectoryBuilder.DIR_FILE, whose name is built from the server address without its scheme. The
 * chooser test pages the records list down to the package's first class, opens its second
 * material, a video, and checks the player it starts.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.ScheduleSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.CommonPDFActivity;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.main.MyClassActivity;
import com.talmedor.superkid.ui.media.MyJzvdStd;
import com.talmedor.superkid.ui.media.VideoPlayActivity;
import com.talmedor.superkid.utils.DirectoryBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Course materials of a class: one document opens directly, several open the chooser; a PDF is
 * downloaded into the app's file folder (kept for the next time) and shown by the document reader; a video
 * plays in JiaoZi.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CourseMaterialsTest {

    /**
     * Both storage permissions, in the order the screen is expected to request them; the
     * permission test compares the requested array to this one element by element, so reordering
     * it breaks that assertion.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void todaysCoursewareIsDownloadedShownAndKept() throws Exception {
        // Granted before the app starts so the PDF screen can download at once; the permission
        // test leaves this step out to reach the request instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MainActivity main = startAppLoggedIn();
        View row = todaysRow(main);
        // On today's row the booking button carries the courseware label, which is why clicking it
        // below leads to the document rather than to a booking.
        assertEquals("课程课件", text(row, R.id.btn_book));

        row.findViewById(R.id.btn_book).performClick();
        CommonPDFActivity pdf = next(main, CommonPDFActivity.class);
        // Taken right after the screen opens, so this is the download's loading dialog; it is kept
        // both to wait for it to close and, later, to show that a second opening adds no new
        // dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(screenText(pdf), screenText(pdf).startsWith("课件 Unit 12 Sports Day"));
        File kept = new File(DirectoryBuilder.DIR_FILE,
                server().address().substring("http://".length()) + "_files_docs_lesson-112.pdf");
        waitUntil("the download", () -> !loading.isShowing());
        // Read as ISO-8859-1 so each byte maps to one character and the binary body can be matched
        // against the %PDF-1.4 header without decoding errors.
        assertTrue(new String(Files.readAllBytes(kept.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF-1.4"));
        assertTrue(pdf.findViewById(R.id.file_view).isShown());
        assertFalse(pdf.findViewById(R.id.label_fail_tip).isShown());
        // the served courseware of this lesson has three pages (seed.json)
        assertTrue(screenText(pdf), screenText(pdf).endsWith("| 1 / 3 | "));
        // Finished so that the second click opens a fresh reader.
        pdf.finish();

        // The next time the kept file is shown as it is, without a download
        Files.write(kept.toPath(), "%PDF-1.4 kept".getBytes(StandardCharsets.ISO_8859_1));
        // The file was overwritten just before, so a new download would replace the marker text
        // checked below; finding it unchanged shows the kept copy was used.
        row.findViewById(R.id.btn_book).performClick();
        CommonPDFActivity again = next(main, CommonPDFActivity.class);
        // The latest dialog is still the first loading dialog, so opening the kept file showed
        // none.
        assertSame("no new loading dialog", loading, ShadowDialog.getLatestDialog());
        assertEquals("%PDF-1.4 kept", new String(Files.readAllBytes(kept.toPath()), StandardCharsets.ISO_8859_1));
        assertTrue(again.findViewById(R.id.file_view).isShown());
    }

    @Test
    public void withoutStoragePermissionTheScreenAsksAndLoadsOnceAllowed() {
        MainActivity main = startAppLoggedIn();
        todaysRow(main).findViewById(R.id.btn_preview).performClick();
        CommonPDFActivity pdf = next(main, CommonPDFActivity.class);
        // With no grant the screen requests both permissions itself, and the array must match
        // STORAGE in order.
        assertArrayEquals(STORAGE, shadowOf(pdf).getLastRequestedPermission().requestedPermissions);

        // Answers the request as a refusal of both, which must leave the screen on its tip and
        // reload button instead of the document.
        pdf.onRequestPermissionsResult(CommonPDFActivity.STORAGE_PERMISSIONS_REQUEST_CODE, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("课前预习 Unit 12 Sports Day | 请同意开启权限或设置开启权限后重试 | 重新加载 | ", screenText(pdf));

        // Granting only after the refusal shows that the reload button checks the permissions
        // again instead of keeping the earlier answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        pdf.findViewById(R.id.btn_reload).performClick();
        waitUntil("the preview downloaded", () -> pdf.findViewById(R.id.file_view).isShown());
        // The preview is kept under its own name, with the -preview suffix, beside where the
        // courseware file goes.
        assertTrue(new File(DirectoryBuilder.DIR_FILE,
                server().address().substring("http://".length()) + "_files_docs_lesson-112-preview.pdf").isFile());
        assertFalse(pdf.findViewById(R.id.label_fail_tip).isShown());
    }

    @Test
    public void theCalendarOpensTheSameMaterials() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MainActivity main = startAppLoggedIn();
        MyClassActivity calendar = openCalendar(main);
        // The calendar's first row must hold the same lesson as the home tab's today row, as the
        // title check below confirms.
        firstRow(calendar.findViewById(R.id.recycler_class)).findViewById(R.id.btn_preview).performClick();
        CommonPDFActivity pdf = next(calendar, CommonPDFActivity.class);
        waitUntil("the preview shown", () -> pdf.findViewById(R.id.file_view).isShown());
        assertTrue(screenText(pdf), screenText(pdf).startsWith("课前预习 Unit 12 Sports Day"));
    }

    @Test
    public void aRecordWithSeveralMaterialsOpensTheChooserAndItsVideoPlays() {
        MainActivity main = startAppLoggedIn();
        main.findViewById(R.id.rl_tab2).performClick();
        idle();
        RecyclerView records = (RecyclerView) findVisible(main.getWindow().getDecorView(), R.id.recycle_class_record);
        // The list fills only after the server replies, so this waits for more than one item
        // before scrolling.
        waitUntil("the records", () -> records.getAdapter().getItemCount() > 1);
        // The first class of the package is on the second page, below the first ten
        records.scrollToPosition(records.getAdapter().getItemCount() - 1);
        // Scrolling to the end reaches the footer, which asks for the next page; ten records plus
        // the footer make eleven, so more than eleven means the second page has arrived.
        waitUntil("the second page", () -> records.getAdapter().getItemCount() > 11);
        // Count minus one is the footer and count minus two the last record, the package's first
        // class.
        int last = records.getAdapter().getItemCount() - 2; // the footer follows
        records.scrollToPosition(last);
        idle();
        // The holder exists only once the scroll and idle have laid that position out.
        View row = records.findViewHolderForAdapterPosition(last).itemView;
        assertTrue(text(row, R.id.tv_record_name).contains("Unit 1 Hello, Friends"));

        row.findViewById(R.id.btn_record_book).performClick();
        idle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The chooser lists two materials, each with its own view button; position 1 is the video.
        assertEquals("选择资料 | 课件 Unit 1 Hello, Friends | 查看 | 课程视频 Unit 1 Hello, Friends | 查看 | ", dialogText());
        RecyclerView docs = chooser.findViewById(R.id.recycle_dialog);
        docs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_doc_detail).performClick();
        VideoPlayActivity video = next(main, VideoPlayActivity.class);
        MyJzvdStd player = video.findViewById(R.id.player);
        // The player gets the absolute video URL under the same server address the app talks to.
        assertEquals(server().address() + "/files/video/lesson-101.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals("课程视频 Unit 1 Hello, Friends", player.titleTextView.getText().toString());
        assertEquals(View.GONE, player.fullscreenButton.getVisibility());
        // Back on the player finishes the whole video screen.
        player.backButton.performClick();
        assertTrue(video.isFinishing());
    }

}
