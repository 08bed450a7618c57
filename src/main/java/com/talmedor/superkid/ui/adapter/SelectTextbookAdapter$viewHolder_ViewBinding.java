/*
 * Fills the textbook row holder's four view fields by resource id and checked type when a row is
 * created, and nulls them on unbind. A missing id or a mismatched view class throws during
 * construction, and a second unbind throws IllegalStateException because the target reference is
 * cleared first.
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

public class SelectTextbookAdapter$viewHolder_ViewBinding implements Unbinder {
  private SelectTextbookAdapter.viewHolder target;

  @UiThread
  public SelectTextbookAdapter$viewHolder_ViewBinding(SelectTextbookAdapter.viewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only feeds the error message when a lookup fails.
    target.tvTextBookName = Utils.findRequiredViewAsType(source, R.id.tv_text_book_name, "field 'tvTextBookName'", TextView.class);
    target.ivTextBook = Utils.findRequiredViewAsType(source, R.id.iv_text_book, "field 'ivTextBook'", ImageView.class);
    target.tvTextBookInfo = Utils.findRequiredViewAsType(source, R.id.tv_text_book_info, "field 'tvTextBookInfo'", TextView.class);
    target.ivTextBookCheck = Utils.findRequiredViewAsType(source, R.id.iv_text_book_check, "field 'ivTextBookCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTextbookAdapter.viewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTextBookName = null;
    target.ivTextBook = null;
    target.tvTextBookInfo = null;
    target.ivTextBookCheck = null;
  }
}
