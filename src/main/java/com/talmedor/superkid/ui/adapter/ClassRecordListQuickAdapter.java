/*
 * Shows class records in a list through BaseQuickAdapter. The library inflates
 * layout_item_class_record for each row and calls convert with the row's holder and bean. convert
 * attaches handlers to five buttons that report codes 1 to 5 and the row's layout position to the
 * registered OnItemBtnClickListener. It then calls bindView, which fills teacher, time, title with
 * type icon and status, and uses materialTag and commentState to decide which buttons show. All
 * visibility changes go through setViewVisible, which uses GONE, so hidden buttons take no space.
 */
package com.talmedor.superkid.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.ClassRecordBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.utils.StringUtils;
import com.talmedor.superkid.view.CircleImageView;

import java.util.List;

public class ClassRecordListQuickAdapter extends BaseQuickAdapter<ClassRecordBean, ClassRecordListQuickAdapter.ViewHolder> {

    private Context context;

    private OnItemBtnClickListener onItemBtnClickListener;

    public ClassRecordListQuickAdapter(Context context, @Nullable List<ClassRecordBean> data) {
        // The layout id given to super is used for every row; data may be null.
        super(R.layout.layout_item_class_record, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, ClassRecordBean classRecordBean) {

        // convert runs on every bind, so each button's listener is replaced, not added. Codes: 1
        // book, 2 preview, 3 comment, 4 review, 5 teacher evaluation. getLayoutPosition is read at
        // click time.
        holder.btnRecordBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemBtnClick(1, holder.getLayoutPosition());
                }
            }
        });

        holder.btnRecordPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemBtnClick(2, holder.getLayoutPosition());
                }
            }
        });

        holder.btnRecordComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemBtnClick(3, holder.getLayoutPosition());
                }
            }
        });

        holder.btnRecordReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemBtnClick(4, holder.getLayoutPosition());
                }
            }
        });

        // Code 5 is reported whichever label bindView puts on this button; the listener tells the
        // cases apart itself.
        holder.btnCommentTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemBtnClick(5, holder.getLayoutPosition());
                }
            }
        });

        bindView(holder, classRecordBean);
    }

    private void bindView(@NonNull ViewHolder holder, ClassRecordBean classRecordBean) {

        // The teacher image goes through loadHeaderImage; the record image goes through loadImage
        // with its flag set to true.
        GlideUtils.getInstance().loadHeaderImage(context, holder.ivTeacherHeader, classRecordBean.getTeacherHeader());

        GlideUtils.getInstance().loadImage(context, holder.ivRecordImg, classRecordBean.getMaterialImage(), true);

        holder.tvTeacherName.setText(classRecordBean.getTeacherName());
        // startTime is formatted by formatSecDate with pattern yyyy-MM-dd HH:mm.
        holder.tvRecordTime.setText(DateFormatUtil.formatSecDate(classRecordBean.getStartTime(), "yyyy-MM-dd HH:mm"));
        setRichText(classRecordBean, holder.tvRecordName);

        // Only chapterStatus 1 gets the finished text; any other value, including 0, gets the
        // cancel text.
        if (classRecordBean.getChapterStatus() == 1) {
            holder.tvRecordState.setText(context.getResources().getString(R.string.text_record_state_finish));
        } else {
            holder.tvRecordState.setText(context.getResources().getString(R.string.text_record_state_cancel));
        }

        // Book is shown only when materialUrl is non-empty. Preview also needs materialTag other
        // than 5, so tag 5 with a preview URL keeps it hidden.
        setViewVisible(holder.btnRecordBook, !TextUtils.isEmpty(classRecordBean.getMaterialUrl()));
        setViewVisible(holder.btnRecordPreview, !TextUtils.isEmpty(classRecordBean.getPreMaterialUrl()) && classRecordBean.getMaterialTag() != 5);

        // Tag 6 with commentState 2 or 4 shows the comment button with the report text instead of
        // the comment text. Tags 5 and 7 always hide it. Any other tag shows the comment text and
        // shows the button only for state 2 or 4; for example, tag 1 with state 3 hides it.
        if (classRecordBean.getMaterialTag() == 6) {
            if (classRecordBean.getCommentState() == 2 || classRecordBean.getCommentState() == 4) {
                setViewVisible(holder.tvRecordComment, false);
                setViewVisible(holder.tvRecordReport, true);
                setViewVisible(holder.btnRecordComment, true);
            } else {
                setViewVisible(holder.btnRecordComment, false);
            }
        } else if (classRecordBean.getMaterialTag() == 5 || classRecordBean.getMaterialTag() == 7) {
            setViewVisible(holder.btnRecordComment, false);
        } else {
            setViewVisible(holder.tvRecordComment, true);
            setViewVisible(holder.tvRecordReport, false);
            if (classRecordBean.getCommentState() == 2 || classRecordBean.getCommentState() == 4) {
                setViewVisible(holder.btnRecordComment, true);
            } else {
                setViewVisible(holder.btnRecordComment, false);
            }
        }

        // States 3 and 4 share the first label and every other state gets the second, so state 4
        // can show both this label and the comment button.
        if (classRecordBean.getCommentState() == 3 || classRecordBean.getCommentState() == 4) {
            holder.btnCommentTeacher.setText("查看评价");
        } else {
            holder.btnCommentTeacher.setText("评价老师");
        }

        // The same tags, 5 and 7, that hide the comment button also hide the teacher-evaluation
        // button; every other tag shows it.
        if (classRecordBean.getMaterialTag() == 5 || classRecordBean.getMaterialTag() == 7) {
            setViewVisible(holder.btnCommentTeacher, false);
        } else {
            setViewVisible(holder.btnCommentTeacher, true);
        }
    }

    private void setViewVisible(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the title icon from materialTag: 1; 2 and 3 share one icon; 5; 6; 7. Any other tag,
     * such as 4, leaves drawable null, and the null is passed to getClassTagSpan with the chapter
     * name.
     */
    private void setRichText(ClassRecordBean classRecordBean, TextView textView) {
        Drawable drawable = null;
        switch (classRecordBean.getMaterialTag()) {
            case 1:
                drawable = context.getResources().getDrawable(R.mipmap.icon_class_type_oto);
                break;
            case 2:
            case 3:
                drawable = context.getResources().getDrawable(R.mipmap.icon_class_type_group);
                break;
            case 5:
                drawable = context.getResources().getDrawable(R.mipmap.icon_class_type_public);
                break;
            case 6:
                drawable = context.getResources().getDrawable(R.mipmap.icon_class_type_test);
                break;
            case 7:
                drawable = context.getResources().getDrawable(R.mipmap.icon_class_type_guide);
                break;
        }

        SpannableString content = StringUtils.getClassTagSpan(context, drawable, classRecordBean.getChapterName());

        textView.setText(content);
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    /**
     * Its fields are package-private so the binding class in this package can assign them;
     * ButterKnife.bind fills all of them when the row is created.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_teacher_header)
        CircleImageView ivTeacherHeader;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_record_time)
        TextView tvRecordTime;
        @BindView(R.id.iv_record_img)
        ImageView ivRecordImg;
        @BindView(R.id.tv_record_name)
        TextView tvRecordName;
        @BindView(R.id.tv_record_state)
        TextView tvRecordState;
        @BindView(R.id.label_record_event)
        LinearLayout labelRecordEvent;
        @BindView(R.id.btn_record_book)
        TextView btnRecordBook;
        @BindView(R.id.btn_record_preview)
        LinearLayout btnRecordPreview;
        @BindView(R.id.btn_record_comment)
        LinearLayout btnRecordComment;
        @BindView(R.id.tv_record_comment)
        TextView tvRecordComment;
        @BindView(R.id.tv_record_report)
        TextView tvRecordReport;
        @BindView(R.id.label_record_more_event)
        LinearLayout labelRecordMoreEvent;
        @BindView(R.id.btn_record_review)
        TextView btnRecordReview;
        @BindView(R.id.btn_comment_teacher)
        TextView btnCommentTeacher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
