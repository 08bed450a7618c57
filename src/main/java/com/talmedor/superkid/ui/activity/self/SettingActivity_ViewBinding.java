/*
 * Fills SettingActivity's annotated fields from a root view: each one is looked up by id and cast
 * to its declared type. The three clickable views get debouncing listeners that forward to
 * target.onClick, and they are also kept in fields. unbind uses those fields to remove the
 * listeners, then nulls every bound field. It may run only once.
 */
package com.talmedor.superkid.ui.activity.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131297076;

  private View view2131297028;

  private View view2131296579;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing, and the quoted description names the field
    // in the error message.
    target.switchNotify = Utils.findRequiredViewAsType(source, R.id.switch_notify, "field 'switchNotify'", Switch.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.label_update, "field 'labelUpdate' and method 'onClick'");
    target.labelUpdate = Utils.castView(view, R.id.label_update, "field 'labelUpdate'", RelativeLayout.class);
    view2131297076 = view;
    // A DebouncingOnClickListener ignores clicks that arrive before the previous one has finished,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.label_cache, "field 'labelCache' and method 'onClick'");
    target.labelCache = Utils.castView(view, R.id.label_cache, "field 'labelCache'", RelativeLayout.class);
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchNotify = null;
    target.tvVersion = null;
    target.labelUpdate = null;
    target.tvCache = null;
    target.labelCache = null;
    target.btnLogout = null;

    // Listeners are removed before the view references are dropped, so the views stop holding the
    // activity through their anonymous listeners.
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
  }
}
