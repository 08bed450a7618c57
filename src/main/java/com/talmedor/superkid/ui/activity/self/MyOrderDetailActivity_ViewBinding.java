/*
 * Connects MyOrderDetailActivity's view fields to the views of its layout and clears them again.
 * The constructor stores the target, then looks up each id under a source view, which by default
 * is the activity window's decor view, and casts each result to the field's type. unbind nulls the
 * target and then every field. A binding can be released only once: a second unbind finds the
 * target already cleared and throws.
 */
package com.talmedor.superkid.ui.activity.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;

/**
 * Holds only the activity reference; the views themselves live in the activity's fields.
 */
public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as released.
   */
  private MyOrderDetailActivity target;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be in
    // place when this runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a layout that lacks one of these ids, or holds a view of another
    // type, makes the binding fail here instead of leaving a null field.
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_market_price, "field 'tvOrderMarketPrice'", TextView.class);
    target.tvOrderCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_current_price, "field 'tvOrderCurrentPrice'", TextView.class);
    target.tvOrderDiscountsPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_discounts_price, "field 'tvOrderDiscountsPrice'", TextView.class);
    target.tvOrderPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_price, "field 'tvOrderPayPrice'", TextView.class);
    target.labelOrderPayPrice = Utils.findRequiredViewAsType(source, R.id.label_order_pay_price, "field 'labelOrderPayPrice'", LinearLayout.class);
    target.tvOrderGivePublic = Utils.findRequiredViewAsType(source, R.id.tv_order_give_public, "field 'tvOrderGivePublic'", TextView.class);
    target.labelOrderGivePublic = Utils.findRequiredViewAsType(source, R.id.label_order_give_public, "field 'labelOrderGivePublic'", LinearLayout.class);
    target.tvOrderGive1v1 = Utils.findRequiredViewAsType(source, R.id.tv_order_give_1v1, "field 'tvOrderGive1v1'", TextView.class);
    target.labelOrderGive1v1 = Utils.findRequiredViewAsType(source, R.id.label_order_give_1v1, "field 'labelOrderGive1v1'", LinearLayout.class);
    target.tvOrderLastTime = Utils.findRequiredViewAsType(source, R.id.tv_order_last_time, "field 'tvOrderLastTime'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvOrderBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_order_buy_time, "field 'tvOrderBuyTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before anything else, so a second unbind hits the null check
    // and throws instead of clearing twice.
    MyOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to its views, and any later use of these fields
    // in the activity meets null.
    target.tvOrderTime = null;
    target.tvOrderState = null;
    target.tvOrderTitle = null;
    target.tvOrderCount = null;
    target.tvOrderMarketPrice = null;
    target.tvOrderCurrentPrice = null;
    target.tvOrderDiscountsPrice = null;
    target.tvOrderPayPrice = null;
    target.labelOrderPayPrice = null;
    target.tvOrderGivePublic = null;
    target.labelOrderGivePublic = null;
    target.tvOrderGive1v1 = null;
    target.labelOrderGive1v1 = null;
    target.tvOrderLastTime = null;
    target.tvOrderCode = null;
    target.tvOrderBuyTime = null;
    target.tvOrderPayTime = null;
  }
}
