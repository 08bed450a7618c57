/*
 * Fills RegPhoneActivity's view fields from a root view and wires taps on the delete icon to clear
 * and on Next to onNext. It keeps those two views so unbind can detach their listeners as well as
 * null the fields. Each lookup fails at once if the id is missing or the view has another type.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;

public class RegPhoneActivity_ViewBinding implements Unbinder {
  private RegPhoneActivity target;

  private View ivNameDelView;

  private View btnNextView;

  @UiThread
  public RegPhoneActivity_ViewBinding(RegPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegPhoneActivity_ViewBinding(RegPhoneActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_reg_title, "field 'tvTitle'", TextView.class);
    target.tvHintName = Utils.findRequiredViewAsType(source, R.id.tv_hint_name, "field 'tvHintName'", TextView.class);
    target.etRegName = Utils.findRequiredViewAsType(source, R.id.et_reg_name, "field 'etRegName'", EditText.class);
    View view;
    // The view is fetched untyped and cast afterwards because the raw view is also needed to
    // attach the click listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.iv_name_del, "field 'ivNameDel' and method 'clear'");
    target.ivNameDel = Utils.castView(view, R.id.iv_name_del, "field 'ivNameDel'", ImageView.class);
    ivNameDelView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.radioAgreement = Utils.findRequiredViewAsType(source, R.id.radio_agreement, "field 'radioAgreement'", CheckBox.class);
    target.btnAgreement = Utils.findRequiredViewAsType(source, R.id.btn_agreement, "field 'btnAgreement'", TextView.class);
    target.labelAgreement = Utils.findRequiredViewAsType(source, R.id.label_agreement, "field 'labelAgreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    // The separator line is kept as a plain View with no type check, since only its background
    // colour is changed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RegPhoneActivity target = this.target;
    // A second unbind throws instead of touching already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHintName = null;
    target.etRegName = null;
    target.ivNameDel = null;
    target.radioAgreement = null;
    target.btnAgreement = null;
    target.labelAgreement = null;
    target.btnNext = null;
    target.line = null;

    // The listeners capture the activity, so removing them releases those references along with
    // the stored views.
    ivNameDelView.setOnClickListener(null);
    ivNameDelView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
