/*
 * Connects SelfFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up nine views by id, stores each in its field, and routes four clickable views
 * to the fragment's onClick through debouncing listeners. unbind reverses all of this. A second
 * call to unbind throws, because the target is cleared the first time.
 */
package com.talmedor.superkid.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;
import com.talmedor.superkid.view.CircleImageView;
import com.talmedor.superkid.view.TitleLayoutView;

public class SelfFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and used there to detect a repeated call.
   */
  private SelfFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View labelSelfInfoView;

  private View labelSelfOrderView;

  private View labelSelfSettingView;

  private View btnLoginView;

  @UiThread
  public SelfFragment_ViewBinding(final SelfFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted description names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ivSelfHeader = Utils.findRequiredViewAsType(source, R.id.iv_self_header, "field 'ivSelfHeader'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvCountFinished = Utils.findRequiredViewAsType(source, R.id.tv_count_finished, "field 'tvCountFinished'", TextView.class);
    target.tvCountClass = Utils.findRequiredViewAsType(source, R.id.tv_count_class, "field 'tvCountClass'", TextView.class);
    target.tvCountPublic = Utils.findRequiredViewAsType(source, R.id.tv_count_public, "field 'tvCountPublic'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleLayoutView.class);
    target.selfNotLogin = Utils.findRequiredViewAsType(source, R.id.self_not_login, "field 'selfNotLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.label_self_info, "method 'onClick'");
    labelSelfInfoView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens one screen and not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views share one handler, which chooses an action by switching on the view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_self_order, "method 'onClick'");
    labelSelfOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_self_setting, "method 'onClick'");
    labelSelfSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfFragment target = this.target;
    // A second unbind fails loudly instead of writing to a fragment that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.ivSelfHeader = null;
    target.tvNickname = null;
    target.tvLevel = null;
    target.tvCountFinished = null;
    target.tvCountClass = null;
    target.tvCountPublic = null;
    target.titleBar = null;
    target.selfNotLogin = null;

    // Removing the listeners drops the anonymous classes that still hold the fragment.
    labelSelfInfoView.setOnClickListener(null);
    labelSelfInfoView = null;
    labelSelfOrderView.setOnClickListener(null);
    labelSelfOrderView = null;
    labelSelfSettingView.setOnClickListener(null);
    labelSelfSettingView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
