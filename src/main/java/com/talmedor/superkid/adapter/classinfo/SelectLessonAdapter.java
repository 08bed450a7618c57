/*
 * Binds a list of LessonBean items into RecyclerView rows that show a title, a thumbnail, a
 * recommend badge and a tag, and reports taps to one OnItemBtnClickListener. onCreateViewHolder
 * attaches the click handlers once per holder. Those handlers read the holder's layout position at
 * tap time, so recycled rows report their current index. onBindViewHolder fills each row from
 * lessonList and checks recommendList membership for the badge. Both lists are stored by
 * reference, so callers who change them must notify the adapter themselves.
 */
package com.talmedor.superkid.adapter.classinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.LessonBean;
import com.talmedor.superkid.listener.OnItemBtnClickListener;
import com.talmedor.superkid.utils.GlideUtils;

import java.util.List;

public class SelectLessonAdapter extends RecyclerView.Adapter<SelectLessonAdapter.viewHolder> {

    /**
     * Action code passed to onItemBtnClick when the thumbnail is tapped; a tap elsewhere on the
     * row goes to onItemClick instead.
     */
    public static final int CLICK_LESSON = 1;

    private Context context;
    private List<LessonBean> lessonList;
    private OnItemBtnClickListener onItemClickListener;
    /**
     * Lessons that get the recommend badge; null means no row shows it. Membership uses
     * List.contains, so it depends on how LessonBean defines equality.
     */
    private List<LessonBean> recommendList;
    private boolean isAll;

    public SelectLessonAdapter(Context context,List<LessonBean> lessonList) {
        this.context = context;
        this.lessonList = lessonList;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_lesson,parent,false);
        final viewHolder holder = new viewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    // The position is read when the tap happens rather than when the holder is
                    // created, because the same holder is later rebound to other positions.
                    onItemClickListener.onItemClick(holder.getLayoutPosition());
                }
            }
        });
        // The thumbnail has its own listener and consumes its taps, so tapping it fires
        // onItemBtnClick with CLICK_LESSON and not the row's onItemClick.
        holder.iv_lesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemBtnClick(CLICK_LESSON,holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        LessonBean lesson = lessonList.get(position);
        holder.tv_title.setText(lesson.getLessonName());
        // Visibility is set in both branches because a recycled holder still carries the badge
        // state of the lesson it showed before.
        if (recommendList != null && recommendList.contains(lesson)){
            holder.iv_recommend.setVisibility(View.VISIBLE);
        }else {
            holder.iv_recommend.setVisibility(View.GONE);
        }
        // Only an isUsed value of exactly 1 shows the tag; any other value hides it.
        if(lesson.getIsUsed() == 1){
            holder.tv_tag.setVisibility(View.VISIBLE);
        }else{
            holder.tv_tag.setVisibility(View.GONE);
        }
        GlideUtils.getInstance().loadImage(context,holder.iv_lesson,lesson.getThumb(),false);
    }

    public LessonBean getItem(int position) {
        return lessonList.get(position);
    }

    @Override
    public int getItemCount() {
        return lessonList.size();
    }

    public void setOnItemClickListener(OnItemBtnClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    class viewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_lesson;
        private TextView tv_title;
        private ImageView iv_recommend;
        private TextView tv_tag;

        public viewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_lesson_title);
            iv_lesson= (ImageView) itemView.findViewById(R.id.iv_lesson);
            iv_recommend = (ImageView) itemView.findViewById(R.id.iv_lesson_recommend);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_lesson_tag);
        }
    }


    public void setAll(boolean isAll) {
        this.isAll = isAll;
    }

    /**
     * Only replaces the reference; visible badges update after the caller notifies the adapter.
     */
    public void setRecommendList(List<LessonBean> recommendList) {
        this.recommendList = recommendList;
    }
}
