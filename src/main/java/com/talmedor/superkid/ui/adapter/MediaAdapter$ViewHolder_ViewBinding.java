/*
 * Binds MediaAdapter.ViewHolder's photo and play-overlay fields to their views by id, throwing
 * IllegalStateException if either is missing or has another type. ButterKnife.bind in the holder's
 * constructor finds this class by name. unbind nulls both fields and throws if called a second
 * time.
 */
package com.talmedor.superkid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;

public class MediaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MediaAdapter.ViewHolder target;

  @UiThread
  public MediaAdapter$ViewHolder_ViewBinding(MediaAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivMediaPhoto = Utils.findRequiredViewAsType(source, R.id.iv_media_photo, "field 'ivMediaPhoto'", ImageView.class);
    target.labelMediaPlay = Utils.findRequiredViewAsType(source, R.id.label_media_play, "field 'labelMediaPlay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMediaPhoto = null;
    target.labelMediaPlay = null;
  }
}
