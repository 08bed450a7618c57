/*
 * Shows today's classes in a RecyclerView, one row per ClassInfoBean, with a chapter name, a
 * course name, a start time and a go button. viewHolder looks up the row views once,
 * onBindViewHolder fills them from the list given to the constructor, and a tap on the go button
 * is passed to the current OnItemBtnClickListener with CLICK_START and the row's layout position.
 */
package com.talmedor.superkid.adapter.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.bean.ClassInfoBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;

import java.util.List;

/**
 * @description: 今日课表adapter
 */

public class ClassOfTodayAdapter extends RecyclerView.Adapter<ClassOfTodayAdapter.viewHolder> {


    /**
     * This is the only action code this adapter sends. Its value 1 is also
     * MyClassAdapter.CLICK_DROP, so a listener shared by both adapters cannot tell the two apart
     * by code alone.
     */
    public static final int CLICK_START = 1; //开始上课


    /**
     * The constructor keeps the caller's list by reference. getItemCount, onBindViewHolder and
     * getItem all index into it, so later changes to that list show up here.
     */
    private List<ClassInfoBean> classes;
    private Context context;

    private OnItemBtnClickListener onItemBtnClickListener;


    public ClassOfTodayAdapter(Context context, List<ClassInfoBean> classes) {
        this.classes = classes;
        this.context = context;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_class_today, parent, false);
        final viewHolder holder = new viewHolder(view);

        // The handler is attached once per holder rather than on every bind. Because it reads the
        // listener field and getLayoutPosition at click time, a recycled holder reports its
        // current row, and a listener set after the rows exist still receives clicks.
        holder.btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != onItemBtnClickListener) {
                    onItemBtnClickListener.onItemBtnClick(CLICK_START, holder.getLayoutPosition());
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        ClassInfoBean classInfo = classes.get(position);
        holder.tv_lesson.setText(classInfo.getChapterName());//课程名称
        holder.tv_name.setText(classInfo.getCourseName());//课程章节
        // The start time goes through DateFormatUtil.formatSecDate with the pattern HH:mm, so the
        // row shows only hours and minutes, such as 09:30, with no date.
        holder.tv_time.setText(DateFormatUtil.formatSecDate(classInfo.getStartTime(), "HH:mm"));//开课时间

    }


    @Override
    public int getItemCount() {
        return classes.size();
    }

    public ClassInfoBean getItem(int position) {
        return classes.get(position);
    }

    class viewHolder extends RecyclerView.ViewHolder {
        public TextView tv_time;//开课时间
        public TextView btn_go;//开始上课按钮
        public TextView tv_lesson;//课程信息
        public TextView tv_name;//课程名称


        public viewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_class_time);
            btn_go = (TextView) itemView.findViewById(R.id.btn_class_go);
            tv_lesson = (TextView) itemView.findViewById(R.id.tv_class_info);
            tv_name = (TextView) itemView.findViewById(R.id.tv_class_name);
        }
    }


    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

}
