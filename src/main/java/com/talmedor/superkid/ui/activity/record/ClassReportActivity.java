/*
 * Loads and shows the class report for one lesson record. On start it reads the record passed in
 * the launching Intent, shows a loading dialog and asks the presenter for the report by that
 * record's id. The presenter answers through onGetClassReport, which closes the dialog and then
 * either shows the failure message as a toast or fills four groups of views from the same
 * ClassReportBean: student details, lesson content, per-skill star ratings with notes, and teacher
 * feedback. The @BindView fields are filled by the companion binding class from the layout named
 * in getLayoutId.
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

public class ClassReportActivity extends UIBarBaseActivity<AssessContact.AssessPresenter>
        implements AssessContact.AssessView {

    /**
     * Student details group, filled by setStudentInfo.
     */
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.tv_report_name)
    TextView tvReportName;
    @BindView(R.id.tv_report_grade)
    TextView tvReportGrade;
    @BindView(R.id.tv_report_teacher)
    TextView tvReportTeacher;
    @BindView(R.id.tv_report_level)
    TextView tvReportLevel;
    @BindView(R.id.tv_report_study_point)
    TextView tvReportStudyPoint;
    @BindView(R.id.tv_report_teacher_choice)
    TextView tvReportTeacherChoice;
    @BindView(R.id.tv_report_way_study)
    TextView tvReportWayStudy;

    /**
     * One rating bar per skill, set by setAssessInfo; the matching *_info text views below hold
     * each skill's note.
     */
    @BindView(R.id.rb_report_pronunciation)
    CustomRatingBar rbReportPronunciation;
    @BindView(R.id.rb_report_listening)
    CustomRatingBar rbReportListening;
    @BindView(R.id.rb_report_read)
    CustomRatingBar rbReportRead;
    @BindView(R.id.rb_report_vocabulary)
    CustomRatingBar rbReportVocabulary;
    @BindView(R.id.rb_report_grammar)
    CustomRatingBar rbReportGrammar;
    @BindView(R.id.tv_report_pronunciation_info)
    TextView tvReportPronunciationInfo;
    @BindView(R.id.tv_report_listening_info)
    TextView tvReportListeningInfo;
    @BindView(R.id.tv_report_read_info)
    TextView tvReportReadInfo;
    @BindView(R.id.tv_report_vocabulary_info)
    TextView tvReportVocabularyInfo;
    @BindView(R.id.tv_report_grammar_info)
    TextView tvReportGrammarInfo;
    /**
     * Teacher feedback group, filled by setTeacherFeedbackInfo; apart from the teacher name and
     * tvReportAdvice, each text view here is hidden when its text is empty.
     */
    @BindView(R.id.iv_report_teacher_header)
    CircleImageView ivReportTeacherHeader;
    @BindView(R.id.tv_report_teacher_name)
    TextView tvReportTeacherName;
    @BindView(R.id.tv_report_total)
    TextView tvReportTotal;
    @BindView(R.id.tv_report_pronunciation)
    TextView tvReportPronunciation;
    @BindView(R.id.tv_report_listening)
    TextView tvReportListening;
    @BindView(R.id.tv_report_read)
    TextView tvReportRead;
    @BindView(R.id.tv_report_vocabulary)
    TextView tvReportVocabulary;
    @BindView(R.id.tv_report_grammar)
    TextView tvReportGrammar;
    @BindView(R.id.tv_report_advice)
    TextView tvReportAdvice;

    /**
     * Last report received with a true result and a non-null bean; null until then.
     */
    private ClassReportBean classReport;
    /**
     * Record taken from the extra class_record; only its record id is used, to request the report.
     */
    private ClassRecordBean classRecordBean;

    /**
     * Nothing to prepare here, because every view is filled only once the report arrives.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle(TitleLayoutView titleLayout) {
        titleLayout.setHomeBack(this);
        titleLayout.setTitle("定级报告", 0, 0);
    }

    @Override
    protected int getLayoutId() {
        // Every id bound by the @BindView fields must exist in this layout, because the binding
        // class requires each one.
        return R.layout.activity_assess_report;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // The cast assumes the launcher stored a ClassRecordBean under the key class_record.
            classRecordBean = (ClassRecordBean)intent.getSerializableExtra("class_record");
            // The dialog stays up until onGetClassReport dismisses it, which happens on both
            // success and failure.
            showLoadingDialog();
            presenter.getClassReport(this, classRecordBean.getRecordId());
        }
    }

    /**
     * The presenter gets this activity as its view, so its results arrive in the AssessView
     * methods below.
     */
    @Override
    public AssessContact.AssessPresenter initPresenter() {
        return new AssessPresenterImpl(this);
    }

    /**
     * No-op: this screen only calls getClassReport, so commit and assess results are ignored.
     */
    @Override
    public void onAssessCommit(boolean result, String msg) {

    }

    @Override
    public void onGetAssess(boolean result, String msg, AssessBean assess) {

    }

    @Override
    public void onGetClassReport(boolean result, String msg, ClassReportBean classReportBean) {
        // Dismissed first so the dialog closes in every branch; with result true but a null bean,
        // the dialog closes and nothing else changes, with no toast.
        dismissLoadingDialog();
        if (result) {
            if (classReportBean != null) {
                classReport = classReportBean;

                // Each setter reads the same bean and writes to a separate set of views, so their
                // order does not change what is shown.
                setStudentInfo(classReport);
                setPresentation(classReport);
                setAssessInfo(classReport);
                setTeacherFeedbackInfo(classReport);
            }
        } else {
            // On failure the views keep whatever the layout gave them, and only the message is
            // shown.
            ToastUtils.init().showToastCenter(this, msg);
        }
    }

    private void setStudentInfo(ClassReportBean classReport) {
        if (classReport != null) {
            tvReportTime.setText(classReport.getStartTime());
            // Java string concatenation turns a null value into the text null after the label.
            tvReportName.setText("学员姓名：" + classReport.getStuName());
            tvReportGrade.setText("年级：" + classReport.getGrade());
            tvReportTeacher.setText("授课老师：" + classReport.getTeacherName());
            // The level is shown as it comes, with no label.
            tvReportLevel.setText(classReport.getLevel());
        }
    }

    private void setPresentation(ClassReportBean classReport) {
        if (classReport != null) {
            // Focus, choice and method texts are set without labels; a null value leaves the view
            // empty.
            tvReportStudyPoint.setText(classReport.getFocus());
            tvReportTeacherChoice.setText(classReport.getChoice());
            tvReportWayStudy.setText(classReport.getMethod());
        }
    }

    /**
     * Each star value arrives as a string and is parsed to a float for its rating bar, for example
     * "3.5" gives 3.5 stars. The skill's detailed description (t_*_message) goes into the info line
     * under each bar.
     */
    private void setAssessInfo(ClassReportBean classReport) {
        if (classReport != null) {
            // For example, an empty pronunciation star gives 0 stars, and "4" gives 4.0.
            rbReportPronunciation.setRating(getRating(classReport.getPronunciationStar()));
            rbReportListening.setRating(getRating(classReport.getListeningStar()));
            rbReportRead.setRating(getRating(classReport.getReadingStar()));
            rbReportVocabulary.setRating(getRating(classReport.getVocabularyStar()));
            rbReportGrammar.setRating(getRating(classReport.getGrammarStar()));

            tvReportPronunciationInfo.setText(classReport.getPronunciationMsg());
            tvReportListeningInfo.setText(classReport.getListeningMsg());
            tvReportReadInfo.setText(classReport.getReadingMsg());
            tvReportVocabularyInfo.setText(classReport.getVocabularyMsg());
            tvReportGrammarInfo.setText(classReport.getGrammarMsg());
        }
    }

    // A null or empty star value gives zero stars.
    private float getRating(String star) {
        return TextUtils.isEmpty(star) ? 0f : Float.parseFloat(star);
    }

    private void setTeacherFeedbackInfo(ClassReportBean classReport) {
        // Called only from onGetClassReport with a non-null report, so the bean is read without a
        // null check.
        GlideUtils.getInstance().loadImage(this, ivReportTeacherHeader, classReport.getTeacherHeader(), true);
        tvReportTeacherName.setText(classReport.getTeacherName());

        // The skills' comments (t_*); a null or empty text hides its line instead of showing it
        // blank. The advice line is always set, even when its text is empty.
        setContentOrHide(tvReportTotal, classReport.getOverall());
        setContentOrHide(tvReportPronunciation, classReport.getPronunciation());
        setContentOrHide(tvReportListening, classReport.getListening());
        setContentOrHide(tvReportRead, classReport.getReading());
        setContentOrHide(tvReportVocabulary, classReport.getVocabulary());
        setContentOrHide(tvReportGrammar, classReport.getGrammar());
        tvReportAdvice.setText(classReport.getCourseProposal());
    }

    // Hides the view when there is no content, otherwise shows it with the content.
    private void setContentOrHide(TextView textView, String content) {
        // TextUtils.isEmpty is true only for null or a length of zero, so a text of just spaces
        // still counts as content and stays visible.
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            // Set to VISIBLE explicitly so that a view hidden by an earlier call shows again when
            // a later report has text for it.
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
        }
    }

}
