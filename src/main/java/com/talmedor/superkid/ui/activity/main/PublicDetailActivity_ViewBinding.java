/*
 * Looks up each view of PublicDetailActivity's layout by id and assigns it to the matching
 * annotated field, then clears those fields on unbind. The one-argument constructor uses the
 * window's decor view as the search root, so it must run after the layout has been set as content.
 * findRequiredViewAsType checks that the view exists and has the given type, and uses the field
 * description in its error message.
 */
package com.talmedor.superkid.ui.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;
import com.talmedor.superkid.view.CircleImageView;

public class PublicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so it also records whether the bindings were already released.
   */
  private PublicDetailActivity target;

  @UiThread
  public PublicDetailActivity_ViewBinding(PublicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicDetailActivity_ViewBinding(PublicDetailActivity target, View source) {
    this.target = target;

    target.ivPublicImg = Utils.findRequiredViewAsType(source, R.id.iv_public_img, "field 'ivPublicImg'", ImageView.class);
    target.tvPublicTitle = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'tvPublicTitle'", TextView.class);
    target.tvPublicLevel = Utils.findRequiredViewAsType(source, R.id.tv_public_level, "field 'tvPublicLevel'", TextView.class);
    target.tvPublicTime = Utils.findRequiredViewAsType(source, R.id.tv_public_time, "field 'tvPublicTime'", TextView.class);
    target.tvPublicInfo = Utils.findRequiredViewAsType(source, R.id.tv_public_info, "field 'tvPublicInfo'", TextView.class);
    target.btnPublicApply = Utils.findRequiredViewAsType(source, R.id.btn_public_apply, "field 'btnPublicApply'", TextView.class);
    target.ivTeacherHeader = Utils.findRequiredViewAsType(source, R.id.iv_teacher_header, "field 'ivTeacherHeader'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicDetailActivity target = this.target;
    // A second unbind fails fast instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds its views once unbound.
    target.ivPublicImg = null;
    target.tvPublicTitle = null;
    target.tvPublicLevel = null;
    target.tvPublicTime = null;
    target.tvPublicInfo = null;
    target.btnPublicApply = null;
    target.ivTeacherHeader = null;
    target.tvTeacherName = null;
  }
}
