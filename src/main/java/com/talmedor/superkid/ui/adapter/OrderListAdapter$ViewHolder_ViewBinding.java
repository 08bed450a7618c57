/*
 * Wires the ten view fields of OrderListAdapter.ViewHolder to views in an order row and clears
 * them again. ButterKnife.bind in the holder's constructor finds this class by its name and calls
 * the constructor with the row view. unbind is the reverse step and works once per binding,
 * because it drops the stored target.
 */
package com.talmedor.superkid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null from construction until the first unbind, and unbind uses
   * that to detect a repeat call.
   */
  private OrderListAdapter.ViewHolder target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. ButterKnife throws
    // IllegalStateException naming the quoted field when the id is missing or the view has another
    // type, so the row layout must contain all ten ids.
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_market_price, "field 'tvOrderMarketPrice'", TextView.class);
    target.tvOrderCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_current_price, "field 'tvOrderCurrentPrice'", TextView.class);
    target.tvOrderDiscountsPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_discounts_price, "field 'tvOrderDiscountsPrice'", TextView.class);
    target.tvOrderPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_price, "field 'tvOrderPayPrice'", TextView.class);
    // These two are containers and are bound as LinearLayout, not TextView, so the layout must use
    // that type for them.
    target.labelOrderPayPrice = Utils.findRequiredViewAsType(source, R.id.label_order_pay_price, "field 'labelOrderPayPrice'", LinearLayout.class);
    target.btnOrderDetail = Utils.findRequiredViewAsType(source, R.id.btn_order_detail, "field 'btnOrderDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before nulling the views makes a second call fail at the check above instead
    // of repeating the work.
    this.target = null;

    // Nulling the fields removes the holder's references to the row's views.
    target.tvOrderTime = null;
    target.tvOrderState = null;
    target.tvOrderTitle = null;
    target.tvOrderCount = null;
    target.tvOrderMarketPrice = null;
    target.tvOrderCurrentPrice = null;
    target.tvOrderDiscountsPrice = null;
    target.tvOrderPayPrice = null;
    target.labelOrderPayPrice = null;
    target.btnOrderDetail = null;
  }
}
