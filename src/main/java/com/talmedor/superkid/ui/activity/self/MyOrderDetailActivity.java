/*
 * Shows the details of one order. initDate reads an order id from the launching intent and, when
 * it is non-zero, shows a loading dialog and asks the presenter for that order. The presenter
 * answers through onGetOrderDetail, which closes the dialog and, on success, stores the bean and
 * fills the views through setInfo. setInfo hands off to setPayState for the status text and the
 * paid-amount row, to setRichText for the title with its tag icon, and to setTextContent for price
 * and gift fields that hide themselves when empty or zero.
 */
package com.talmedor.superkid.ui.activity.self;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.OrderBean;
import com.talmedor.superkid.mvp.OrderContact;
import com.talmedor.superkid.mvp.presenter.OrderPresenterImpl;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.utils.StringUtils;
import com.talmedor.superkid.view.TitleLayoutView;

import java.util.List;

/**
 * Acts both as the screen and as the OrderView callback target, so the presenter created in
 * initPresenter reports results straight back to this instance.
 */
public class MyOrderDetailActivity extends UIBarBaseActivity<OrderContact.OrderPresenter>
        implements OrderContact.OrderView {

    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_order_market_price)
    TextView tvOrderMarketPrice;
    @BindView(R.id.tv_order_current_price)
    TextView tvOrderCurrentPrice;
    @BindView(R.id.tv_order_discounts_price)
    TextView tvOrderDiscountsPrice;
    @BindView(R.id.tv_order_pay_price)
    TextView tvOrderPayPrice;
    @BindView(R.id.label_order_pay_price)
    LinearLayout labelOrderPayPrice;
    @BindView(R.id.tv_order_give_public)
    TextView tvOrderGivePublic;
    @BindView(R.id.label_order_give_public)
    LinearLayout labelOrderGivePublic;
    @BindView(R.id.tv_order_give_1v1)
    TextView tvOrderGive1v1;
    @BindView(R.id.label_order_give_1v1)
    LinearLayout labelOrderGive1v1;
    @BindView(R.id.tv_order_last_time)
    TextView tvOrderLastTime;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_order_buy_time)
    TextView tvOrderBuyTime;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;

    /**
     * Zero means no id was passed; initDate then sends no request and the views keep their layout
     * defaults.
     */
    private int orderId;
    /**
     * Last successfully loaded order; it is set only in onGetOrderDetail and read by setInfo.
     */
    private OrderBean orderBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle(TitleLayoutView titleView) {
        titleView.setHomeBack(this);
        titleView.setTitle("订单详情", 0, 0);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

        orderId = getIntent().getIntExtra("order_id", 0);


        // A missing extra yields the default 0, so the request is skipped and no loading dialog is
        // opened that would need closing.
        if (orderId != 0) {
            showLoadingDialog();
            presenter.getOrderDetail(MyOrderDetailActivity.this, orderId);
        }
    }

    @Override
    public OrderContact.OrderPresenter initPresenter() {
        return new OrderPresenterImpl(MyOrderDetailActivity.this);
    }

    /**
     * The list callback is part of the shared view contract; this screen only calls
     * getOrderDetail, so it ignores list results.
     */
    @Override
    public void onGetOrderList(boolean isSuccess, String msg, List<OrderBean> data) {

    }

    @Override
    public void onGetOrderDetail(boolean isSuccess, String msg, OrderBean orderBean) {
        // The dialog is closed on both outcomes; on failure the views are left as they were and
        // msg is not shown.
        dismissLoadingDialog();
        if (isSuccess) {
            this.orderBean = orderBean;
            setInfo();
        }
    }

    /**
     * Writes each order field into its view. The order time appears twice: to the minute in the
     * header and to the second in the buy-time line.
     */
    private void setInfo() {
        if (orderBean == null) {
            return;
        }

        String time = DateFormatUtil.formatSecDate(orderBean.getOrderTime(), "yyyy-MM-dd HH:mm");
        tvOrderTime.setText(time);
        setPayState(orderBean.getType());
        setRichText(orderBean, tvOrderTitle);

        tvOrderCount.setText("X" + orderBean.getBuyProductNum());

        // setFlags replaces the whole flag set, so anti-aliasing is passed along with
        // strike-through to keep the crossed-out market price smooth.
        tvOrderMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Prices arrive as strings; setTextContent hides a view when its string is empty or parses
        // to zero, so "0.00" hides and "99" shows as the prefix followed by 99.
        setTextContent(tvOrderMarketPrice, orderBean.getMarketPrice(), "市场价:¥", null);
        setTextContent(tvOrderCurrentPrice, orderBean.getPrice(), "现价:¥", null);
        setTextContent(tvOrderDiscountsPrice, orderBean.getDiscountPrice(), "¥", null);


        // The paid amount is always written, but its row is visible only for type 2, as set by
        // setPayState.
        tvOrderPayPrice.setText("¥ " + orderBean.getPayPrice());

        // Gift counts are ints turned into strings, so a count of 0 becomes "0" and hides both the
        // count and its whole label row; a count of 3 shows as X3.
        setTextContent(tvOrderGivePublic, "" + orderBean.getGivePublicNum(), "X", labelOrderGivePublic);
        setTextContent(tvOrderGive1v1, "" + orderBean.getGive1TO1Num(), "X", labelOrderGive1v1);

        // Validity days take precedence: a non-zero day count is shown as a number of days. Only
        // when it is 0 is the absolute validity time used, and when both are 0 the line is hidden.
        if (orderBean.getValidityDays() == 0) {
            if (orderBean.getValidityTime() == 0) {
                tvOrderLastTime.setVisibility(View.GONE);
            } else {
                tvOrderLastTime.setVisibility(View.VISIBLE);
                String time1 = DateFormatUtil.formatDate(orderBean.getValidityTime(), "yyyy-MM-dd HH:mm");
                tvOrderLastTime.setText("有效期至： " + time1);
            }
        } else {
            tvOrderLastTime.setText("有效期： " + orderBean.getValidityDays() + "天");
        }

        tvOrderCode.setText("订单编号： " + orderBean.getOrderCode());

        String time2 = DateFormatUtil.formatSecDate(orderBean.getOrderTime(), "yyyy-MM-dd HH:mm:ss");
        tvOrderBuyTime.setText("下单时间： " + time2);

        String time3 = DateFormatUtil.formatSecDate(orderBean.getPayTime(), "yyyy-MM-dd HH:mm:ss");
        tvOrderPayTime.setText("支付时间： " + time3);

    }

    /**
     * Picks an icon by material tag and passes it, with the order name, to
     * StringUtils.getClassTagSpan. Tags 2 and 3 share one icon, and any unlisted tag, such as 4,
     * leaves the drawable null.
     */
    private void setRichText(OrderBean orderBean, TextView tv) {

        Drawable labelDra = null;
        switch (orderBean.getMaterialTag()) {
            case 1:
                labelDra = context.getResources().getDrawable(R.mipmap.icon_class_type_oto);
                break;
            case 2:
                labelDra = context.getResources().getDrawable(R.mipmap.icon_class_type_group);
                break;
            case 3:
                labelDra = context.getResources().getDrawable(R.mipmap.icon_class_type_group);
                break;
            case 5:
                labelDra = context.getResources().getDrawable(R.mipmap.icon_class_type_public);
                break;
            case 6:
                labelDra = context.getResources().getDrawable(R.mipmap.icon_class_type_test);
                break;
            case 7:
                labelDra = context.getResources().getDrawable(R.mipmap.icon_class_type_guide);
                break;
        }

        tv.setText(StringUtils.getClassTagSpan(context, labelDra, orderBean.getOrderName()));

    }


    /**
     * Hides the paid-amount row first, so it ends up visible only for type 2. A type outside 1 to
     * 7 leaves the status text unchanged.
     */
    private void setPayState(int type) {

        labelOrderPayPrice.setVisibility(View.GONE);

        switch (type) {
            case 1:
                tvOrderState.setText("待支付");
                break;
            case 2:
                tvOrderState.setText("支付成功");
                labelOrderPayPrice.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvOrderState.setText("订单取消");
                break;
            case 4:
                tvOrderState.setText("订单超时");
                break;
            case 5:
                tvOrderState.setText("退款中");
                break;
            case 6:
                tvOrderState.setText("退款失败");
                break;
            case 7:
                tvOrderState.setText("已退费（全款）");
                break;
        }

    }

    /**
     * Shows textPre followed by text, or hides tv when text is null, empty or numerically zero.
     * isEmpty is tested first, so parseDouble never sees null or an empty string. v is an optional
     * container whose visibility follows tv, which lets a whole labelled row disappear; pass null
     * when only tv should toggle.
     */
    private void setTextContent(TextView tv, String text, String textPre, View v) {

        if (TextUtils.isEmpty(text) || Double.parseDouble(text) == 0) {
            tv.setVisibility(View.GONE);
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(textPre + text);
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }
}
