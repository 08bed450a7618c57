/*
 * Connects MyClassActivity's @BindView fields to views found by ID under a root view, and clears
 * them again on unbind. Every field must resolve, or the lookup throws an error that names the
 * field.
 */
package com.talmedor.superkid.ui.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.talmedor.superkid.R;
import com.talmedor.superkid.calendar.view.CalendarLinearLayout;

public class MyClassActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the bindings as cleared.
   */
  private MyClassActivity target;

  @UiThread
  public MyClassActivity_ViewBinding(MyClassActivity target) {
    // With no root given, the activity window's decor view is searched, so setContentView must
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClassActivity_ViewBinding(MyClassActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the ID is absent or the view is not
    // of the stated type.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvBackToday = Utils.findRequiredViewAsType(source, R.id.tv_back_today, "field 'tvBackToday'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'calendarLinearLayout'", CalendarLinearLayout.class);
    target.labelExpand = Utils.findRequiredViewAsType(source, R.id.label_calendar_expand, "field 'labelExpand'", RelativeLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_calendar_expand, "field 'ivExpand'", ImageView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.recyclerClass = Utils.findRequiredViewAsType(source, R.id.recycler_class, "field 'recyclerClass'", RecyclerView.class);
    target.labelNone = Utils.findRequiredViewAsType(source, R.id.label_none, "field 'labelNone'", LinearLayout.class);
    target.btnRecord = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btnRecord'", Button.class);
    target.labelRecord = Utils.findRequiredViewAsType(source, R.id.label_record, "field 'labelRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassActivity target = this.target;
    // unbind works once; a second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views after unbinding.
    target.tvMonth = null;
    target.tvYear = null;
    target.tvBackToday = null;
    target.calendarView = null;
    target.calendarLinearLayout = null;
    target.labelExpand = null;
    target.ivExpand = null;
    target.calendarLayout = null;
    target.tvDay = null;
    target.recyclerClass = null;
    target.labelNone = null;
    target.btnRecord = null;
    target.labelRecord = null;
  }
}
