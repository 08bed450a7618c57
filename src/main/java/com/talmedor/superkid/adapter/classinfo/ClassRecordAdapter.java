/*
 * Binds a list of class records to RecyclerView rows. Each row shows the time, chapter, class,
 * teacher and two images. Depending on the record, it shows either a report label or an assessment
 * area with a status text. Every tappable area reports a CLICK_ code and the row's position to one
 * OnItemBtnClickListener, and the listener's owner is expected to get the record with getItem.
 * setStatusString chooses the assessment labels from showOrNot and chapterStatus. Holders are
 * reused, so each branch sets the visibility in both directions to clear what an earlier binding
 * left.
 */
package com.talmedor.superkid.adapter.classinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.ClassRecordBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.view.CircleImageView;

import java.util.List;

/**
 * 上课纪录适配器
 * */

public class ClassRecordAdapter extends RecyclerView.Adapter<ClassRecordAdapter.viewHolder> {

    /**
     * These codes are passed as the type argument of onItemBtnClick. Review, assess, assess-to,
     * cover image, main page and report each send their own code.
     */
    public static final int CLICK_REVIEW = 1;
    public static final int CLICK_ACCESS = 2;
    public static final int CLICK_ACCESS_TO = 3;
    public static final int CLICK_HEADER = 4;
    public static final int CLICK_MAIN = 5;
    public static final int CLICK_REPORT = 6;

    private Context context;
    /**
     * The list passed to the constructor is kept as is, so getItemCount and getItem read the
     * caller's list directly, and changes to it appear after the caller notifies the adapter.
     */
    private List<ClassRecordBean> recordBeans;
    private OnItemBtnClickListener onItemClickListener;

