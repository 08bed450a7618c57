/*
 * Shows media thumbnails in a RecyclerView, one per MediaBean in the list passed in, loading each
 * bean's URL into the photo view. Type 2 also shows a play overlay. A tap anywhere on an item
 * reports its current layout position through onItemClick on the registered listener; taps are
 * ignored while no listener is set.
 */
package com.talmedor.superkid.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.MediaBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.utils.GlideUtils;

import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {
    private Context context;
    /**
     * Stored as given, not copied; getItemCount and getItem read it directly.
     */
    private List<MediaBean> mediaBeans;
    private OnItemBtnClickListener onItemBtnClickListener;

    public MediaAdapter(Context context, List<MediaBean> mediaBeans) {
        this.context = context;
        this.mediaBeans = mediaBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_media, null);
        ViewHolder holder = new ViewHolder(itemView);
        // The whole item view is the click target. It is set once per holder, and the position is
        // read when the tap happens, so recycled holders report their current row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemClick(holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MediaBean mediaBean = getItem(position);
        // Both branches set visibility, so a recycled holder never keeps the overlay from a type-2
        // item it showed before.
        if (mediaBean.getType() == 2) {
            holder.labelMediaPlay.setVisibility(View.VISIBLE);
        } else {
            holder.labelMediaPlay.setVisibility(View.GONE);
        }
        GlideUtils.getInstance().loadImage(context, holder.ivMediaPhoto, mediaBean.getUrl(), true);
    }

    @Override
    public int getItemCount() {
        return mediaBeans.size();
    }

    public MediaBean getItem(int position) {
        return mediaBeans.get(position);
    }

    /**
     * ButterKnife.bind fills both fields through the matching binding class when the row is
     * created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_media_photo)
        ImageView ivMediaPhoto;
        @BindView(R.id.label_media_play)
        RelativeLayout labelMediaPlay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }
}
