/*
 * Lists public classes in a RecyclerView, one layout_item_public_list row per PublicClassBean.
 * Each row shows an image, title, detail text, level and a start time reformatted with the
 * weekday. Click listeners are set once per holder in onCreateViewHolder and report the holder's
 * layout position to the optional OnItemBtnClickListener. The apply button reports as button 1
 * through onItemBtnClick, while the info text and the image both report a plain item click through
 * onItemClick.
 */
package com.talmedor.superkid.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.PublicClassBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.utils.GlideUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class PublicListAdapter extends RecyclerView.Adapter<PublicListAdapter.ViewHolder> {
    /**
     * Held by reference, so the caller must notify the adapter after changing it.
     */
    private List<PublicClassBean> publicList;
    private Context context;
    /**
     * Optional. While it is null, every click is dropped.
     */
    private OnItemBtnClickListener onItemBtnClickListener;

    public PublicListAdapter(Context context, List<PublicClassBean> publicList) {
        this.publicList = publicList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, so the RecyclerView adds the
        // row itself while the parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_public_list, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // getLayoutPosition gives the position as currently laid out, read at click time, which
        // can differ from the adapter position while changes are pending.
        holder.btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClickListener != null)
                    onItemBtnClickListener.onItemBtnClick(1, holder.getLayoutPosition());
            }
        });
        // The info text and the image send the same item click, so a listener cannot tell which of
        // the two was tapped.
        holder.tv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClickListener != null)
                    onItemBtnClickListener.onItemClick(holder.getLayoutPosition());
            }
        });
        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClickListener != null)
                    onItemBtnClickListener.onItemClick(holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PublicClassBean bean = getItem(position);

        // Image loading uses the context given to the constructor, not the parent's.
        GlideUtils.getInstance().loadImage(context, holder.iv_img, bean.getProductImage(), true);
        holder.tv_title.setText(bean.getProductName());
        holder.tv_info.setText(bean.getProductDetail());
        holder.tv_level.setText("适合Level：" + bean.getForLevel());
        // startTime must match "yyyy-MM-dd HH:mm". It is shown again with the short weekday name
        // (EEE) between date and time. On ParseException the stack trace is printed and tv_time
        // shows the start time as given.
        try {
            Date date = DateFormatUtil.parseDate(bean.getStartTime(), "yyyy-MM-dd HH:mm");
            String time = DateFormatUtil.formatDate(date, "yyyy-MM-dd EEE HH:mm");
            holder.tv_time.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
            holder.tv_time.setText(bean.getStartTime());
        }
    }

    @Override
    public int getItemCount() {
        return publicList.size();
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException from List.get.
     */
    public PublicClassBean getItem(int position) {
        return publicList.get(position);
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    /**
     * Views are looked up by id once per holder in the constructor, not on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_img;
        public TextView tv_title;
        public TextView tv_info;
        public TextView tv_time;
        public TextView tv_level;
        public TextView btn_apply;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_public_img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_public_title);
            tv_info = (TextView) itemView.findViewById(R.id.tv_public_info);
            tv_time = (TextView) itemView.findViewById(R.id.tv_public_time);
            tv_level = (TextView) itemView.findViewById(R.id.tv_public_level);
            btn_apply = (TextView) itemView.findViewById(R.id.btn_apply);
        }
    }
}
