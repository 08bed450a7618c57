/*
 * Renders OrderBean entries as read-only RecyclerView rows showing the order date, payment status,
 * name, remaining lessons, validity in days and a cover image. onCreateViewHolder only inflates
 * the row and caches its views. onBindViewHolder formats every field from the bean at the given
 * position. The adapter has no click handling, and it reads directly from the list passed to the
 * constructor.
 */
package com.talmedor.superkid.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.OrderBean;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.utils.GlideUtils;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.viewHolder> {

    private Context context;
    private List<OrderBean> classes;

    public MyOrderAdapter(Context context, List<OrderBean> classes) {
        this.classes = classes;
        this.context = context;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_order,parent,false);
        viewHolder holder = new viewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        OrderBean classInfo = classes.get(position);
        // The order time goes through formatSecDate with a yyyy-MM-dd pattern, so only the
        // calendar day is shown and the time of day is dropped.
        holder.tv_date.setText(DateFormatUtil.formatSecDate(classInfo.getOrderTime(),"yyyy-MM-dd"));
        // A pay status of 0 selects the first label; every other value, not only 1, selects the
        // second.
        holder.tv_status.setText(classInfo.getPayStatus() == 0?"未付款":"已付款");
        holder.tv_title.setText(classInfo.getOrderName());
        // The remaining count and the validity days are inserted as they are between fixed prefix
        // and suffix strings, so a zero or negative value is shown unchanged.
        holder.tv_last.setText("剩余课时："+classInfo.getSheng()+"课时");
        holder.tv_indate.setText("有效期: "+classInfo.getValidityDays()+"天");

        GlideUtils.getInstance().loadImage(context,holder.iv_lesson,classInfo.getJiaocaiImage(),false);
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    class viewHolder extends RecyclerView.ViewHolder {


        public TextView tv_date;
        public TextView tv_status;
        public TextView tv_title;
        public TextView tv_last;
        public TextView tv_indate;
        public ImageView iv_lesson;

        public viewHolder(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_order_date);
            tv_status = (TextView) itemView.findViewById(R.id.tv_order_status);
            tv_title = (TextView) itemView.findViewById(R.id.tv_order_title);
            tv_last = (TextView) itemView.findViewById(R.id.tv_order_last);
            tv_indate = (TextView) itemView.findViewById(R.id.tv_order_indate);
            iv_lesson = (ImageView) itemView.findViewById(R.id.iv_order_lesson);
        }
    }
}
