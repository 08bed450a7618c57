/*
 * Binds the fifteen view fields of ClassRecordListQuickAdapter.ViewHolder to views in a row and
 * clears them again. ButterKnife.bind in the holder's constructor finds this class by name and
 * calls its constructor. The constructor looks up each id in the source view and stores the cast
 * view in the holder's package-private field. unbind sets the same fields back to null, so the
 * holder no longer keeps the views.
 */
package com.talmedor.superkid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;
import com.talmedor.superkid.view.CircleImageView;

public class ClassRecordListQuickAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null marks the binding as already cleared.
   */
  private ClassRecordListQuickAdapter.ViewHolder target;

  @UiThread
  public ClassRecordListQuickAdapter$ViewHolder_ViewBinding(ClassRecordListQuickAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field in the given
    // description, if the id is missing from the row or the view has a different type, so a layout
    // mismatch fails at bind time.
    target.ivTeacherHeader = Utils.findRequiredViewAsType(source, R.id.iv_teacher_header, "field 'ivTeacherHeader'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.ivRecordImg = Utils.findRequiredViewAsType(source, R.id.iv_record_img, "field 'ivRecordImg'", ImageView.class);
    target.tvRecordName = Utils.findRequiredViewAsType(source, R.id.tv_record_name, "field 'tvRecordName'", TextView.class);
    target.tvRecordState = Utils.findRequiredViewAsType(source, R.id.tv_record_state, "field 'tvRecordState'", TextView.class);
    target.labelRecordEvent = Utils.findRequiredViewAsType(source, R.id.label_record_event, "field 'labelRecordEvent'", LinearLayout.class);
    target.btnRecordBook = Utils.findRequiredViewAsType(source, R.id.btn_record_book, "field 'btnRecordBook'", TextView.class);
    target.btnRecordPreview = Utils.findRequiredViewAsType(source, R.id.btn_record_preview, "field 'btnRecordPreview'", LinearLayout.class);
    target.btnRecordComment = Utils.findRequiredViewAsType(source, R.id.btn_record_comment, "field 'btnRecordComment'", LinearLayout.class);
    target.tvRecordComment = Utils.findRequiredViewAsType(source, R.id.tv_record_comment, "field 'tvRecordComment'", TextView.class);
    target.tvRecordReport = Utils.findRequiredViewAsType(source, R.id.tv_record_report, "field 'tvRecordReport'", TextView.class);
    target.labelRecordMoreEvent = Utils.findRequiredViewAsType(source, R.id.label_record_more_event, "field 'labelRecordMoreEvent'", LinearLayout.class);
    target.btnRecordReview = Utils.findRequiredViewAsType(source, R.id.btn_record_review, "field 'btnRecordReview'", TextView.class);
    target.btnCommentTeacher = Utils.findRequiredViewAsType(source, R.id.btn_comment_teacher, "field 'btnCommentTeacher'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRecordListQuickAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a partly finished unbind makes later calls fail.
    this.target = null;

    // The fields here must match those set in the constructor; a view added to the holder needs a
    // line in both places.
    target.ivTeacherHeader = null;
    target.tvTeacherName = null;
    target.tvRecordTime = null;
    target.ivRecordImg = null;
    target.tvRecordName = null;
    target.tvRecordState = null;
    target.labelRecordEvent = null;
    target.btnRecordBook = null;
    target.btnRecordPreview = null;
    target.btnRecordComment = null;
    target.tvRecordComment = null;
    target.tvRecordReport = null;
    target.labelRecordMoreEvent = null;
    target.btnRecordReview = null;
    target.btnCommentTeacher = null;
  }
}
