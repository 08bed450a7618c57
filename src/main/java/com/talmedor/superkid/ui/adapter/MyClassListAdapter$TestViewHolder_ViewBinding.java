/*
 * Fills the eight view fields of MyClassListAdapter.TestViewHolder from a row view by id, and
 * clears them in unbind. It binds the same fields as the other holder's binding except the book
 * and preview buttons. A missing or mistyped view makes binding throw, and unbind can run only
 * once before it throws.
 */
package com.talmedor.superkid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;
import com.talmedor.superkid.view.CircleImageView;

public class MyClassListAdapter$TestViewHolder_ViewBinding implements Unbinder {
  private MyClassListAdapter.TestViewHolder target;

  @UiThread
  public MyClassListAdapter$TestViewHolder_ViewBinding(MyClassListAdapter.TestViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist under source with the listed class, or binding stops with an error naming
    // the field.
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    target.ivClassState = Utils.findRequiredViewAsType(source, R.id.iv_class_state, "field 'ivClassState'", ImageView.class);
    target.tvClassState = Utils.findRequiredViewAsType(source, R.id.tv_class_state, "field 'tvClassState'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.ivTeacherHeader = Utils.findRequiredViewAsType(source, R.id.iv_teacher_header, "field 'ivTeacherHeader'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.btnStartClass = Utils.findRequiredViewAsType(source, R.id.btn_start_class, "field 'btnStartClass'", TextView.class);
    target.btnDropClass = Utils.findRequiredViewAsType(source, R.id.btn_drop_class, "field 'btnDropClass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassListAdapter.TestViewHolder target = this.target;
    // target is cleared before the fields, so any later unbind call throws instead of nulling
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassTime = null;
    target.ivClassState = null;
    target.tvClassState = null;
    target.tvClassName = null;
    target.ivTeacherHeader = null;
    target.tvTeacherName = null;
    target.btnStartClass = null;
    target.btnDropClass = null;
  }
}
