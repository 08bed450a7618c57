/*
 * Shows a teacher's assessment of one class. initDate reads the ClassRecordBean passed under
 * "class_record" and fills the lesson, time, duration, level, teacher name and avatar from it
 * straight away. It then asks the inherited presenter for the assessment by record id. The answer
 * arrives in onGetAssess, which picks between an absence label and the assessment panel, then
 * fills four rated categories, their comment texts and an overall rating. Without the extra, no
 * request is made and the views keep their layout defaults.
 */
package com.talmedor.superkid.activity.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.CommonViewImpl;
import com.talmedor.superkid.bean.AssessBean;
import com.talmedor.superkid.bean.ClassRecordBean;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.utils.DialogFactory;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.views.CircleImageView;
import com.talmedor.superkid.views.MyRatingBar;
import com.talmedor.superkid.views.TitleLayoutView;

/**
 * 教师点评页面
 */

public class AssessOfTeacherActivity extends CommonViewImpl {
    private ClassRecordBean recordBean;
    private TextView tv_title, tv_tName, tv_time, tv_duration, tv_level,
                    tv_assessTotal, tv_pronunciation, tv_vocabulary, tv_sentence, tv_grammar;

    private MyRatingBar rb_pronunciation, rb_vocabulary, rb_sentence, rb_grammar, rb_total;

    private CircleImageView iv_header;

    private LinearLayout label_absence, label_assess;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assess_teacher;
    }

    @Override
    protected void initView() {
        tv_title = (TextView) findViewById(R.id.tv_assess_title);
        tv_tName = (TextView) findViewById(R.id.tv_assess_tname);
        tv_time = (TextView) findViewById(R.id.tv_assess_time);
        tv_duration = (TextView) findViewById(R.id.tv_assess_duration);
        tv_level = (TextView) findViewById(R.id.tv_assess_level);
        tv_assessTotal = (TextView) findViewById(R.id.tv_assess_totality);
        tv_pronunciation = (TextView) findViewById(R.id.tv_assess_pronunciation);
        tv_vocabulary = (TextView) findViewById(R.id.tv_assess_vocabulary);
        tv_sentence = (TextView) findViewById(R.id.tv_assess_sentence);
        tv_grammar = (TextView) findViewById(R.id.tv_assess_grammar);

        rb_pronunciation = (MyRatingBar) findViewById(R.id.rb_assess_pronunciation);
        rb_vocabulary = (MyRatingBar) findViewById(R.id.rb_assess_vocabulary);
        rb_sentence = (MyRatingBar) findViewById(R.id.rb_assess_sentence);
        rb_grammar = (MyRatingBar) findViewById(R.id.rb_assess_grammar);
        rb_total = (MyRatingBar) findViewById(R.id.rb_assess_total);

        iv_header = (CircleImageView) findViewById(R.id.iv_assess_header);

        label_absence = (LinearLayout) findViewById(R.id.label_assess_absence);
        label_assess = (LinearLayout) findViewById(R.id.label_assess);
    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.setHomeAsUp(this);
        titleLayoutView.setTitle("教师点评");
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Null when the launching intent carries no "class_record" extra; in that case the whole
        // block below is skipped.
        recordBean = (ClassRecordBean) getIntent().getSerializableExtra("class_record");
        if (recordBean != null) {
            presenter.getAssess(this, recordBean.getId());
            tv_title.setText(recordBean.getLessonName());
            // The pattern keeps two spaces between the date part and the time part.
            tv_time.setText("上课时间： " + DateFormatUtil.formatSecDate(recordBean.getStarttime(), "yyyy-MM-dd  HH:mm"));
            tv_tName.setText(recordBean.getTName());
            tv_duration.setText("课程时长： " + recordBean.getTimelength() + "分钟");
            tv_level.setText(recordBean.getThelevel());
            GlideUtils.getInstance().loadImage(this, iv_header, recordBean.getTImage(), false);
        }
    }

    @Override
    public void onGetAssess(boolean result, String msg, AssessBean assessBean) {
        if (result) {
            // Only a flag of exactly 1 shows the assessment panel; any other value shows the
            // absence label. The two labels are switched together, so one is visible and the other
            // is gone.
            if (assessBean.getShowOrNoshow() == 1) {
                label_absence.setVisibility(View.GONE);
                label_assess.setVisibility(View.VISIBLE);
            } else {
                label_absence.setVisibility(View.VISIBLE);
                label_assess.setVisibility(View.GONE);
            }
            // A missing T2s leaves every rating and text untouched, while the label switch above
            // still applies.
            AssessBean.T2s t2s = assessBean.getT2s();
            if (t2s != null) {
                rb_pronunciation.setRating(getRating(t2s.getPronunciationLevel()));
                rb_vocabulary.setRating(getRating(t2s.getVocabulariesLevel()));
                rb_sentence.setRating(getRating(t2s.getSentencesLevel()));
                // The grammar bar is driven by the coherence level, and the grammar text below by
                // the coherence comment.
                rb_grammar.setRating(getRating(t2s.getCoherenceLevel()));

                tv_assessTotal.setText(t2s.getOverallComments());
                tv_pronunciation.setText(t2s.getPronunciations());
                tv_vocabulary.setText(t2s.getVocabularies());
                tv_sentence.setText(t2s.getSentences());
                tv_grammar.setText(t2s.getCoherence());

                // Prefers totalLevel for the overall bar and falls back to overallCommentsLevel
                // when it is null or empty. For example, totalLevel "" with overallCommentsLevel
                // "4" gives a rating of 4.
                if (!TextUtils.isEmpty(t2s.getTotalLevel())) {
                    rb_total.setRating(getRating(t2s.getTotalLevel()));
                } else {
                    rb_total.setRating(getRating(t2s.getOverallCommentsLevel()));
                }
            }
        } else {
            DialogFactory.getInstance().showFailToastCenter(this, "获取评价失败");
        }
    }

    /**
     * Turns a level string into a bar rating. Null or empty gives 0, and numeric text such as
     * "3.5" gives 3.5f. Any other text makes Float.parseFloat throw NumberFormatException.
     */
    private float getRating(String s) {
        return !TextUtils.isEmpty(s) ? Float.parseFloat(s) : 0;
    }
}
