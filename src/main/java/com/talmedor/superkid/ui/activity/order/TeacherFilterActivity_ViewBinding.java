/*
 * Connects the filter screen's view fields to the views in its layout. Each field is looked up by
 * id in a root view and checked against the field's type. unbind drops them all again.
 */
package com.talmedor.superkid.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TeacherFilterActivity_ViewBinding implements Unbinder {
  private TeacherFilterActivity target;

  @UiThread
  public TeacherFilterActivity_ViewBinding(TeacherFilterActivity target) {
    // With no root view given, lookups run against the activity window's decor view, so the
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherFilterActivity_ViewBinding(TeacherFilterActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type; the
    // quoted name shows up in that message.
    target.flowSex = Utils.findRequiredViewAsType(source, R.id.flow_sex, "field 'flowSex'", TagFlowLayout.class);
    target.labelTagSex = Utils.findRequiredViewAsType(source, R.id.label_tag_sex, "field 'labelTagSex'", LinearLayout.class);
    target.flowStyle = Utils.findRequiredViewAsType(source, R.id.flow_style, "field 'flowStyle'", TagFlowLayout.class);
    target.labelTagStyle = Utils.findRequiredViewAsType(source, R.id.label_tag_style, "field 'labelTagStyle'", LinearLayout.class);
    target.tvTagSex = Utils.findRequiredViewAsType(source, R.id.tv_tag_sex, "field 'tvTagSex'", TextView.class);
    target.tvTagStyle = Utils.findRequiredViewAsType(source, R.id.tv_tag_style, "field 'tvTagStyle'", TextView.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_tag_reset, "field 'btnReset'", TextView.class);
    target.btnFilter = Utils.findRequiredViewAsType(source, R.id.btn_tag_filter, "field 'btnFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherFilterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, since the target reference has
    // already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbinding.
    target.flowSex = null;
    target.labelTagSex = null;
    target.flowStyle = null;
    target.labelTagStyle = null;
    target.tvTagSex = null;
    target.tvTagStyle = null;
    target.btnReset = null;
    target.btnFilter = null;
  }
}
