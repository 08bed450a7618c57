/*
 * Binds the seven view fields of SelectDateActivity by id from a root view and sets them back to
 * null on unbind. findRequiredViewAsType fails if an id is missing or the view has another type,
 * so the layout must contain all seven ids.
 */
package com.talmedor.superkid.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;
import com.talmedor.superkid.calendarlist.CalendarList;
import com.talmedor.superkid.view.CircleImageView;

public class SelectDateActivity_ViewBinding implements Unbinder {
  private SelectDateActivity target;

  @UiThread
  public SelectDateActivity_ViewBinding(SelectDateActivity target) {
    // Using the window's decor view as the root means the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDateActivity_ViewBinding(SelectDateActivity target, View source) {
    this.target = target;

    target.ivTeacherHeader = Utils.findRequiredViewAsType(source, R.id.iv_teacher_header, "field 'ivTeacherHeader'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherSex = Utils.findRequiredViewAsType(source, R.id.tv_teacher_sex, "field 'tvTeacherSex'", TextView.class);
    target.btnTeacherDetail = Utils.findRequiredViewAsType(source, R.id.btn_teacher_detail, "field 'btnTeacherDetail'", TextView.class);
    target.tvSelectYear = Utils.findRequiredViewAsType(source, R.id.tv_select_year, "field 'tvSelectYear'", TextView.class);
    target.btnSelectToday = Utils.findRequiredViewAsType(source, R.id.btn_select_today, "field 'btnSelectToday'", TextView.class);
    target.calendarSelect = Utils.findRequiredViewAsType(source, R.id.calendar_select, "field 'calendarSelect'", CalendarList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDateActivity target = this.target;
    // target doubles as the bound flag: it is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTeacherHeader = null;
    target.tvTeacherName = null;
    target.tvTeacherSex = null;
    target.btnTeacherDetail = null;
    target.tvSelectYear = null;
    target.btnSelectToday = null;
    target.calendarSelect = null;
  }
}
