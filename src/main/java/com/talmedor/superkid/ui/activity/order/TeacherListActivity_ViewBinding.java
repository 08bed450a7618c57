/*
 * Connects the teacher list screen's tab bar, pager and two buttons to its fields by looking up
 * each id in a root view. unbind clears them and may run only once.
 */
package com.talmedor.superkid.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;

public class TeacherListActivity_ViewBinding implements Unbinder {
  private TeacherListActivity target;

  @UiThread
  public TeacherListActivity_ViewBinding(TeacherListActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherListActivity_ViewBinding(TeacherListActivity target, View source) {
    this.target = target;

    target.tabTeacher = Utils.findRequiredViewAsType(source, R.id.tab_teacher, "field 'tabTeacher'", TabLayout.class);
    target.vpTeacher = Utils.findRequiredViewAsType(source, R.id.vp_teacher, "field 'vpTeacher'", ViewPager.class);
    // These two are plain View fields, so no type check is needed beyond the lookup itself.
    target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnAction = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherListActivity target = this.target;
    // Calling unbind twice throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTeacher = null;
    target.vpTeacher = null;
    target.btnBack = null;
    target.btnAction = null;
  }
}
