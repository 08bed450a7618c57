/*
 * Fills the ten view fields of MyClassListAdapter.OtherViewHolder from a row view by resource id,
 * and clears them again in unbind. Each lookup is a ButterKnife required lookup, so a missing id
 * or a view of another class stops binding with an exception that names the field. unbind works
 * once: it drops its target reference first, so a second call finds null and throws.
 */
package com.talmedor.superkid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;
import com.talmedor.superkid.view.CircleImageView;

public class MyClassListAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  private MyClassListAdapter.OtherViewHolder target;

  @UiThread
  public MyClassListAdapter$OtherViewHolder_ViewBinding(MyClassListAdapter.OtherViewHolder target,
      View source) {
    this.target = target;

    // Lookups search under source, the holder's row view. The quoted field name is used only in
    // the error message when a lookup fails.
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    target.ivClassState = Utils.findRequiredViewAsType(source, R.id.iv_class_state, "field 'ivClassState'", ImageView.class);
    target.tvClassState = Utils.findRequiredViewAsType(source, R.id.tv_class_state, "field 'tvClassState'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.ivTeacherHeader = Utils.findRequiredViewAsType(source, R.id.iv_teacher_header, "field 'ivTeacherHeader'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.btnBook = Utils.findRequiredViewAsType(source, R.id.btn_book, "field 'btnBook'", TextView.class);
    // The preview control is bound as a LinearLayout, unlike the other buttons, so its layout
    // element must stay one.
    target.btnPreview = Utils.findRequiredViewAsType(source, R.id.btn_preview, "field 'btnPreview'", LinearLayout.class);
    target.btnStartClass = Utils.findRequiredViewAsType(source, R.id.btn_start_class, "field 'btnStartClass'", TextView.class);
    target.btnDropClass = Utils.findRequiredViewAsType(source, R.id.btn_drop_class, "field 'btnDropClass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassListAdapter.OtherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null releases the holder's references to the row's views after
    // unbinding.
    target.tvClassTime = null;
    target.ivClassState = null;
    target.tvClassState = null;
    target.tvClassName = null;
    target.ivTeacherHeader = null;
    target.tvTeacherName = null;
    target.btnBook = null;
    target.btnPreview = null;
    target.btnStartClass = null;
    target.btnDropClass = null;
  }
}
