/*
 * Shows class-order rows in a RecyclerView, one per ClassOrderBean in the list given to the
 * constructor. onCreateViewHolder inflates a row and attaches click handlers once per holder; they
 * forward code 1 for the order button or 2 for the image, plus the row's position, to the
 * registered OnItemBtnClickListener. onBindViewHolder fills the row from the bean at that
 * position: name, highlighted remaining count, highlighted end date or end count, image and
 * order-button state. The list is stored as given, not copied, so the caller must notify the
 * adapter after changing it.
 */
package com.talmedor.superkid.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.ClassOrderBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.utils.StringUtils;

import java.util.List;

public class ClassOrderListAdapter extends RecyclerView.Adapter<ClassOrderListAdapter.ViewHolder> {
    private Context context;
    /**
     * Read by getItemCount and getItem; the same list object the caller passed in.
     */
    private List<ClassOrderBean> classOrders;
    /**
     * Optional; while it is null, clicks are ignored. It can be set at any time because the
     * handlers read it when a click happens.
     */
    private OnItemBtnClickListener onItemBtnClickListener;

    public ClassOrderListAdapter(Context context, List<ClassOrderBean> classOrders) {
        this.context = context;
        this.classOrders = classOrders;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it; the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_class_order, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        // Handlers are set once per holder, not on each bind. getLayoutPosition is read at click
        // time, so a recycled holder reports the row it shows now.
        holder.btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemBtnClick(1, holder.getLayoutPosition());
                }
            }
        });

        holder.ivOrderImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemBtnClick(2, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClassOrderBean classOrderBean = getItem(position);

        holder.tvOrderName.setText(classOrderBean.getOrderName());

        // The count becomes a string so the same text can be inserted by the format and then
        // passed to matcherString as the part to colour; for example, 3 becomes "3" in both
        // places.
        String lastTime = classOrderBean.getLastTime() + "";
        String text = String.format(context.getResources().getString(R.string.text_order_last_times), lastTime);
        SpannableString spannableString = StringUtils.matcherString(context.getResources().getColor(R.color.app_theme_color), text, lastTime);
        holder.tvLastTime.setText(spannableString);

        String endTime;
        // A non-zero endTo is shown as a date with pattern yyyy/MM/dd using the end-date string.
        // Zero falls back to the endTime count with the end-times string.
        if (classOrderBean.getEndTo() != 0) {
            endTime = DateFormatUtil.formatSecDate(classOrderBean.getEndTo(), "yyyy/MM/dd");
            text = String.format(context.getResources().getString(R.string.text_order_end_date), endTime);
        } else {
            endTime = classOrderBean.getEndTime() + "";
            text = String.format(context.getResources().getString(R.string.text_order_end_times), endTime);
        }

        // Colours whichever end value the branch above chose, inside its own formatted text.
        spannableString = StringUtils.matcherString(context.getResources().getColor(R.color.app_theme_color), text, endTime);
        holder.tvEndTime.setText(spannableString);

        GlideUtils.getInstance().loadImage(context, holder.ivOrderImg, classOrderBean.getOrderImg(), true);

        // orderType 2 gives an enabled order button, 3 gives the finished background, a disabled
        // button and the finished label, and any other value gives the normal look but disabled.
        // Every branch sets background, enabled state and text, so a recycled holder keeps nothing
        // from its previous row.
        if (classOrderBean.getOrderType() == 2) {
            holder.btnOrder.setBackgroundResource(R.drawable.selector_btn_bg_radius);
            holder.btnOrder.setEnabled(true);
            holder.btnOrder.setText("我要预约");
        } else if (classOrderBean.getOrderType() == 3) {
            holder.btnOrder.setBackgroundResource(R.drawable.selector_btn_bg_order_finish);
            holder.btnOrder.setEnabled(false);
            holder.btnOrder.setText("已完成");
        } else {
            holder.btnOrder.setBackgroundResource(R.drawable.selector_btn_bg_radius);
            holder.btnOrder.setEnabled(false);
            holder.btnOrder.setText("我要预约");
        }
    }

    @Override
    public int getItemCount() {
        return classOrders.size();
    }

    public ClassOrderBean getItem(int position) {
        return classOrders.get(position);
    }

    /**
     * Looks up its five views once, when the row is inflated; btnOrder is a TextView used as a
     * button.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvOrderName;
        private TextView tvLastTime;
        private TextView tvEndTime;
        private ImageView ivOrderImg;
        private TextView btnOrder;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderName = itemView.findViewById(R.id.tv_order_name);
            tvLastTime = itemView.findViewById(R.id.tv_last_time);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
            ivOrderImg = itemView.findViewById(R.id.iv_order_img);
            btnOrder = itemView.findViewById(R.id.btn_order);
        }
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }
}
