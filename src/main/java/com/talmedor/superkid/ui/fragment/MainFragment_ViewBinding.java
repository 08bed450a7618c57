/*
 * Binds MainFragment's fields to views of its layout and sends clicks from seven of them to the
 * fragment's single onClick, which must tell them apart by the view it receives. The constructor
 * finds each view by id and casts it to the field's type. For clickable views it also keeps the
 * view in a private field. unbind nulls every bound field, then removes each kept view's listener
 * and drops the view. Calling unbind twice throws.
 */
package com.talmedor.superkid.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;
import com.talmedor.superkid.view.CircleImageView;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * These kept references exist so unbind can remove listeners after the target's fields are
   * cleared.
   */
  private View view2131297060;

  private View view2131297057;

  private View view2131297038;

  private View view2131297052;

  private View view2131297048;

  private View view2131297025;

  private View view2131297050;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // statusBar is bound as a plain View with no type check, unlike the other fields.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    // Field recycleClassCur is bound to the recycle_class_today id. The id decides which view is
    // used, not the field name.
    target.recycleClassCur = Utils.findRequiredViewAsType(source, R.id.recycle_class_today, "field 'recycleClassCur'", RecyclerView.class);
    target.recyclePublicList = Utils.findRequiredViewAsType(source, R.id.recycle_public_list, "field 'recyclePublicList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The view is found once, checked and cast for the field, then reused below for the listener.
    view = Utils.findRequiredView(source, R.id.label_self_info, "field 'labelSelfInfo' and method 'onClick'");
    target.labelSelfInfo = Utils.castView(view, R.id.label_self_info, "field 'labelSelfInfo'", RelativeLayout.class);
    view2131297060 = view;
    // The debouncing listener shares one enabled flag across all such listeners and re-enables it
    // by a post. A second tap on this or any debounced view before that post runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.label_schedule, "field 'labelSchedule' and method 'onClick'");
    target.labelSchedule = Utils.castView(view, R.id.label_schedule, "field 'labelSchedule'", LinearLayout.class);
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_order, "field 'labelOrder' and method 'onClick'");
    target.labelOrder = Utils.castView(view, R.id.label_order, "field 'labelOrder'", LinearLayout.class);
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_record, "field 'labelRecord' and method 'onClick'");
    target.labelRecord = Utils.castView(view, R.id.label_record, "field 'labelRecord'", LinearLayout.class);
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_public, "field 'labelPublic' and method 'onClick'");
    target.labelPublic = Utils.castView(view, R.id.label_public, "field 'labelPublic'", LinearLayout.class);
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_about, "field 'labelAbout' and method 'onClick'");
    target.labelAbout = Utils.castView(view, R.id.label_about, "field 'labelAbout'", LinearLayout.class);
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two containers are bound without click handling.
    target.labelTodayClass = Utils.findRequiredViewAsType(source, R.id.label_today_class, "field 'labelTodayClass'", LinearLayout.class);
    target.labelPublicList = Utils.findRequiredViewAsType(source, R.id.label_public_list, "field 'labelPublicList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.label_public_more, "field 'labelPublicMore' and method 'onClick'");
    target.labelPublicMore = Utils.castView(view, R.id.label_public_more, "field 'labelPublicMore'", LinearLayout.class);
    view2131297050 = view;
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
    MainFragment target = this.target;
    // Clearing target first makes a repeated call fail here before anything else runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.vpBanner = null;
    target.llPoints = null;
    target.recycleClassCur = null;
    target.recyclePublicList = null;
    target.refreshLayout = null;
    target.labelSelfInfo = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.tvLevel = null;
    target.labelSchedule = null;
    target.labelOrder = null;
    target.labelRecord = null;
    target.labelPublic = null;
    target.labelAbout = null;
    target.labelTodayClass = null;
    target.labelPublicList = null;
    target.labelPublicMore = null;

    // Listeners are removed through the kept references because the target's fields were nulled
    // above.
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
  }
}
