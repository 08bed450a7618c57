/*
 * Finds the four views of the class record list layout by id and assigns them to the fragment's
 * fields, checking each view's type. unbind clears those fields again.
 */
package com.talmedor.superkid.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;

public class ClassRecordListFragment_ViewBinding implements Unbinder {
  private ClassRecordListFragment target;

  @UiThread
  public ClassRecordListFragment_ViewBinding(ClassRecordListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field.
    target.recycleClassRecord = Utils.findRequiredViewAsType(source, R.id.recycle_class_record, "field 'recycleClassRecord'", RecyclerView.class);
    target.labelRecordNoData = Utils.findRequiredViewAsType(source, R.id.label_record_no_data, "field 'labelRecordNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvNoneTip = Utils.findRequiredViewAsType(source, R.id.tv_none_tip, "field 'tvNoneTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRecordListFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleClassRecord = null;
    target.labelRecordNoData = null;
    target.refreshLayout = null;
    target.tvNoneTip = null;
  }
}
