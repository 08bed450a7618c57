/*
 * Displays a lesson report. initDate sends the "lesson_id" extra to the inherited presenter, and
 * the reply lands in onGetClassReport. That method keeps the bean and hands it to helpers for the
 * student details, the level text and explanation, five star ratings matched by English category
 * name, and the teacher's feedback. Empty feedback fields are hidden rather than shown blank.
 * Vocabulary and grammar accept either an old single string or a list of up to two named entries.
 * The shared title bar is hidden; a back button, a level-detail link and a star-detail link in the
 * layout are handled in onClick.
 */
package com.talmedor.superkid.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.CommonViewImpl;
import com.talmedor.superkid.bean.classreport.Analysis;
import com.talmedor.superkid.bean.classreport.ClassInfo;
import com.talmedor.superkid.bean.classreport.ClassReportBean;
import com.talmedor.superkid.bean.classreport.Grammar;
import com.talmedor.superkid.bean.classreport.LevelExplain;
import com.talmedor.superkid.bean.classreport.StudentInfo;
import com.talmedor.superkid.bean.classreport.Vocabularies;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.utils.StringUtils;
import com.talmedor.superkid.views.CircleImageView;
import com.talmedor.superkid.views.MyRatingBar;
import com.talmedor.superkid.views.TitleLayoutView;

import java.util.List;

/**
 * 课程报告 展示页面
 */
public class ClassReportActivity extends CommonViewImpl implements View.OnClickListener {
    /**
     * These are the category keys compared with Analysis.getEnglishName in setAssessInfo. The
     * comparison is case-sensitive, so "pronunciation" in lower case would match nothing.
     */
    private static final String PRONUNCIATION = "Pronunciation";//口语流利程度
    private static final String LISTENING = "Listening";//听力理解
    private static final String READING = "Reading";//阅读表达
    private static final String VOCABULARY = "Vocabulary";//词汇掌握
    private static final String GRAMMAR = "Grammar";//语法运用

    private TextView tvReportName;
    private TextView tvReportSex;
    private TextView tvReportGrade;
    private TextView tvReportSchool;
    private TextView tvReportParentCall;
    private TextView tvReportAuditionTime;
    private TextView tvReportTeacher;
    private TextView tvReportLevel;
    private TextView tvReportStudyPoint;
    private TextView tvReportTeacherChoice;
    private TextView tvReportWayStudy;

    /**
     * This is the layout's own back button, used because initTitle hides the shared title bar.
     */
    private ImageView btnReportBack;
    private LinearLayout btnReportLevelDetail;
    private TextView btnReportStarDetail;
    private CircleImageView ivReportTHeader;
    private TextView tvReportTName;
    private TextView tvReportLessonName;
    private TextView tvReportOverallComments;
    private TextView tvReportPronunciation;
    private TextView tvReportListening;
    private TextView  tvReportReading;
    private TextView tvReportVocabularies, tvReportVocabulariesOld;
    private TextView tvReportGrammar, tvReportGrammarOld;
    private TextView tvReportSuggest;

