/*
 * Connects each @BindView field of ClassReportActivity to its view and clears those fields again.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one searches the given root. Each field is looked up by its id with
 * Utils.findRequiredViewAsType, which requires the view and casts it to the field's type, so a
 * missing id or a wrong view type fails when binding rather than at first use. unbind sets the
 * stored target and every field to null, and a second call throws IllegalStateException.
 */
package com.talmedor.superkid.ui.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;
import com.talmedor.superkid.view.CircleImageView;
import com.talmedor.superkid.view.CustomRatingBar;

public class ClassReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  private ClassReportActivity target;

  @UiThread
  public ClassReportActivity_ViewBinding(ClassReportActivity target) {
    // The decor view is the window's root, so it holds the content view; binding must happen after
    // the layout is set, or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassReportActivity_ViewBinding(ClassReportActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error message when a lookup fails; each id here
    // matches the id in that field's @BindView.
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tv_report_name, "field 'tvReportName'", TextView.class);
    target.tvReportGrade = Utils.findRequiredViewAsType(source, R.id.tv_report_grade, "field 'tvReportGrade'", TextView.class);
    target.tvReportTeacher = Utils.findRequiredViewAsType(source, R.id.tv_report_teacher, "field 'tvReportTeacher'", TextView.class);
    target.tvReportLevel = Utils.findRequiredViewAsType(source, R.id.tv_report_level, "field 'tvReportLevel'", TextView.class);
    target.tvReportStudyPoint = Utils.findRequiredViewAsType(source, R.id.tv_report_study_point, "field 'tvReportStudyPoint'", TextView.class);
    target.tvReportTeacherChoice = Utils.findRequiredViewAsType(source, R.id.tv_report_teacher_choice, "field 'tvReportTeacherChoice'", TextView.class);
    target.tvReportWayStudy = Utils.findRequiredViewAsType(source, R.id.tv_report_way_study, "field 'tvReportWayStudy'", TextView.class);
    // The rating bars are cast to CustomRatingBar, so the layout must use that view type for these
    // ids.
    target.rbReportPronunciation = Utils.findRequiredViewAsType(source, R.id.rb_report_pronunciation, "field 'rbReportPronunciation'", CustomRatingBar.class);
    target.rbReportListening = Utils.findRequiredViewAsType(source, R.id.rb_report_listening, "field 'rbReportListening'", CustomRatingBar.class);
    target.rbReportRead = Utils.findRequiredViewAsType(source, R.id.rb_report_read, "field 'rbReportRead'", CustomRatingBar.class);
    target.rbReportVocabulary = Utils.findRequiredViewAsType(source, R.id.rb_report_vocabulary, "field 'rbReportVocabulary'", CustomRatingBar.class);
    target.rbReportGrammar = Utils.findRequiredViewAsType(source, R.id.rb_report_grammar, "field 'rbReportGrammar'", CustomRatingBar.class);
    target.tvReportPronunciationInfo = Utils.findRequiredViewAsType(source, R.id.tv_report_pronunciation_info, "field 'tvReportPronunciationInfo'", TextView.class);
    target.tvReportListeningInfo = Utils.findRequiredViewAsType(source, R.id.tv_report_listening_info, "field 'tvReportListeningInfo'", TextView.class);
    target.tvReportReadInfo = Utils.findRequiredViewAsType(source, R.id.tv_report_read_info, "field 'tvReportReadInfo'", TextView.class);
    target.tvReportVocabularyInfo = Utils.findRequiredViewAsType(source, R.id.tv_report_vocabulary_info, "field 'tvReportVocabularyInfo'", TextView.class);
    target.tvReportGrammarInfo = Utils.findRequiredViewAsType(source, R.id.tv_report_grammar_info, "field 'tvReportGrammarInfo'", TextView.class);
    // The teacher picture must be a CircleImageView in the layout.
    target.ivReportTeacherHeader = Utils.findRequiredViewAsType(source, R.id.iv_report_teacher_header, "field 'ivReportTeacherHeader'", CircleImageView.class);
    target.tvReportTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_report_teacher_name, "field 'tvReportTeacherName'", TextView.class);
    target.tvReportTotal = Utils.findRequiredViewAsType(source, R.id.tv_report_total, "field 'tvReportTotal'", TextView.class);
    target.tvReportPronunciation = Utils.findRequiredViewAsType(source, R.id.tv_report_pronunciation, "field 'tvReportPronunciation'", TextView.class);
    target.tvReportListening = Utils.findRequiredViewAsType(source, R.id.tv_report_listening, "field 'tvReportListening'", TextView.class);
    target.tvReportRead = Utils.findRequiredViewAsType(source, R.id.tv_report_read, "field 'tvReportRead'", TextView.class);
    target.tvReportVocabulary = Utils.findRequiredViewAsType(source, R.id.tv_report_vocabulary, "field 'tvReportVocabulary'", TextView.class);
    target.tvReportGrammar = Utils.findRequiredViewAsType(source, R.id.tv_report_grammar, "field 'tvReportGrammar'", TextView.class);
    target.tvReportAdvice = Utils.findRequiredViewAsType(source, R.id.tv_report_advice, "field 'tvReportAdvice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are, so the check
    // below catches any second call.
    ClassReportActivity target = this.target;
    // For example, calling unbind twice on one binding throws here on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null until a new binding is made.
    target.tvReportTime = null;
    target.tvReportName = null;
    target.tvReportGrade = null;
    target.tvReportTeacher = null;
    target.tvReportLevel = null;
    target.tvReportStudyPoint = null;
    target.tvReportTeacherChoice = null;
    target.tvReportWayStudy = null;
    target.rbReportPronunciation = null;
    target.rbReportListening = null;
    target.rbReportRead = null;
    target.rbReportVocabulary = null;
    target.rbReportGrammar = null;
    target.tvReportPronunciationInfo = null;
    target.tvReportListeningInfo = null;
    target.tvReportReadInfo = null;
    target.tvReportVocabularyInfo = null;
    target.tvReportGrammarInfo = null;
    target.ivReportTeacherHeader = null;
    target.tvReportTeacherName = null;
    target.tvReportTotal = null;
    target.tvReportPronunciation = null;
    target.tvReportListening = null;
    target.tvReportRead = null;
    target.tvReportVocabulary = null;
    target.tvReportGrammar = null;
    target.tvReportAdvice = null;
  }
}
