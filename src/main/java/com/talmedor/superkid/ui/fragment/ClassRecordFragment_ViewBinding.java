/*
 * Connects ClassRecordFragment's annotated fields, including the plain status bar View, to views
 * in a layout. It also wires the login button to toLogin, passing along the clicked view. unbind
 * nulls every field, detaches the button listener and throws if the binding was already cleared.
 */
package com.talmedor.superkid.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;
import com.talmedor.superkid.view.TitleLayoutView;

public class ClassRecordFragment_ViewBinding implements Unbinder {
  private ClassRecordFragment target;

  /**
   * Kept so that unbind can remove the login button's listener.
   */
  private View view2131296578;

  @UiThread
  public ClassRecordFragment_ViewBinding(final ClassRecordFragment target, View source) {
    this.target = target;

    View view;
    target.tabRecord = Utils.findRequiredViewAsType(source, R.id.tab_record, "field 'tabRecord'", TabLayout.class);
    target.vpRecord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'vpRecord'", ViewPager.class);
    // status_bar is looked up with findRequiredView and no type check, since the field is a plain
    // View.
    target.stateBar = Utils.findRequiredView(source, R.id.status_bar, "field 'stateBar'");
    target.labelRecordData = Utils.findRequiredViewAsType(source, R.id.label_record_data, "field 'labelRecordData'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayoutView.class);
    target.labelUnlogin = Utils.findRequiredViewAsType(source, R.id.label_unlogin, "field 'labelUnlogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'toLogin'");
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed on to match toLogin's View parameter.
        target.toLogin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRecordFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRecord = null;
    target.vpRecord = null;
    target.stateBar = null;
    target.labelRecordData = null;
    target.titleLayout = null;
    target.labelUnlogin = null;

    // Removing the listener drops the anonymous listener's hold on the fragment through target.
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
  }
}
