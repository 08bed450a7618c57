/*
 * Binds a list of class orders to rows, each showing the order name, remaining class hours, a
 * validity figure in days, and a booking button. The button's text and enabled state come from the
 * order's isButton value. A tap on an enabled button reports CLICK_ORDER with the row's position
 * to the one OnItemBtnClickListener, and the listener's owner uses getItem to get the order. The
 * list passed to the constructor is kept as is and read directly by getItem and getItemCount.
 */
package com.talmedor.superkid.adapter.classinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.ClassOrderBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;

import java.util.List;

/**
 * 选课界面数据适配器
 * */

public class SelectClassAdapter extends RecyclerView.Adapter<SelectClassAdapter.viewHolder> {

    /**
     * The only click code this adapter sends, passed as the type argument of onItemBtnClick.
     */
    public static final int CLICK_ORDER = 1;

    private Context context;
    private List<ClassOrderBean> classBeanList;
    private OnItemBtnClickListener onItemClickListener;

    public SelectClassAdapter(Context context,List<ClassOrderBean> orderClass){
        this.context = context;
        this.classBeanList = orderClass;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_order_class,parent,false);
        viewHolder holder = new viewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final viewHolder holder, int position) {
        ClassOrderBean data = classBeanList.get(position);
        holder.tv_title.setText(data.getOrderName());
        // For example, a lastTime of 5 is shown as "剩余课时：5课时", and the end time is shown the same
        // way with a "天" suffix.
        holder.tv_lastTime.setText("剩余课时："+data.getLastTime()+"课时");
        holder.tv_indate.setText("有效期："+data.getEndTime()+"天");

        // isButton values 1, 2 and 4 show a disabled "已完成" button; any other value, such as 0 or
        // 3, shows an enabled "约课".
        if(data.getIsButton() == 1 || data.getIsButton() == 2 ||data.getIsButton() == 4){
            holder.btn_order.setEnabled(false);
            holder.btn_order.setText("已完成");
        }else{
            holder.btn_order.setEnabled(true);
            holder.btn_order.setText("约课");
        }

        // The listener is attached in both cases, but Android does not send clicks from a disabled
        // button, so only "约课" rows report CLICK_ORDER.
        holder.btn_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemBtnClick(CLICK_ORDER,holder.getLayoutPosition());
                }
            }
        });

    }


    /**
     * Uses the same index as the click callback's position, so the listener's owner gets the
     * tapped order back.
     */
    public ClassOrderBean getItem(int position){
        return classBeanList.get(position);
    }

    @Override
    public int getItemCount() {
        return classBeanList.size();
    }

    public void setOnItemClickListener(OnItemBtnClickListener listener){
        this.onItemClickListener = listener;
    }


    class viewHolder extends RecyclerView.ViewHolder{

        private TextView tv_title,tv_lastTime,tv_indate;
        private Button btn_order;

        public viewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_order_title);
            tv_lastTime = (TextView) itemView.findViewById(R.id.tv_order_last);
            tv_indate = (TextView) itemView.findViewById(R.id.tv_order_indate);
            btn_order = (Button) itemView.findViewById(R.id.btn_order_event);
        }
    }

}
