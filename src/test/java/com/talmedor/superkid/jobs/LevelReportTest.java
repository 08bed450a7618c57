/*
 * Opens the major-course records page, taps the report button of record 50001, and checks that the
 * report screen lays out the server's data in order: student details, five skill ratings each with
 * its description, then the teacher's feedback and advice. The screen text is matched in pieces
 * with startsWith, containsString and endsWith, so the order of the sections is checked without
 * one long string.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.RecordSteps.*;
import static org.hamcrest.CoreMatchers.*;
import static org.junit.Assert.*;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.record.ClassReportActivity;
import com.talmedor.superkid.ui.fragment.ClassRecordListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the level test's "定级报告" shows the report from the server. */
@RunWith(RobolectricTestRunner.class)
public class LevelReportTest {

    @Test
    public void levelReportShowsTheStarsAndComments() {
        MainActivity main = startAppLoggedIn();
        ClassRecordListFragment page = openRecords(main, "主修课");
        // The row is picked by its record id, not by its place in the list.
        row(page, 50001).findViewById(R.id.btn_record_comment).performClick();

        ClassReportActivity report = next(main, ClassReportActivity.class);
        // The student label appears only after the report reply, so waiting for it keeps the reads
        // below from seeing an empty screen.
        waitForText(report, "学员姓名");
        String screen = screenText(report);
        assertThat(screen, startsWith("定级报告 | 学员信息 | "));
        assertThat(screen, containsString(" | 学员姓名：王小明 | 年级：三年级 | 授课老师：James Carter | 评定等级 | Level 2 | "));
        // each skill: its stars, with the detailed description below them
        assertThat(screen, containsString(" | 能力评估 | 发音 | 能正确读出大部分单词，短元音 a/e 容易混淆。 | "
                + "听力 | 能理解老师的简单提问并作出回应。 | 阅读 | 认识常见高频词，长句需要引导。 | "
                + "词汇 | 颜色、动物、食物类词汇掌握较好。 | 语法 | 一般现在时第三人称单数需要加强。 | "));
        // Ratings are read from the bars themselves with zero tolerance, so half stars such as 4.5
        // must come through exactly.
        assertEquals(4f, stars(report, R.id.rb_report_pronunciation), 0f);
        assertEquals(4.5f, stars(report, R.id.rb_report_listening), 0f);
        assertEquals(3.5f, stars(report, R.id.rb_report_read), 0f);
        assertEquals(4f, stars(report, R.id.rb_report_vocabulary), 0f);
        assertEquals(3f, stars(report, R.id.rb_report_grammar), 0f);
        // the teacher's comments and advice
        assertThat(screen, endsWith(" | 老师反馈 | James Carter | 孩子敢于开口，基础扎实，建议从 Level 2 开始学习。 | "
                + "发音清晰，个别元音需要纠正。 | 能听懂日常指令。 | 能读简单句子。 | 词汇量约500。 | 基础句型掌握。 | "
                + "课程建议 | 建议从 Level 2 Unit 1 开始学习，同时学习自然拼读。 | "));
    }
}
