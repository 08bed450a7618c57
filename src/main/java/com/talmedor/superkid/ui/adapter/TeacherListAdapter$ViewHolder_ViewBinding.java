/*
 * Binds the teacher row holder's four view fields by resource id and checked type, including a
 * CircleImageView for the avatar, and nulls them on unbind. A missing id or mismatched view class
 * throws while the holder is built, so the row layout and these fields must change together.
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

public class TeacherListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherListAdapter.ViewHolder target;

  @UiThread
  public TeacherListAdapter$ViewHolder_ViewBinding(TeacherListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivTeacherHeader = Utils.findRequiredViewAsType(source, R.id.iv_teacher_header, "field 'ivTeacherHeader'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.btnTeacherAttention = Utils.findRequiredViewAsType(source, R.id.btn_teacher_attention, "field 'btnTeacherAttention'", ImageView.class);
    target.btnTeacherOrder = Utils.findRequiredViewAsType(source, R.id.btn_teacher_order, "field 'btnTeacherOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call throw rather than repeat the
    // clearing.
    this.target = null;

    target.ivTeacherHeader = null;
    target.tvTeacherName = null;
    target.btnTeacherAttention = null;
    target.btnTeacherOrder = null;
  }
}
