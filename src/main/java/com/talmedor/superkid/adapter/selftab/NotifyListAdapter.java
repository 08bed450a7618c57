/*
 * Lists notifications in a RecyclerView, one row per NotifyBean, showing its title, content and
 * time text, and reports a tap anywhere on a row. Unlike the class adapters, the tap handler is
 * created in onBindViewHolder, so each bind replaces the handler on that row's itemView. The
 * handler reads the row position with getLayoutPosition at click time and passes it to onItemClick
 * with no action code; the caller can then look the row up with getItem.
 */
package com.talmedor.superkid.adapter.selftab;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.NotifyBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;

import java.util.List;

/**
 * @description: 通知列表
 */

public class NotifyListAdapter extends RecyclerView.Adapter<NotifyListAdapter.viewHolder> {

    private List<NotifyBean> notifyList;
    private Context context;
    private OnItemBtnClickListener clickListener;


    public NotifyListAdapter(Context context, List<NotifyBean> notifyList) {
        this.notifyList = notifyList;
        this.context = context;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_notify, parent, false);
        final viewHolder holder = new viewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final viewHolder holder, int position) {
        final NotifyBean notifyBean = notifyList.get(position);
        holder.tv_title.setText(notifyBean.getTitle());
        holder.tv_content.setText(notifyBean.getContent());
        // The adapter shows the ftime value exactly as stored in the bean, with no date
        // formatting.
        holder.tv_date.setText(notifyBean.getFtime() );
        // Every bind resets the icon to unselected, so a selected state set on the view elsewhere
        // does not survive when the row is rebound.
        holder.iv_notify.setSelected(false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != clickListener){
                    clickListener.onItemClick(holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return notifyList.size();
    }

    /**
     * This can be called at any time, because the row handler reads the field only when tapped.
     * While the field is null, taps do nothing.
     */
    public void setClickListener(OnItemBtnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public NotifyBean getItem(int position) {
        return notifyList.get(position);
    }


    class viewHolder extends RecyclerView.ViewHolder {
        public TextView tv_date;
        public TextView tv_title;
        public TextView tv_content;
        public ImageView iv_notify;


        public viewHolder(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_notify_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_notify_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_notify_content);
            iv_notify = (ImageView) itemView.findViewById(R.id.iv_notify_title);
        }
    }
}
