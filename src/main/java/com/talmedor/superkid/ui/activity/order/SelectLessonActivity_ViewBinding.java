/*
 * Binds four views of SelectLessonActivity by id, two as plain Views and two cast to RecyclerView
 * and TextView, and nulls them on unbind. The one-argument constructor uses the decor view, so the
 * layout must be set first. A missing id or a wrong type fails at bind time.
 */
package com.talmedor.superkid.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;

public class SelectLessonActivity_ViewBinding implements Unbinder {
  private SelectLessonActivity target;

  @UiThread
  public SelectLessonActivity_ViewBinding(SelectLessonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLessonActivity_ViewBinding(SelectLessonActivity target, View source) {
    this.target = target;

    target.labelLessonData = Utils.findRequiredView(source, R.id.label_lesson_data, "field 'labelLessonData'");
    target.labelLessonNoData = Utils.findRequiredView(source, R.id.label_lesson_no_data, "field 'labelLessonNoData'");
    target.recycleSelectLesson = Utils.findRequiredViewAsType(source, R.id.recycle_select_lesson, "field 'recycleSelectLesson'", RecyclerView.class);
    target.btnSelectLessen = Utils.findRequiredViewAsType(source, R.id.btn_select_lessen, "field 'btnSelectLessen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLessonActivity target = this.target;
    // The first unbind nulls target, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelLessonData = null;
    target.labelLessonNoData = null;
    target.recycleSelectLesson = null;
    target.btnSelectLessen = null;
  }
}
