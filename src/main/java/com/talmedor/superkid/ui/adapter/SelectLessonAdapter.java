/*
 * Shows lessons in a RecyclerView, one row per LessonBean, with title, level, cover image and two
 * flag views driven by the bean. Click listeners are attached once per holder when it is created.
 * They send the holder's current position to the single listener stored by setOnItemClickListener,
 * so a listener set after rows exist still gets the taps. The constructor stores the caller's list
 * reference, so the caller must call a notify method after changing that list.
 */
package com.talmedor.superkid.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.LessonBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.utils.GlideUtils;

import java.util.List;

public class SelectLessonAdapter extends RecyclerView.Adapter<SelectLessonAdapter.viewHolder> {

    /**
     * Action code sent through onItemBtnClick when the cover image is tapped, while the select
     * button reports through onItemClick.
     */
    public static final int CLICK_LESSON = 1;

    private Context context;
    private List<LessonBean> lessonList;
    private OnItemBtnClickListener onItemClickListener;

    public SelectLessonAdapter(Context context, List<LessonBean> lessonList) {
        this.context = context;
        this.lessonList = lessonList;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_select_lesson, parent, false);
        final viewHolder holder = new viewHolder(view);
        // The position is read at tap time, not captured here, because one holder shows different
        // items as it is recycled.
        holder.btnSelectLessen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that arrive before a listener is set are dropped.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getLayoutPosition());
                }
            }
        });
        holder.ivLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemBtnClick(CLICK_LESSON, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        LessonBean item = lessonList.get(position);
        holder.tvLessonTitle.setText(item.getLessonName());
        // Only a flag value of 1 shows the view and anything else hides it. Both branches are
        // needed so a recycled row does not keep the previous item's badge.
        if (item.getIsDefault() == 1) {
            holder.ivLessonRecommend.setVisibility(View.VISIBLE);
        } else {
            holder.ivLessonRecommend.setVisibility(View.GONE);
        }
        if (item.getIsUsed() == 1) {
            holder.tvLessonTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvLessonTag.setVisibility(View.GONE);
        }
        holder.tvLessonLevel.setText(item.getLessonLevel());
        GlideUtils.getInstance().loadImage(context,holder.ivLesson, item.getMaterialImage(),false);
    }

    /**
     * Looks up the bean for a position reported by the click callbacks. A position out of range
     * throws from List.get.
     */
    public LessonBean getItem(int position) {
        return lessonList.get(position);
    }

    @Override
    public int getItemCount() {
        return lessonList.size();
    }

    /**
     * ButterKnife.bind fills the six view fields in the constructor, before onCreateViewHolder
     * attaches listeners to them.
     */
    class viewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_lesson)
        ImageView ivLesson;
        @BindView(R.id.iv_lesson_recommend)
        ImageView ivLessonRecommend;
        @BindView(R.id.tv_lesson_title)
        TextView tvLessonTitle;
        @BindView(R.id.tv_lesson_level)
        TextView tvLessonLevel;
        @BindView(R.id.tv_lesson_tag)
        TextView tvLessonTag;
        @BindView(R.id.btn_select_lessen)
        TextView btnSelectLessen;

        public viewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Replaces any earlier listener, and passing null stops all row callbacks.
     */
    public void setOnItemClickListener(OnItemBtnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
