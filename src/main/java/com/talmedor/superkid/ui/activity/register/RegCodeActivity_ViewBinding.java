/*
 * Fills RegCodeActivity's view fields by looking up each id under a root view and checking its
 * type. unbind nulls the same fields and may run only once.
 */
package com.talmedor.superkid.ui.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;

public class RegCodeActivity_ViewBinding implements Unbinder {
  private RegCodeActivity target;

  @UiThread
  public RegCodeActivity_ViewBinding(RegCodeActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegCodeActivity_ViewBinding(RegCodeActivity target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.labelTip = Utils.findRequiredViewAsType(source, R.id.label_tip, "field 'labelTip'", LinearLayout.class);
    target.tvHintCode = Utils.findRequiredViewAsType(source, R.id.tv_hint_code, "field 'tvHintCode'", TextView.class);
    target.etRegCode = Utils.findRequiredViewAsType(source, R.id.et_reg_code, "field 'etRegCode'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.radioAgreement = Utils.findRequiredViewAsType(source, R.id.radio_agreement, "field 'radioAgreement'", CheckBox.class);
    target.btnAgreement = Utils.findRequiredViewAsType(source, R.id.btn_agreement, "field 'btnAgreement'", TextView.class);
    target.labelAgreement = Utils.findRequiredViewAsType(source, R.id.label_agreement, "field 'labelAgreement'", LinearLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegCodeActivity target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so this binding no longer holds the activity even
    // though the fields are nulled afterwards.
    this.target = null;

    target.tvTip = null;
    target.labelTip = null;
    target.tvHintCode = null;
    target.etRegCode = null;
    target.btnSend = null;
    target.linearLayout = null;
    target.radioAgreement = null;
    target.btnAgreement = null;
    target.labelAgreement = null;
    target.btnNext = null;
  }
}
