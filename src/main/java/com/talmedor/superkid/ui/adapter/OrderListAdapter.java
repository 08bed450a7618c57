/*
 * Shows orders in a RecyclerView, one layout_item_order_list row per OrderBean in the list given
 * to the constructor. onCreateViewHolder inflates a row and attaches the detail-button click.
 * onBindViewHolder fills every field from the bean and hands off to three helpers: setPayState for
 * status text and visibility, setRichText for the tagged title and setTextContent for the discount
 * line. The list is held by reference, so the caller changes it and notifies the adapter itself.
 * An optional listener set through setOnItemBtnClickListener receives button clicks.
 */
package com.talmedor.superkid.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.OrderBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.utils.StringUtils;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    private Context context;
    /**
     * Stored as given and read directly by getItemCount and getItem, so it must not be null.
     */
    private List<OrderBean> orderBeanList;

    /**
     * May stay null, and clicks are then ignored.
     */
    private OnItemBtnClickListener onItemBtnClickListener;

    public OrderListAdapter(Context context, List<OrderBean> orderBeanList) {
        this.context = context;
        this.orderBeanList = orderBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_order_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Attached once per holder, not per bind, so the position is read when the click happens
        // rather than captured here.
        viewHolder.btnOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Button id 1 marks the detail button, and the second argument is the holder's
                // current adapter position.
                if (onItemBtnClickListener != null)
                    onItemBtnClickListener.onItemBtnClick(1, viewHolder.getAdapterPosition());
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderBean item = getItem(position);
        holder.tvOrderTime.setText(DateFormatUtil.formatSecDate(item.getOrderTime(), "yyyy-MM-dd HH:mm"));
        // Runs before the other fields are set. It resets the detail button and pay label on every
        // bind.
        setPayState(item.getType(), holder);
        setRichText(item, holder.tvOrderTitle);
        holder.tvOrderCount.setText("X" + item.getBuyProductNum());
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
        // market price is always drawn crossed out.
        holder.tvOrderMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tvOrderMarketPrice.setText("市场价:¥" + item.getMarketPrice());
        holder.tvOrderCurrentPrice.setText("现价:¥" + item.getPrice());
        // No label view is passed, so only the discount text itself is shown or hidden.
        setTextContent(holder.tvOrderDiscountsPrice, item.getDiscountPrice(), "¥", null);
        holder.tvOrderPayPrice.setText("¥ " + item.getPayPrice());
    }

    /**
     * 设置富文本标签
     *
     * @param orderBean
     */
    private void setRichText(OrderBean orderBean, TextView textView) {
        Drawable drawable;
        // Tags 2 and 3 share the group icon. Tag 4 and any unlisted value give a null drawable,
        // which is still passed to StringUtils.getClassTagSpan along with the order name.
        switch (orderBean.getMaterialTag()) {
            case 1:
                //一对一
                drawable = context.getResources().getDrawable(R.mipmap.icon_class_type_oto);
                break;
            case 2:
            case 3:
                //小班
                drawable = context.getResources().getDrawable(R.mipmap.icon_class_type_group);
                break;
            case 5:
                //公开课
                drawable = context.getResources().getDrawable(R.mipmap.icon_class_type_public);
                break;
            case 6:
                //测试课
                drawable = context.getResources().getDrawable(R.mipmap.icon_class_type_test);
                break;
            case 7:
                //顾问
                drawable = context.getResources().getDrawable(R.mipmap.icon_class_type_guide);
                break;
            default:
                drawable = null;
        }
        textView.setText(StringUtils.getClassTagSpan(context, drawable, orderBean.getOrderName()));
    }

    /**
     * 订单状态(1=待支付,2=支付成功,3=订单取消,4=订单超时，5=退款中，6=退款失败，7=已退费)
     *
     * @param type
     * @param holder
     */
    private void setPayState(int type, ViewHolder holder) {
        // Both views start hidden on every bind because holders are recycled. Only state 2 shows
        // them again, so a row reused from a paid order does not keep its detail button.
        holder.btnOrderDetail.setVisibility(View.GONE);
        holder.labelOrderPayPrice.setVisibility(View.GONE);
        switch (type) {
            case 1:
                holder.tvOrderState.setText("待支付");
                break;
            case 2:
                holder.tvOrderState.setText("支付成功");
                holder.btnOrderDetail.setVisibility(View.VISIBLE);
                holder.labelOrderPayPrice.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.tvOrderState.setText("订单取消");
                break;
            case 4:
                holder.tvOrderState.setText("订单超时");
                break;
            case 5:
                holder.tvOrderState.setText("退款中");
                break;
            case 6:
                holder.tvOrderState.setText("退款失败");
                break;
            case 7:
                holder.tvOrderState.setText("已退费");
                break;
            // 0 and any value outside 1 to 7 clear the status text.
            case 0:
            default:
                holder.tvOrderState.setText("");
                break;
        }
    }

    /**
     * Hides textView, and labelView when given, if value is null, empty or numerically zero;
     * otherwise it shows name followed by value. For example, "0.00" parses to 0 and hides the
     * view, while "12.5" with name "¥" shows "¥12.5". A non-numeric value makes Double.parseDouble
     * throw NumberFormatException.
     */
    private void setTextContent(TextView textView, String value, String name, View labelView) {
        if (TextUtils.isEmpty(value) || Double.parseDouble(value) == 0) {
            textView.setVisibility(View.GONE);
            if (labelView != null)
                labelView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(name + value);
            if (labelView != null)
                labelView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return orderBeanList.size();
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException from List.get.
     */
    public OrderBean getItem(int position) {
        return orderBeanList.get(position);
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, through
     * OrderListAdapter$ViewHolder_ViewBinding, and each must exist in the row layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.btn_order_detail)
        LinearLayout btnOrderDetail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
