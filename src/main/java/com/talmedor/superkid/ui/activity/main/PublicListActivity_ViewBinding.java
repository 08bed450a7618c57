/*
 * Binds PublicListActivity's RecyclerView and no-data layout by id on construction and nulls both
 * fields on unbind. The one-argument form searches from the window's decor view, and
 * findRequiredViewAsType fails if either view is missing or has the wrong type.
 */
package com.talmedor.superkid.ui.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;

public class PublicListActivity_ViewBinding implements Unbinder {
  private PublicListActivity target;

  @UiThread
  public PublicListActivity_ViewBinding(PublicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicListActivity_ViewBinding(PublicListActivity target, View source) {
    this.target = target;

    target.recyclePublic = Utils.findRequiredViewAsType(source, R.id.recycle_public, "field 'recyclePublic'", RecyclerView.class);
    target.labelPublicNoData = Utils.findRequiredViewAsType(source, R.id.label_public_no_data, "field 'labelPublicNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicListActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclePublic = null;
    target.labelPublicNoData = null;
  }
}
