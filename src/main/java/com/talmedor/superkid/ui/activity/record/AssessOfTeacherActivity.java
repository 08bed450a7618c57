/*
 * Shows, read-only, the teacher's assessment of a lesson: header details, three star ratings and
 * their written comments. initDate takes the ClassRecordBean from the intent extra "class_record"
 * and asks the presenter for the assessment with type argument 1. The answer arrives in
 * onGetAssess, which fills every view from the AssessTeacher it receives. Unlike
 * AssessCommitActivity, the header details here come from the fetched bean rather than from the
 * record.
 */
package com.talmedor.superkid.ui.activity.record;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.AssessBean;
import com.talmedor.superkid.bean.AssessTeacher;
import com.talmedor.superkid.bean.ClassRecordBean;
import com.talmedor.superkid.bean.ClassReportBean;
import com.talmedor.superkid.mvp.AssessContact;
import com.talmedor.superkid.mvp.presenter.AssessPresenterImpl;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.CircleImageView;
import com.talmedor.superkid.view.CustomRatingBar;
import com.talmedor.superkid.view.TitleLayoutView;

public class AssessOfTeacherActivity extends UIBarBaseActivity<AssessContact.AssessPresenter> implements AssessContact.AssessView {

    @BindView(R.id.tv_assess_title)
    TextView tvAssessTitle;
    @BindView(R.id.iv_assess_header)
    CircleImageView ivAssessHeader;
    @BindView(R.id.tv_assess_teacher_name)
    TextView tvAssessTeacherName;
    @BindView(R.id.tv_assess_time)
    TextView tvAssessTime;
    @BindView(R.id.rb_assess_total)
    CustomRatingBar rbAssessTotal;
    @BindView(R.id.tv_assess_total)
    TextView tvAssessTotal;
    @BindView(R.id.rb_assess_pronunciation)
    CustomRatingBar rbAssessPronunciation;
    @BindView(R.id.tv_assess_pronunciation)
    TextView tvAssessPronunciation;
    @BindView(R.id.rb_assess_grammar)
    CustomRatingBar rbAssessGrammar;
    @BindView(R.id.tv_assess_grammar)
    TextView tvAssessGrammar;

    /**
     * Used only for its record id in the request. If the extra is missing, no request is sent and
     * the screen keeps its empty layout.
     */
    private ClassRecordBean recordBean;


    /**
     * Nothing to wire, because this screen has no inputs.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle(TitleLayoutView titleBar) {
        titleBar.setHomeBack(this);
        titleBar.setTitle("教师点评", 0, 0);
    }

    @Override
    protected void initDate(Bundle bundle) {
        Intent intent = getIntent();
        recordBean = (ClassRecordBean) intent.getSerializableExtra("class_record");
        if (recordBean != null) {
            // The loading dialog is closed in onGetAssess on both success and failure.
            showLoadingDialog();
            presenter.getAssess(this, recordBean.getRecordId(), 1);
        }
    }

    /**
     * Required by AssessView; this screen never commits, so the callback is empty.
     */
    @Override
    public void onAssessCommit(boolean isSuccess, String msg) {

    }

    /**
     * Required by AssessView; no class report is loaded here.
     */
    @Override
    public void onGetClassReport(boolean isSuccess, String msg, ClassReportBean bean) {

    }

    /**
     * Fills the header and the three bars with their comments. The start time is shown as the
     * string the bean supplies, without date formatting.
     */
    @Override
    public void onGetAssess(boolean isSuccess, String msg, AssessBean bean) {
        dismissLoadingDialog();
        if (isSuccess) {
            AssessTeacher teacher = (AssessTeacher) bean;
            GlideUtils.getInstance().loadHeaderImage(this, ivAssessHeader, teacher.getTeacherHeader());
            tvAssessTitle.setText(teacher.getLessonName());
            tvAssessTeacherName.setText(teacher.getTeacherName());
            tvAssessTime.setText(teacher.getStartTime());

            rbAssessTotal.setRating(getRating(teacher.getOverallCommentsLevel()));
            rbAssessPronunciation.setRating(getRating(teacher.getPronunciationLevel()));
            rbAssessGrammar.setRating(getRating(teacher.getGrammarLevel()));
            // Each comment view is hidden when its text is empty, so no blank block is left under
            // its bar.
            setContent(tvAssessTotal, teacher.getOverallComments());
            setContent(tvAssessPronunciation, teacher.getPronunciations());
            setContent(tvAssessGrammar, teacher.getGrammar());
        } else {
            ToastUtils.init().showToastCenter(this, msg);
        }
    }

    /**
     * Hides the view for null or empty text and shows it otherwise. The explicit VISIBLE matters
     * when an earlier call on the same view had hidden it.
     */
    void setContent(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
        }
    }

    /**
     * Null or empty text gives 0 stars; otherwise it is parsed, so "5" gives 5.0. Non-numeric text
     * makes parseFloat throw NumberFormatException.
     */
    private float getRating(String arg) {
        if (!TextUtils.isEmpty(arg)) {
            return Float.parseFloat(arg);
        }
        return 0;
    }

    /**
     * Each instance gets its own presenter, with this activity as its view.
     */
    @Override
    public AssessContact.AssessPresenter initPresenter() {
        return new AssessPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assess_teacher;
    }
}
