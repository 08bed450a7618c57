/*
 * Binds TeacherListFragment's three view fields by id, throwing if any view is missing or of the
 * wrong type, and unbind sets them back to null.
 */
package com.talmedor.superkid.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;

public class TeacherListFragment_ViewBinding implements Unbinder {
  private TeacherListFragment target;

  @UiThread
  public TeacherListFragment_ViewBinding(TeacherListFragment target, View source) {
    this.target = target;

    target.recycleTeacher = Utils.findRequiredViewAsType(source, R.id.recycle_teacher, "field 'recycleTeacher'", RecyclerView.class);
    target.tvNoneTip = Utils.findRequiredViewAsType(source, R.id.tv_none_tip, "field 'tvNoneTip'", TextView.class);
    target.labelTeacherNoData = Utils.findRequiredViewAsType(source, R.id.label_teacher_no_data, "field 'labelTeacherNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherListFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleTeacher = null;
    target.tvNoneTip = null;
    target.labelTeacherNoData = null;
  }
}
