/*
 * Wires RegSetPWDActivity's view fields to their layout IDs and clears them again. The
 * one-argument constructor searches the window's decor view, the two-argument one any given root;
 * each lookup fails with an exception naming the field if the ID is absent or of the wrong type.
 * unbind nulls every field and the stored target, so a second call throws.
 */
package com.talmedor.superkid.ui.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;

public class RegSetPWDActivity_ViewBinding implements Unbinder {
  private RegSetPWDActivity target;

  @UiThread
  public RegSetPWDActivity_ViewBinding(RegSetPWDActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegSetPWDActivity_ViewBinding(RegSetPWDActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pwd_title, "field 'tvTitle'", TextView.class);
    target.tvHintPwd = Utils.findRequiredViewAsType(source, R.id.tv_hint_pwd, "field 'tvHintPwd'", TextView.class);
    target.etRegPassword = Utils.findRequiredViewAsType(source, R.id.et_reg_password, "field 'etRegPassword'", EditText.class);
    target.ivPwdHide = Utils.findRequiredViewAsType(source, R.id.iv_pwd_hide, "field 'ivPwdHide'", ImageView.class);
    target.tvHintPwd2 = Utils.findRequiredViewAsType(source, R.id.tv_hint_pwd2, "field 'tvHintPwd2'", TextView.class);
    target.etRegPassword2 = Utils.findRequiredViewAsType(source, R.id.et_reg_password2, "field 'etRegPassword2'", EditText.class);
    target.ivPwdHide2 = Utils.findRequiredViewAsType(source, R.id.iv_pwd_hide2, "field 'ivPwdHide2'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", ImageView.class);
    // line1 and line2 are plain View fields, so these lookups check presence only and apply no
    // type cast.
    target.line1 = Utils.findRequiredView(source, R.id.view_pwd_line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.view_pwd_line2, "field 'line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RegSetPWDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat unbind hit the IllegalStateException
    // above instead of running again.
    this.target = null;

    target.tvTitle = null;
    target.tvHintPwd = null;
    target.etRegPassword = null;
    target.ivPwdHide = null;
    target.tvHintPwd2 = null;
    target.etRegPassword2 = null;
    target.ivPwdHide2 = null;
    target.linearLayout = null;
    target.btnNext = null;
    target.line1 = null;
    target.line2 = null;
  }
}
