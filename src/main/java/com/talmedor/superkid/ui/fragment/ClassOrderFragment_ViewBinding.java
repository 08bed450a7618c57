/*
 * Connects ClassOrderFragment's annotated fields to views found in a layout and wires its login
 * button to toLogin, then undoes both on unbind. The constructor fills each view field of target
 * from source and keeps the button so unbind can detach its listener; unbind nulls the fields,
 * drops the target and throws if called twice.
 */
package com.talmedor.superkid.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;
import com.talmedor.superkid.view.TitleLayoutView;

public class ClassOrderFragment_ViewBinding implements Unbinder {
  private ClassOrderFragment target;

  /**
   * Holds the login button from construction until unbind so its click listener can be removed.
   */
  private View view2131296578;

  @UiThread
  public ClassOrderFragment_ViewBinding(final ClassOrderFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the id in source; the string names the field in the error raised when a
    // required view is missing or has the wrong type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleLayoutView.class);
    target.recycleSelectClass = Utils.findRequiredViewAsType(source, R.id.recycle_select_class, "field 'recycleSelectClass'", RecyclerView.class);
    target.labelOrderNoData = Utils.findRequiredViewAsType(source, R.id.label_order_no_data, "field 'labelOrderNoData'", LinearLayout.class);
    target.labelNotLogin = Utils.findRequiredViewAsType(source, R.id.label_not_login, "field 'labelNotLogin'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'toLogin'");
    view2131296578 = view;
    // The debouncing listener ignores clicks that come too quickly after one it has just handled,
    // so a fast double tap opens LoginActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassOrderFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recycleSelectClass = null;
    target.labelOrderNoData = null;
    target.labelNotLogin = null;
    target.refreshLayout = null;

    view2131296578.setOnClickListener(null);
    view2131296578 = null;
  }
}
