/*
 * Binds each view field of AssessCommitActivity to its view in the layout, and later clears those
 * fields again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. unbind may be called only once; after it the activity
 * holds none of the bound views.
 */
package com.talmedor.superkid.ui.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;
import com.talmedor.superkid.view.CircleImageView;
import com.talmedor.superkid.view.CustomRatingBar;

public class AssessCommitActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null once unbind has run.
   */
  private AssessCommitActivity target;

  @UiThread
  public AssessCommitActivity_ViewBinding(AssessCommitActivity target) {
    // The decor view is the window's top view, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessCommitActivity_ViewBinding(AssessCommitActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type. A missing
    // view makes ButterKnife throw an error naming the field from the description string, so
    // layout ids and field types must stay in step with the @BindView declarations.
    target.tvAssessTitle = Utils.findRequiredViewAsType(source, R.id.tv_assess_title, "field 'tvAssessTitle'", TextView.class);
    target.ivAssessHeader = Utils.findRequiredViewAsType(source, R.id.iv_assess_header, "field 'ivAssessHeader'", CircleImageView.class);
    target.tvAssessTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_assess_teacher_name, "field 'tvAssessTeacherName'", TextView.class);
    target.tvAssessTime = Utils.findRequiredViewAsType(source, R.id.tv_assess_time, "field 'tvAssessTime'", TextView.class);
    target.rbAssessTotal = Utils.findRequiredViewAsType(source, R.id.rb_assess_total, "field 'rbAssessTotal'", CustomRatingBar.class);
    target.rbAssessAbility = Utils.findRequiredViewAsType(source, R.id.rb_assess_ability, "field 'rbAssessAbility'", CustomRatingBar.class);
    target.rbAssessContent = Utils.findRequiredViewAsType(source, R.id.rb_assess_content, "field 'rbAssessContent'", CustomRatingBar.class);
    target.rbAssessNet = Utils.findRequiredViewAsType(source, R.id.rb_assess_net, "field 'rbAssessNet'", CustomRatingBar.class);
    target.etAssessContent = Utils.findRequiredViewAsType(source, R.id.et_assess_content, "field 'etAssessContent'", EditText.class);
    target.tvAssessContent = Utils.findRequiredViewAsType(source, R.id.tv_assess_content, "field 'tvAssessContent'", TextView.class);
    target.btnAssessCommit = Utils.findRequiredViewAsType(source, R.id.btn_assess_commit, "field 'btnAssessCommit'", TextView.class);
    target.tvAssessTotalTip = Utils.findRequiredViewAsType(source, R.id.tv_assess_total_tip, "field 'tvAssessTotalTip'", TextView.class);
    target.tvAssessAbilityTip = Utils.findRequiredViewAsType(source, R.id.tv_assess_ability_tip, "field 'tvAssessAbilityTip'", TextView.class);
    target.tvAssessContentTip = Utils.findRequiredViewAsType(source, R.id.tv_assess_content_tip, "field 'tvAssessContentTip'", TextView.class);
    target.tvAssessNetTip = Utils.findRequiredViewAsType(source, R.id.tv_assess_net_tip, "field 'tvAssessNetTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored target also marks whether bindings are live. It is cleared first, so a second
    // call throws IllegalStateException instead of clearing twice. @CallSuper means an overriding
    // subclass must still call this.
    AssessCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views; any later use of them
    // from the activity would throw NullPointerException.
    target.tvAssessTitle = null;
    target.ivAssessHeader = null;
    target.tvAssessTeacherName = null;
    target.tvAssessTime = null;
    target.rbAssessTotal = null;
    target.rbAssessAbility = null;
    target.rbAssessContent = null;
    target.rbAssessNet = null;
    target.etAssessContent = null;
    target.tvAssessContent = null;
    target.btnAssessCommit = null;
    target.tvAssessTotalTip = null;
    target.tvAssessAbilityTip = null;
    target.tvAssessContentTip = null;
    target.tvAssessNetTip = null;
  }
}
