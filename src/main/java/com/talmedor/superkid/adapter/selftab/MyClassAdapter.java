/*
 * Shows the user's booked classes in a RecyclerView, one row per ClassInfoBean, with course and
 * chapter names, teacher name and avatar, start date and time, a course image and drop, preview
 * and video buttons. viewHolder finds the row views once. onCreateViewHolder wires each tappable
 * view to one action code, and onBindViewHolder fills the texts, loads both images and shows or
 * hides the preview and video buttons for each row. Every tap reaches the current
 * OnItemBtnClickListener as an action code plus the row's layout position, and the listener can
 * pass that position to getItem to get the bean.
 */
package com.talmedor.superkid.adapter.selftab;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.ClassInfoBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.view.CircleImageView;

import java.util.List;

/**
 * @description: 我的课程adapter
 */

public class MyClassAdapter extends RecyclerView.Adapter<MyClassAdapter.viewHolder> {


    /**
     * Exactly one view sends each of these four codes, always together with the row position. The
     * values apply only to this adapter: ClassOfTodayAdapter also uses 1, for its start button.
     */
    public static final int CLICK_DROP = 1; //退课
    public static final int CLICK_PREVIEW = 2; //预览
    public static final int CLICK_LESSON = 3; //课程图片
    public static final int CLICK_VIDEO = 4; //查看视频

    /**
     * The constructor keeps the caller's list by reference, so positions sent with action codes
     * match list indices only while the list and the displayed rows agree.
     */
    private List<ClassInfoBean> classes;
    private Context context;

    private OnItemBtnClickListener onItemBtnClickListener;

    public MyClassAdapter(Context context, List<ClassInfoBean> classes) {
        this.classes = classes;
        this.context = context;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_class_info, parent, false);
        final viewHolder holder = new viewHolder(view);
        // All four handlers are set once per holder, not on every bind. Each reads the listener
        // field and getLayoutPosition when tapped, so setOnItemBtnClickListener can be called
        // after rows exist, and a recycled holder reports its new row.
        holder.btn_drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemBtnClickListener) {
                    onItemBtnClickListener.onItemBtnClick(CLICK_DROP, holder.getLayoutPosition());
                }
            }
        });

        holder.btn_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemBtnClickListener) {
                    onItemBtnClickListener.onItemBtnClick(CLICK_PREVIEW, holder.getLayoutPosition());
                }
            }
        });

        holder.btn_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemBtnClickListener) {
                    onItemBtnClickListener.onItemBtnClick(CLICK_VIDEO, holder.getLayoutPosition());
                }
            }
        });

        // Taps on the course image report CLICK_LESSON. iv_header gets no click listener in this
        // adapter.
        holder.iv_lesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemBtnClickListener) {
                    onItemBtnClickListener.onItemBtnClick(CLICK_LESSON, holder.getLayoutPosition());
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        ClassInfoBean classInfo = classes.get(position);
        holder.tv_lesson.setText(classInfo.getCourseName());//课程名称
        holder.tv_title.setText(classInfo.getChapterName());//课程章节
        holder.tv_name.setText(classInfo.getTeacherName());//老师昵称
        // Unlike today's list, this row includes the date: year-month-day, two spaces, then hours
        // and minutes.
        holder.tv_time.setText(DateFormatUtil.formatSecDate(classInfo.getStartTime(),"yyyy-MM-dd  HH:mm"));

        // Both branches are needed because holders are recycled. Without the VISIBLE branch, a row
        // reused after showing a class with no preview URL would keep its button hidden.
        // TextUtils.isEmpty returns true for both null and "", so either value hides the button.
        if (TextUtils.isEmpty(classInfo.getPreviewUrl())) {
            holder.btn_preview.setVisibility(View.GONE);
        } else {
            holder.btn_preview.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(classInfo.getVideoUrl())) {
            holder.btn_video.setVisibility(View.GONE);
        } else {
            holder.btn_video.setVisibility(View.VISIBLE);
        }

        // Both images are requested on every bind through the GlideUtils singleton, using the
        // adapter's stored context, so a recycled ImageView is given the new row's image.
        GlideUtils.getInstance().loadImage(context, holder.iv_lesson, classInfo.getJiaocaiImage(), false);//课程图片
        GlideUtils.getInstance().loadImage(context, holder.iv_header, classInfo.getTeacherHeader(), false);//老师头像

    }



    @Override
    public int getItemCount() {
        return classes.size();
    }

    public ClassInfoBean getItem(int position) {
        return classes.get(position);
    }

    class viewHolder extends RecyclerView.ViewHolder {
        public TextView tv_time;//上课时间
        public TextView tv_title;//课程章节
        public TextView tv_lesson;//课程名称
        public TextView tv_name;//授课老师名称
        /**
         * This field is a plain View rather than a TextView because the adapter only attaches a
         * click listener to it.
         */
        public View btn_drop;//退课按钮
        public TextView btn_preview;//预览按钮
        public TextView btn_video;//查看视频按钮
        public CircleImageView iv_header;//授课老师头像
        public ImageView iv_lesson;//课程图片

        public viewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_ordered_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_ordered_title);
            tv_lesson = (TextView) itemView.findViewById(R.id.tv_ordered_lesson);
            tv_name = (TextView) itemView.findViewById(R.id.tv_ordered_teacher_name);
            btn_drop = itemView.findViewById(R.id.btn_ordered_drop);
            btn_preview = (TextView) itemView.findViewById(R.id.btn_ordered_preview);
            btn_video = (TextView) itemView.findViewById(R.id.btn_ordered_video);
            iv_lesson = (ImageView) itemView.findViewById(R.id.iv_ordered_lesson);
            iv_header = (CircleImageView) itemView.findViewById(R.id.iv_ordered_teacher_head);
        }
    }


    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

}
