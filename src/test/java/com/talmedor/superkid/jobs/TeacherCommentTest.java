/*
 * Opens the teacher's evaluation for past class 50010 from the records tab's "主修课" list and
 * compares the screen with the server's data: course, teacher, three texts and three star ratings.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.RecordSteps.*;
import static org.hamcrest.CoreMatchers.*;
import static org.junit.Assert.*;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.record.AssessOfTeacherActivity;
import com.talmedor.superkid.ui.fragment.ClassRecordListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: a past class's "老师点评" shows the teacher's evaluation from the server. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCommentTest {

    @Test
    public void teachersCommentShowsTheServersStarsAndTexts() {
        MainActivity main = startAppLoggedIn();
        ClassRecordListFragment page = openRecords(main, "主修课");
        row(page, 50010).findViewById(R.id.btn_record_comment).performClick();

        AssessOfTeacherActivity comment = next(main, AssessOfTeacherActivity.class);
        // The screen fills in after the server replies, so the test waits for part of the overall
        // comment before reading it.
        waitForText(comment, "Tommy was active");
        assertThat(screenText(comment), startsWith("教师点评 | Unit 8 Weather | Emma Wilson | "));
        assertThat(screenText(comment), endsWith(" | 总体表现 | Tommy was active and answered every question. Great job! | "
                + "发音 | Clear pronunciation; keep practising the th sound. | "
                + "语法 | Needs practice with third-person -s. | "));
        // A delta of 0 makes each rating match exactly, half stars included.
        assertEquals(4.5f, stars(comment, R.id.rb_assess_total), 0f);
        assertEquals(4f, stars(comment, R.id.rb_assess_pronunciation), 0f);
        assertEquals(3.5f, stars(comment, R.id.rb_assess_grammar), 0f);
    }
}
