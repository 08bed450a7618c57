/*
 * ButterKnife binding for SelectTextbookActivity. The constructors find the two bound views by id
 * under a root view, by default the window's decor view, and write them into the activity's
 * fields. unbind clears them again.
 */
package com.talmedor.superkid.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;

public class SelectTextbookActivity_ViewBinding implements Unbinder {
  private SelectTextbookActivity target;

  @UiThread
  public SelectTextbookActivity_ViewBinding(SelectTextbookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTextbookActivity_ViewBinding(SelectTextbookActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception that is thrown when the id is missing or the
    // view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_select_textbook, "field 'recyclerView'", RecyclerView.class);
    target.labelNoData = Utils.findRequiredViewAsType(source, R.id.label_book_no_data, "field 'labelNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTextbookActivity target = this.target;
    // Because target is nulled below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.labelNoData = null;
  }
}
