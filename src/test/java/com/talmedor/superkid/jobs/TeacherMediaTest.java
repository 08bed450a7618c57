/*
 * Walks the booking path to a teacher's page: the booking tab, the first package's order button,
 * the teacher list and the first teacher's avatar. The page's media list is expected to hold four
 * items, the video first and then three photos. A photo opens a pager screen whose counter follows
 * the page, and the video opens a player given the server's video URL and the teacher's name as
 * title. The screen size is fixed by the class's qualifiers.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.order.TeacherDetailActivity;
import com.talmedor.superkid.ui.activity.order.TeacherListActivity;
import com.talmedor.superkid.ui.media.MyJzvdStd;
import com.talmedor.superkid.ui.media.PhotoActivity;
import com.talmedor.superkid.ui.media.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A teacher's photos and video, from the teacher's page on the booking path. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TeacherMediaTest {

    @Test
    public void photosPageThroughTheTeachersUrlsAndTheVideoPlays() {
        MainActivity main = startAppLoggedIn();
        main.findViewById(R.id.rl_tab1).performClick();
        idle();
        // Searched from the window's decor view, among visible views only.
        RecyclerView packages = (RecyclerView) findVisible(main.getWindow().getDecorView(), R.id.recycle_select_class);
        waitUntil("the packages", () -> packages.getChildCount() > 0);
        packages.getChildAt(0).findViewById(R.id.btn_order).performClick();
        TeacherListActivity teachers = next(main, TeacherListActivity.class);
        waitForText(teachers, "Emma Wilson");
        RecyclerView list = (RecyclerView) findVisible(teachers.getWindow().getDecorView(), R.id.recycle_teacher);
        list.getChildAt(0).findViewById(R.id.iv_teacher_header).performClick();
        TeacherDetailActivity teacher = next(teachers, TeacherDetailActivity.class);
        RecyclerView media = teacher.findViewById(R.id.recycle_teacher_photos);
        // Four items is one video plus three photos; more than two laid-out children makes child 2
        // exist before it is clicked.
        waitUntil("the photos and video", () -> media.getAdapter().getItemCount() == 4 && media.getChildCount() > 2);

        media.getChildAt(2).performClick(); // the second photo; the video comes first
        PhotoActivity photos = next(teacher, PhotoActivity.class);
        assertEquals("1/3 | ", screenText(photos));
        ViewPager pager = photos.findViewById(R.id.vp_photo);
        // Page index 2 is the third photo, so the counter reads 3/3.
        pager.setCurrentItem(2, false);
        idle();
        assertEquals("3/3 | ", screenText(photos));
        ImageView shown = pageImage(pager);
        // The photo loads asynchronously, so the test waits for its drawable.
        waitUntil("the photo loaded", () -> shown.getDrawable() != null);
        photos.findViewById(R.id.btn_back).performClick();
        assertTrue(photos.isFinishing());

        media.getChildAt(0).performClick();
        VideoPlayActivity video = next(teacher, VideoPlayActivity.class);
        MyJzvdStd player = video.findViewById(R.id.player);
        assertEquals(server().address() + "/files/video/teacher-1.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals("Emma Wilson", player.titleTextView.getText().toString());
    }
}
