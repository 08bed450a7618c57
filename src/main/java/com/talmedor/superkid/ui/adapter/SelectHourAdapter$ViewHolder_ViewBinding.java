/*
 * Binds the time text, tag text and highlight view of SelectHourAdapter.ViewHolder from an hour
 * row, and clears them once on unbind.
 */
package com.talmedor.superkid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;

public class SelectHourAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectHourAdapter.ViewHolder target;

  @UiThread
  public SelectHourAdapter$ViewHolder_ViewBinding(SelectHourAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    // Fetched without a type cast because the field is a plain View. The id must still exist in
    // the layout.
    target.labelSelectHour = Utils.findRequiredView(source, R.id.label_select_hour, "field 'labelSelectHour'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectHourAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a second unbind throw at the check above.
    this.target = null;

    target.tvTime = null;
    target.tvTag = null;
    target.labelSelectHour = null;
  }
}
