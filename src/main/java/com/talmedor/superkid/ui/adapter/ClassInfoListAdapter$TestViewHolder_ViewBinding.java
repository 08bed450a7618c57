/*
 * Binds the six views of a type 7 class-list row into the fields of
 * ClassInfoListAdapter.TestViewHolder and clears them on unbind. Unlike the regular row, this row
 * has no book or preview button.
 */
package com.talmedor.superkid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;
import com.talmedor.superkid.view.CircleImageView;

public class ClassInfoListAdapter$TestViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null to detect a repeated call.
   */
  private ClassInfoListAdapter.TestViewHolder target;

  @UiThread
  public ClassInfoListAdapter$TestViewHolder_ViewBinding(ClassInfoListAdapter.TestViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the test row layout lacks the id or the view
    // has another type.
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    target.ivTeacherHeader = Utils.findRequiredViewAsType(source, R.id.iv_teacher_header, "field 'ivTeacherHeader'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.btnStartClass = Utils.findRequiredViewAsType(source, R.id.btn_start_class, "field 'btnStartClass'", TextView.class);
    target.btnDropClass = Utils.findRequiredViewAsType(source, R.id.btn_drop_class, "field 'btnDropClass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassInfoListAdapter.TestViewHolder target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only references are dropped; the adapter's click listeners stay on the views.
    target.tvClassName = null;
    target.tvClassTime = null;
    target.ivTeacherHeader = null;
    target.tvTeacherName = null;
    target.btnStartClass = null;
    target.btnDropClass = null;
  }
}
