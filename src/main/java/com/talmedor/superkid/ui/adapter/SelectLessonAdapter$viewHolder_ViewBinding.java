/*
 * Fills the lesson row holder's six view fields from an inflated row view and clears them again on
 * unbind. The constructor looks up each view by resource id and checked type, so a row layout that
 * lacks one of these ids or uses another view class fails as soon as the holder is built.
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

public class SelectLessonAdapter$viewHolder_ViewBinding implements Unbinder {
  private SelectLessonAdapter.viewHolder target;

  @UiThread
  public SelectLessonAdapter$viewHolder_ViewBinding(SelectLessonAdapter.viewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the id is missing or the
    // view has a different type.
    target.ivLesson = Utils.findRequiredViewAsType(source, R.id.iv_lesson, "field 'ivLesson'", ImageView.class);
    target.ivLessonRecommend = Utils.findRequiredViewAsType(source, R.id.iv_lesson_recommend, "field 'ivLessonRecommend'", ImageView.class);
    target.tvLessonTitle = Utils.findRequiredViewAsType(source, R.id.tv_lesson_title, "field 'tvLessonTitle'", TextView.class);
    target.tvLessonLevel = Utils.findRequiredViewAsType(source, R.id.tv_lesson_level, "field 'tvLessonLevel'", TextView.class);
    target.tvLessonTag = Utils.findRequiredViewAsType(source, R.id.tv_lesson_tag, "field 'tvLessonTag'", TextView.class);
    target.btnSelectLessen = Utils.findRequiredViewAsType(source, R.id.btn_select_lessen, "field 'btnSelectLessen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLessonAdapter.viewHolder target = this.target;
    // The reference is cleared before the fields, so a second unbind call finds it null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLesson = null;
    target.ivLessonRecommend = null;
    target.tvLessonTitle = null;
    target.tvLessonLevel = null;
    target.tvLessonTag = null;
    target.btnSelectLessen = null;
  }
}
