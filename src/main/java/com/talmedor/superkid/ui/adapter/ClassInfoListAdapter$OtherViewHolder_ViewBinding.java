/*
 * Binds the eight views of one regular class-list row into the fields of
 * ClassInfoListAdapter.OtherViewHolder and clears them again on unbind. The holder's
 * ButterKnife.bind call creates one binding for each inflated row.
 */
package com.talmedor.superkid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;
import com.talmedor.superkid.view.CircleImageView;

public class ClassInfoListAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind clears it, so a second call is detected.
   */
  private ClassInfoListAdapter.OtherViewHolder target;

  @UiThread
  public ClassInfoListAdapter$OtherViewHolder_ViewBinding(ClassInfoListAdapter.OtherViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the row layout lacks the id or the view has
    // another type; btnPreview is cast to LinearLayout, so that id must name a LinearLayout or a
    // subclass of it.
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    target.ivTeacherHeader = Utils.findRequiredViewAsType(source, R.id.iv_teacher_header, "field 'ivTeacherHeader'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.btnBook = Utils.findRequiredViewAsType(source, R.id.btn_book, "field 'btnBook'", TextView.class);
    target.btnPreview = Utils.findRequiredViewAsType(source, R.id.btn_preview, "field 'btnPreview'", LinearLayout.class);
    target.btnStartClass = Utils.findRequiredViewAsType(source, R.id.btn_start_class, "field 'btnStartClass'", TextView.class);
    target.btnDropClass = Utils.findRequiredViewAsType(source, R.id.btn_drop_class, "field 'btnDropClass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassInfoListAdapter.OtherViewHolder target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views. No click listeners are
    // removed here, because the adapter set them, not this binding.
    target.tvClassName = null;
    target.tvClassTime = null;
    target.ivTeacherHeader = null;
    target.tvTeacherName = null;
    target.btnBook = null;
    target.btnPreview = null;
    target.btnStartClass = null;
    target.btnDropClass = null;
  }
}