    /**
     * Despite its name, this bar is fed by the Pronunciation category in setAssessInfo.
     */
    private MyRatingBar rbReportParticipation;//口语流利程度
    private MyRatingBar rbReportListening;//听力理解
    private MyRatingBar rbReportRead;//阅读表达
    private MyRatingBar rbReportVocabulary;//词汇掌握
    private MyRatingBar rbReportGrammar;//语法运用
    /**
     * Kept from the last successful response so the star-detail click can pass its analysis list
     * on. It is null until then, and while it is null that click does nothing.
     */
    private ClassReportBean classReport;//报告数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_report;
    }

    @Override
    protected void initView() {
        btnReportBack = (ImageView) findViewById(R.id.btn_back);
        tvReportName = (TextView) findViewById(R.id.tv_report_name);
        tvReportSex = (TextView) findViewById(R.id.tv_report_sex);
        tvReportGrade = (TextView) findViewById(R.id.tv_report_grade);
        tvReportSchool = (TextView) findViewById(R.id.tv_report_school);//学校/课外班
        tvReportParentCall = (TextView) findViewById(R.id.tv_report_parent_call);//家长手机
        tvReportAuditionTime = (TextView) findViewById(R.id.tv_report_audition_time);
        tvReportTeacher = (TextView) findViewById(R.id.tv_report_teacher);
        btnReportLevelDetail = (LinearLayout) findViewById(R.id.btn_report_level_detail);
        tvReportLevel = (TextView) findViewById(R.id.tv_report_level);
        tvReportStudyPoint = (TextView) findViewById(R.id.tv_report_study_point);
        tvReportTeacherChoice = (TextView) findViewById(R.id.tv_report_teacher_choice);
        tvReportWayStudy = (TextView) findViewById(R.id.tv_report_way_study);

        btnReportStarDetail = (TextView) findViewById(R.id.btn_report_star_detail);
        rbReportParticipation = (MyRatingBar) findViewById(R.id.rb_report_participation);
        rbReportListening = (MyRatingBar) findViewById(R.id.rb_report_listening);
        rbReportRead = (MyRatingBar) findViewById(R.id.rb_report_read);
        rbReportVocabulary = (MyRatingBar) findViewById(R.id.rb_report_vocabulary);
        rbReportGrammar = (MyRatingBar) findViewById(R.id.rb_report_grammar);

        //老师信息
        ivReportTHeader = (CircleImageView) findViewById(R.id.iv_report_t_header);
        tvReportTName = (TextView) findViewById(R.id.tv_report_t_name);
        tvReportLessonName = (TextView) findViewById(R.id.tv_report_lesson_name);
        tvReportOverallComments = (TextView) findViewById(R.id.tv_report_overall_comments);
        tvReportPronunciation = (TextView) findViewById(R.id.tv_report_pronunciation);
        tvReportListening = (TextView) findViewById(R.id.tv_report_listening);
        tvReportReading = (TextView) findViewById(R.id.tv_report_reading);
        tvReportVocabularies = (TextView) findViewById(R.id.tv_report_vocabularies);
        // Second vocabulary row, filled from the second list entry; it is hidden whenever the old
        // single-string format is present.
        tvReportVocabulariesOld = (TextView) findViewById(R.id.tv_report_vocabularies_old);
        tvReportGrammar = (TextView) findViewById(R.id.tv_report_grammar);
        tvReportGrammarOld = (TextView) findViewById(R.id.tv_report_grammar_old);
        tvReportSuggest = (TextView) findViewById(R.id.tv_report_suggest);
        
        // All three clickable views share this activity as their listener and are told apart by id
        // in onClick.
        btnReportBack.setOnClickListener(this);
        btnReportLevelDetail.setOnClickListener(this);
        btnReportStarDetail.setOnClickListener(this);
    }


    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        // Hides the shared title bar entirely; going back is offered by btn_back in the layout
        // instead.
        titleLayoutView.setVisibility(View.GONE);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 0, and the request is still sent with that id.
            int lessonId = intent.getIntExtra("lesson_id", 0);
            presenter.getClassReport(this, lessonId);
        }
    }

    /**
     * 获取课程报告
     *
     * @param result
     * @param msg
     * @param classReport
     */
    @Override
    public void onGetClassReport(boolean result, String msg, ClassReportBean classReport) {
        // A failed call or a null bean leaves every view as laid out and shows no message, and
        // classReport keeps its earlier value.
        if (result && classReport != null) {
            this.classReport = classReport;
            //学生信息
            setStudentInfo(classReport.getStudentInfo());
            //等级
            setLevelInfo(classReport.getLevel(), classReport.getLevelExplain());
            //测评析图形
            setAssessInfo(classReport.getAnalysis());

            //教师评定
            if (classReport.getClassInfo() != null) {
                // The teacher name comes from the student info's tusername, so without student
                // info the name view gets an empty string.
                setTeacherFeedbackInfo(classReport.getClassInfo(), classReport.getStudentInfo() == null ? "" :
                        classReport.getStudentInfo().getTusername());
            }
        }
    }

    /**
     * 学生信息显示
     * @param studentInfo
     */
    private void setStudentInfo(StudentInfo studentInfo) {
        if (studentInfo != null) {
            tvReportName.setText(studentInfo.getSusername());
            tvReportSex.setText(studentInfo.getSex());
            tvReportGrade.setText(studentInfo.getGrade());
            tvReportSchool.setText(studentInfo.getSchool());
            tvReportParentCall.setText(studentInfo.getStuMobile());
            tvReportAuditionTime.setText(studentInfo.getStartTime());
            tvReportTeacher.setText(studentInfo.getTusername());
        }
    }

    /**
     * 水平测评分级
     * @param level
     * @param levelExplain
     */
    private void setLevelInfo(int level, LevelExplain levelExplain) {
        // StringUtils.getLevelString turns the integer level into display text. The three
        // explanation fields are filled only when an explanation object came back.
        String levelS = StringUtils.getLevelString(level);
        tvReportLevel.setText(levelS);
        if (levelExplain != null) {
            tvReportStudyPoint.setText(levelExplain.getFocus());
            tvReportTeacherChoice.setText(levelExplain.getChoice());
            tvReportWayStudy.setText(levelExplain.getMethod());
        }
    }

    /**
     * 设置评估图形
     * @param analysisList
     */
    private void setAssessInfo(List<Analysis> analysisList) {
        // Each entry is routed by its English name to one of five bars. Unknown names are ignored,
        // and if a name appears twice the later entry's star wins. Stars arrive as strings and are
        // parsed with Float.parseFloat, so "4" becomes 4.0f.
        if (analysisList != null && analysisList.size() > 0) {
            for (Analysis analysis : analysisList) {
                if (analysis.getEnglishName().equals(PRONUNCIATION)) {
                    rbReportParticipation.setRating(Float.parseFloat(analysis.getStar()));
                } else if (analysis.getEnglishName().equals(LISTENING)) {
                    rbReportListening.setRating(Float.parseFloat(analysis.getStar()));
                } else if (analysis.getEnglishName().equals(READING)) {
                    rbReportRead.setRating(Float.parseFloat(analysis.getStar()));
                } else if (analysis.getEnglishName().equals(VOCABULARY)) {
                    rbReportVocabulary.setRating(Float.parseFloat(analysis.getStar()));
                } else if (analysis.getEnglishName().equals(GRAMMAR)) {
                    rbReportGrammar.setRating(Float.parseFloat(analysis.getStar()));
                }
            }
        }
    }

    /**
     * 显示教师反馈信息
     * @param classInfo
     */
    private void setTeacherFeedbackInfo(ClassInfo classInfo,String tName) {
        // Avatar, name and course name are always set. The four comment texts go through
        // setContentOrHide, so an empty comment removes its row.
        GlideUtils.getInstance().loadImage(this, ivReportTHeader, classInfo.getTFace(), false);
        tvReportTName.setText(tName);
        tvReportLessonName.setText(classInfo.getCoursename());
        setContentOrHide(tvReportOverallComments,classInfo.getOverallComments());
        setContentOrHide(tvReportPronunciation,classInfo.getPronunciation());
        setContentOrHide(tvReportListening,classInfo.getListening());
        setContentOrHide(tvReportReading,classInfo.getReading());

        // The suggestion is set directly, so an empty suggestion leaves a visible blank view.
        tvReportSuggest.setText(classInfo.getCourseproposal());

        // The old single-string vocabulary takes priority: when present it fills the first view
        // and the second view is hidden. Otherwise the first two list entries are shown as
        // "name:content". For example, one entry named "Food" with content "apple" shows
        // "Food:apple" and hides the second view. An empty list hides both views, and entries
        // beyond the second are never shown.
        if (TextUtils.isEmpty(classInfo.getVocabulariesOld())) {
            if (classInfo.getVocabularies().size() > 0) {
                Vocabularies vocabularies = classInfo.getVocabularies().get(0);
                setContentOrHide(tvReportVocabularies, vocabularies.getName() + ":" + vocabularies.getContent());
                if (classInfo.getVocabularies().size() > 1) {
                    Vocabularies vocabularies1 = classInfo.getVocabularies().get(1);
                    setContentOrHide(tvReportVocabulariesOld, vocabularies1.getName() + ":" + vocabularies1.getContent());
                } else {
                    tvReportVocabulariesOld.setVisibility(View.GONE);
                }
            } else {
                tvReportVocabularies.setVisibility(View.GONE);
                tvReportVocabulariesOld.setVisibility(View.GONE);
            }
        } else {
            setContentOrHide(tvReportVocabularies,classInfo.getVocabulariesOld());
            tvReportVocabulariesOld.setVisibility(View.GONE);
        }
        //语法
        if (TextUtils.isEmpty(classInfo.getGrammarOld())) {
            if (classInfo.getGrammar().size() > 0) {
                Grammar grammar = classInfo.getGrammar().get(0);
                setContentOrHide(tvReportGrammar, grammar.getName() + ":" + grammar.getContent());
                if (classInfo.getGrammar().size() > 1) {
                    Grammar grammar1 = classInfo.getGrammar().get(1);
                    setContentOrHide(tvReportGrammarOld, grammar1.getName() + ":" + grammar1.getContent());
                } else {
                    tvReportGrammarOld.setVisibility(View.GONE);
                }
            } else {
                tvReportGrammar.setVisibility(View.GONE);
                tvReportGrammarOld.setVisibility(View.GONE);
            }
        } else {
            setContentOrHide(tvReportGrammar,classInfo.getGrammarOld());
            tvReportGrammarOld.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the view for null or empty content. Otherwise it sets VISIBLE explicitly, which undoes
     * a GONE left by an earlier call on the same view, and then shows the text.
     */
    private void  setContentOrHide(TextView textView,String content){
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_report_level_detail:
                // Opens the static course-system page; no data is passed to it.
                Intent intent = new Intent(this, ClassLevelDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_report_star_detail://测评雷达图详情
                // Opens only once a report has loaded and it holds at least one analysis entry.
                // The list goes out under "data_extra" through putParcelableArrayListExtra, which
                // needs getAnalysis to return an ArrayList of Parcelable items.
                if (classReport != null && classReport.getAnalysis().size() > 0) {
                    Intent intent2 = new Intent(this, AssessDetailActivity.class);
                    intent2.putParcelableArrayListExtra("data_extra",  classReport.getAnalysis());
                    startActivity(intent2);
                }
                break;
        }
    }

}
