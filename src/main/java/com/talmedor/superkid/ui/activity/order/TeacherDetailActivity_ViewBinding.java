/*
 * ButterKnife binding for TeacherDetailActivity. The constructors look up nine views by id under a
 * root view, by default the window's decor view, and assign them to the activity's fields. unbind
 * nulls those fields and its own target, so the views can be released and a second unbind call
 * throws.
 */
package com.talmedor.superkid.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;
import com.talmedor.superkid.view.CircleImageView;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
  private TeacherDetailActivity target;

  @UiThread
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    // The one-argument form is for an activity whose content view is already set, because it
    // searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the quoted
    // field. Binding therefore fails at once rather than leaving a field null.
    target.ivTeacherHeader = Utils.findRequiredViewAsType(source, R.id.iv_teacher_header, "field 'ivTeacherHeader'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherSex = Utils.findRequiredViewAsType(source, R.id.tv_teacher_sex, "field 'tvTeacherSex'", TextView.class);
    target.btnTeacherAttention = Utils.findRequiredViewAsType(source, R.id.btn_teacher_attention, "field 'btnTeacherAttention'", ImageView.class);
    target.tvTeacherSchool = Utils.findRequiredViewAsType(source, R.id.tv_teacher_school, "field 'tvTeacherSchool'", TextView.class);
    target.labelTeacherPhotos = Utils.findRequiredViewAsType(source, R.id.label_teacher_photos, "field 'labelTeacherPhotos'", LinearLayout.class);
    target.recycleTeacherPhotos = Utils.findRequiredViewAsType(source, R.id.recycle_teacher_photos, "field 'recycleTeacherPhotos'", RecyclerView.class);
    target.tvTeacherIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_teacher_introduce, "field 'tvTeacherIntroduce'", TextView.class);
    target.btnTeacherOrder = Utils.findRequiredViewAsType(source, R.id.btn_teacher_order, "field 'btnTeacherOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailActivity target = this.target;
    // After a first unbind, target is null, so a repeated call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields, such as late presenter callbacks,
    // would see null views.
    target.ivTeacherHeader = null;
    target.tvTeacherName = null;
    target.tvTeacherSex = null;
    target.btnTeacherAttention = null;
    target.tvTeacherSchool = null;
    target.labelTeacherPhotos = null;
    target.recycleTeacherPhotos = null;
    target.tvTeacherIntroduce = null;
    target.btnTeacherOrder = null;
  }
}