    public ClassRecordAdapter(Context context, List<ClassRecordBean> recordList){
        this.context = context;
        this.recordBeans = recordList;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_class_record,parent,false);
        viewHolder holder = new viewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final viewHolder holder, int position) {
        final ClassRecordBean data = recordBeans.get(position);
        // The start time goes to DateFormatUtil.formatSecDate with a pattern that has two spaces
        // between the date and the time.
        holder.tv_time.setText(DateFormatUtil.formatSecDate(data.getStartTime(),"yyyy-MM-dd  HH:mm"));
        holder.tv_title.setText(data.getChapterName());
        holder.tv_lesson.setText(data.getClassName());
        holder.tv_name.setText(data.getTeacherName());

        // A chargeid of 2 shows only the report label; any other value shows the assessment area
        // and fills it through setStatusString.
        if(data.getChargeid() == 2){
            holder.label_assecc.setVisibility(View.GONE);
            holder.label_report.setVisibility(View.VISIBLE);
            holder.label_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        // The position is read when the tap happens, not captured at bind time, so
                        // the reported index follows the row if it has moved since binding.
                        onItemClickListener.onItemBtnClick(CLICK_REPORT,holder.getLayoutPosition());
                    }
                }
            });
        }else {
            holder.label_assecc.setVisibility(View.VISIBLE);
            holder.label_report.setVisibility(View.GONE);
            setStatusString(data,holder);


            holder.tv_assess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        onItemClickListener.onItemBtnClick(CLICK_ACCESS,holder.getLayoutPosition());
                    }
                }
            });

            holder.tv_assess_to.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        onItemClickListener.onItemBtnClick(CLICK_ACCESS_TO,holder.getLayoutPosition());
                    }
                }
            });
        }



        // Both images are loaded on every bind, so a reused holder shows this record's pictures
        // and not those of the row it last held.
        GlideUtils.getInstance().loadImage(context,holder.iv_lesson,data.getMaterialImage(),false);

        GlideUtils.getInstance().loadImage(context,holder.iv_header,data.getTeacherHeader(),false);

        //回顾课程
        //回顾课程按钮是否可用 1：可用
        if(data.getShowOrNot() == 1){
            holder.btn_review.setEnabled(true);
            holder.btn_review.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        onItemClickListener.onItemBtnClick(CLICK_REVIEW,holder.getLayoutPosition());
                    }
                }
            });
        }else {
            holder.btn_review.setEnabled(false);
        }

        // Visibility is decided apart from the enabled state above, so a chargeid of 43 hides the
        // button even when showOrNot is 1.
        if(data.getChargeid()==43){
            holder.btn_review.setVisibility(View.GONE);
        }else {
            holder.btn_review.setVisibility(View.VISIBLE);
        }

        //查看主页
        if(TextUtils.isEmpty(data.getVideoUrl())){
            holder.btn_main.setVisibility(View.GONE);
        }else {
            holder.btn_main.setVisibility(View.VISIBLE);
            holder.btn_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        onItemClickListener.onItemBtnClick(CLICK_MAIN,holder.getLayoutPosition());
                    }
                }
            });
        }

        //课程封面
        holder.iv_lesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemBtnClick(CLICK_HEADER,holder.getLayoutPosition());
                }
            }
        });

    }

    /**
     * Indexes the same list the rows were bound from, so a position from a click callback maps
     * straight to its record.
     */
    public ClassRecordBean getItem(int position){
        return recordBeans.get(position);
    }

    @Override
    public int getItemCount() {
        return recordBeans.size();
    }

    public void setOnItemClickListener(OnItemBtnClickListener listener){
        this.onItemClickListener = listener;
    }

    //设置上课纪录状态
    private void setStatusString(ClassRecordBean data, viewHolder holder){
        // When showOrNot is 0, the chapter status is not read at all: the teacher label and
        // divider are hidden, and only "缺课" is shown, unselected.
        if(data.getShowOrNot() == 0){
            holder.tv_assess.setVisibility(View.GONE);
            holder.line_record_assess.setVisibility(View.GONE);
            holder.tv_assess_to.setText("缺课");
            holder.tv_assess_to.setSelected(false);
            return;
        }
        // chapterStatus chooses the labels. Statuses 0, 1, 2 and 5 show only the assess-to label,
        // and statuses 3 and 4 also show "教师已评" with the divider.
        switch (data.getChapterStatus()){
            case 0:
                holder.tv_assess.setVisibility(View.GONE);
                holder.line_record_assess.setVisibility(View.GONE);
                holder.tv_assess_to.setVisibility(View.VISIBLE);
                holder.tv_assess_to.setText("未评价");
                holder.tv_assess_to.setSelected(false);
                break;
            case 1:
                holder.tv_assess.setVisibility(View.GONE);
                holder.line_record_assess.setVisibility(View.GONE);
                holder.tv_assess_to.setVisibility(View.VISIBLE);
                holder.tv_assess_to.setText("去评价");
                // The label is selected only in the "去评价" cases (statuses 1 and 3), so the
                // selected state marks the rows where an assessment is still open to the user.
                holder.tv_assess_to.setSelected(true);
                if(data.getChargeid()==2){
                    holder.tv_assess_to.setText("未评价");
                    holder.tv_assess_to.setSelected(false);
                }
                break;
            case 2:
                holder.tv_assess.setVisibility(View.GONE);
                holder.line_record_assess.setVisibility(View.GONE);
                holder.tv_assess_to.setVisibility(View.VISIBLE);
                holder.tv_assess_to.setText("已评价");
                holder.tv_assess_to.setSelected(false);
                if(data.getChargeid()==2){
                    holder.tv_assess_to.setText("未评价");
                    holder.tv_assess_to.setSelected(false);
                }
                break;
            case 3:
                // For example, with showOrNot 1 and chapterStatus 3, the row shows "教师已评", the
                // divider, and a selected "去评价".
                holder.tv_assess.setVisibility(View.VISIBLE);
                holder.line_record_assess.setVisibility(View.VISIBLE);
                holder.tv_assess_to.setVisibility(View.VISIBLE);
                holder.tv_assess_to.setText("去评价");
                holder.tv_assess_to.setSelected(true);
                holder.tv_assess.setText("教师已评");
                if(data.getChargeid()==2){
                    holder.tv_assess_to.setVisibility(View.GONE);
                    holder.line_record_assess.setVisibility(View.GONE);
                }
                break;
            case 4:
                holder.tv_assess.setVisibility(View.VISIBLE);
                holder.line_record_assess.setVisibility(View.VISIBLE);
                holder.tv_assess_to.setVisibility(View.VISIBLE);
                holder.tv_assess_to.setText("已评价");
                holder.tv_assess_to.setSelected(false);
                holder.tv_assess.setText("教师已评");
                if(data.getChargeid()==2){
                    holder.tv_assess_to.setVisibility(View.GONE);
                    holder.line_record_assess.setVisibility(View.GONE);
                }
                break;
            case 5:
                // Status 5 shows "暂停中" unselected, with the teacher label and divider hidden, just
                // as for status 0.
                holder.tv_assess.setVisibility(View.GONE);
                holder.line_record_assess.setVisibility(View.GONE);
                holder.tv_assess_to.setVisibility(View.VISIBLE);
                holder.tv_assess_to.setText("暂停中");
                holder.tv_assess_to.setSelected(false);
                break;
        }

    }


    /**
     * Finds each row view by id once, when the holder is created, so binding only sets values and
     * listeners.
     */
    class viewHolder extends RecyclerView.ViewHolder{

        private TextView tv_title,tv_time,tv_lesson,tv_name,tv_assess,tv_assess_to;
        private ImageView iv_lesson;
        private CircleImageView iv_header;
        private View btn_review,btn_main,line_record_assess;
        private LinearLayout label_assecc;
        private TextView label_report;

        public viewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_record_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_record_time);
            tv_lesson = (TextView) itemView.findViewById(R.id.tv_record_lesson);
            tv_name = (TextView) itemView.findViewById(R.id.tv_record_teacher_name);
            tv_assess = (TextView) itemView.findViewById(R.id.tv_record_assess);
            tv_assess_to = (TextView) itemView.findViewById(R.id.tv_record_assess_to);

            btn_review = itemView.findViewById(R.id.btn_record_review);
            btn_main = itemView.findViewById(R.id.btn_record_main);

            iv_lesson = (ImageView) itemView.findViewById(R.id.iv_record_lesson);
            iv_header = (CircleImageView) itemView.findViewById(R.id.iv_record_teacher_head);

            line_record_assess = itemView.findViewById(R.id.line_record_assess);
            label_assecc = (LinearLayout) itemView.findViewById(R.id.label_assess);
            label_report = (TextView) itemView.findViewById(R.id.label_report);

        }
    }

}
