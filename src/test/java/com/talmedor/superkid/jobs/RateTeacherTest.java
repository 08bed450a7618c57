/*
 * Tests rating the teacher of a past main-course class from the records tab. The first test taps
 * stars on four bars, writes a comment, submits it, and reopens the same row to find the stored
 * rating shown read-only. The second test submits with no stars and stays on the form.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.RecordSteps.*;
import static org.hamcrest.CoreMatchers.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.record.AssessCommitActivity;
import com.talmedor.superkid.ui.fragment.ClassRecordListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: rating the teacher of a past class, and reading the rating again. */
@RunWith(RobolectricTestRunner.class)
public class RateTeacherTest {

    @Test
    public void ratingIsSentStoredAndShownReadOnly() {
        MainActivity main = startAppLoggedIn();
        ClassRecordListFragment page = openRecords(main, "主修课");
        // Class 50012 has not yet been rated by the student, so its button opens the rating form.
        row(page, 50012).findViewById(R.id.btn_comment_teacher).performClick();
        AssessCommitActivity rate = next(main, AssessCommitActivity.class);
        assertThat(screenText(rate), startsWith("评价老师 | Unit 10 My Home | Sophie Martin | "));

        // tapStar clicks child n-1, so 5 is the last star. Each bar's caption follows its stars: 5
        // gives 非常满意, 4 满意, 3 一般, 2 不满意.
        tapStar(rate, R.id.rb_assess_total, 5);
        tapStar(rate, R.id.rb_assess_ability, 4);
        tapStar(rate, R.id.rb_assess_content, 3);
        tapStar(rate, R.id.rb_assess_net, 2);
        ((EditText) rate.findViewById(R.id.et_assess_content)).setText("老师讲得很生动");
        assertThat(screenText(rate), endsWith(" | 总体评价 | 非常满意，再接再厉~ | 教学能力 | 满意，期待更好 | "
                + "教学内容 | 一般，还需改善 | 网络状况 | 不满意，有待提高 | 老师讲得很生动 | 提交评价 | "));
        rate.findViewById(R.id.btn_assess_commit).performClick();
        waitForToast("评价成功");
        // The form finishes only after the server accepts the rating.
        assertTrue(rate.isFinishing());

        // Handing the result back makes the list show 查看评价 for the rated class in place of 评价老师.
        returnResult(rate, main);
        assertThat(text(row(page, 50012)), endsWith(" | 课程回放 | 查看评价 | "));
        row(page, 50012).findViewById(R.id.btn_comment_teacher).performClick();
        AssessCommitActivity rated = next(main, AssessCommitActivity.class);
        waitForText(rated, "老师讲得很生动");
        assertThat(screenText(rated), startsWith("我的评价 | Unit 10 My Home | "));
        assertThat(screenText(rated), endsWith(" | 老师讲得很生动 | "));
        assertEquals(5f, stars(rated, R.id.rb_assess_total), 0f);
        assertEquals(4f, stars(rated, R.id.rb_assess_ability), 0f);
        assertEquals(3f, stars(rated, R.id.rb_assess_content), 0f);
        assertEquals(2f, stars(rated, R.id.rb_assess_net), 0f);
        // Tapping a star on the read-only form leaves the stored rating of 2 unchanged.
        tapStar(rated, R.id.rb_assess_net, 5);
        assertEquals(2f, stars(rated, R.id.rb_assess_net), 0f);
    }

    @Test
    public void ratingWithoutStarsIsRefusedAndTheFormStays() {
        MainActivity main = startAppLoggedIn();
        ClassRecordListFragment page = openRecords(main, "主修课");
        row(page, 50011).findViewById(R.id.btn_comment_teacher).performClick();
        AssessCommitActivity rate = next(main, AssessCommitActivity.class);

        // With no star tapped, the server's message comes back as the toast and the form keeps its
        // state.
        rate.findViewById(R.id.btn_assess_commit).performClick();
        waitForToast("评分须为1-5星");
        assertFalse(rate.isFinishing());
        assertThat(screenText(rate), endsWith(" | 提交评价 | "));
    }
}
