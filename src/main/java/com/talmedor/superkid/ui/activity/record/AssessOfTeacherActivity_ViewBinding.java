/*
 * Binds the ten view fields of AssessOfTeacherActivity to the views in its layout and clears them
 * again on unbind. Lookups run from the window's decor view unless another root is passed, and
 * unbind may be called only once.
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

public class AssessOfTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind.
   */
  private AssessOfTeacherActivity target;

  @UiThread
  public AssessOfTeacherActivity_ViewBinding(AssessOfTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessOfTeacherActivity_ViewBinding(AssessOfTeacherActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field from the
    // description string, so the layout must keep every id listed here.
    target.tvAssessTitle = Utils.findRequiredViewAsType(source, R.id.tv_assess_title, "field 'tvAssessTitle'", TextView.class);
    target.ivAssessHeader = Utils.findRequiredViewAsType(source, R.id.iv_assess_header, "field 'ivAssessHeader'", CircleImageView.class);
    target.tvAssessTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_assess_teacher_name, "field 'tvAssessTeacherName'", TextView.class);
    target.tvAssessTime = Utils.findRequiredViewAsType(source, R.id.tv_assess_time, "field 'tvAssessTime'", TextView.class);
    target.rbAssessTotal = Utils.findRequiredViewAsType(source, R.id.rb_assess_total, "field 'rbAssessTotal'", CustomRatingBar.class);
    target.tvAssessTotal = Utils.findRequiredViewAsType(source, R.id.tv_assess_total, "field 'tvAssessTotal'", TextView.class);
    target.rbAssessPronunciation = Utils.findRequiredViewAsType(source, R.id.rb_assess_pronunciation, "field 'rbAssessPronunciation'", CustomRatingBar.class);
    target.tvAssessPronunciation = Utils.findRequiredViewAsType(source, R.id.tv_assess_pronunciation, "field 'tvAssessPronunciation'", TextView.class);
    target.rbAssessGrammar = Utils.findRequiredViewAsType(source, R.id.rb_assess_grammar, "field 'rbAssessGrammar'", CustomRatingBar.class);
    target.tvAssessGrammar = Utils.findRequiredViewAsType(source, R.id.tv_assess_grammar, "field 'tvAssessGrammar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw IllegalStateException. Afterwards the
    // activity's view fields are all null, so any later use of them from the activity would throw
    // NullPointerException.
    AssessOfTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssessTitle = null;
    target.ivAssessHeader = null;
    target.tvAssessTeacherName = null;
    target.tvAssessTime = null;
    target.rbAssessTotal = null;
    target.tvAssessTotal = null;
    target.rbAssessPronunciation = null;
    target.tvAssessPronunciation = null;
    target.rbAssessGrammar = null;
    target.tvAssessGrammar = null;
  }
}
