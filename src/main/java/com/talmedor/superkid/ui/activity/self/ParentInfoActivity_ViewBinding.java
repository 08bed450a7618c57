/*
 * Connects ParentInfoActivity's text and row views to its layout and routes taps on the name, city
 * and email rows to the activity's onClick. Each clickable row is found, cast, kept in a field of
 * its own and given a DebouncingOnClickListener. The phone row is bound without a listener. unbind
 * clears the target and the fields, removes each row's listener, and throws if called a second
 * time.
 */
package com.talmedor.superkid.ui.activity.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;

public class ParentInfoActivity_ViewBinding implements Unbinder {
  private ParentInfoActivity target;

  /**
   * These three fields keep the rows that received listeners so unbind can detach them; they are
   * set in the constructor and nulled in unbind.
   */
  private View view2131297046;

  private View view2131297043;

  private View view2131297044;

  @UiThread
  public ParentInfoActivity_ViewBinding(ParentInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentInfoActivity_ViewBinding(final ParentInfoActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable row: find it as a plain view, cast it for the field,
    // keep it for unbind, then attach the listener.
    View view;
    target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tvParentName'", TextView.class);
    target.tvParentPhone = Utils.findRequiredViewAsType(source, R.id.tv_parent_phone, "field 'tvParentPhone'", TextView.class);
    target.tvParentCity = Utils.findRequiredViewAsType(source, R.id.tv_parent_city, "field 'tvParentCity'", TextView.class);
    target.tvParentEmail = Utils.findRequiredViewAsType(source, R.id.tv_parent_email, "field 'tvParentEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.label_parent_name, "field 'labelParentName' and method 'onClick'");
    target.labelParentName = Utils.castView(view, R.id.label_parent_name, "field 'labelParentName'", RelativeLayout.class);
    view2131297046 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has already accepted,
    // so a fast double tap runs onClick once instead of opening two editors or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.labelParentPhone = Utils.findRequiredViewAsType(source, R.id.label_parent_phone, "field 'labelParentPhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.label_parent_city, "field 'labelParentCity' and method 'onClick'");
    target.labelParentCity = Utils.castView(view, R.id.label_parent_city, "field 'labelParentCity'", RelativeLayout.class);
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_parent_email, "field 'labelParentEmail' and method 'onClick'");
    target.labelParentEmail = Utils.castView(view, R.id.label_parent_email, "field 'labelParentEmail'", RelativeLayout.class);
    view2131297044 = view;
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
    ParentInfoActivity target = this.target;
    // Clearing the target first makes a repeated unbind throw here before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParentName = null;
    target.tvParentPhone = null;
    target.tvParentCity = null;
    target.tvParentEmail = null;
    target.labelParentName = null;
    target.labelParentPhone = null;
    target.labelParentCity = null;
    target.labelParentEmail = null;

    // The listeners are removed after the fields are cleared, so the rows no longer call into the
    // released activity.
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
  }
}
