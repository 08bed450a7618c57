/*
 * Lists scheduled classes in a RecyclerView, picking one of two row layouts by class type and
 * showing start, drop, book and preview buttons by type and by how far off the start time is.
 * getItemViewType sends type 7 to the shorter test layout and every other type to the full layout.
 * onCreateViewHolder inflates that layout and wires its buttons once, and onBindViewHolder fills
 * the row from the list entry on every bind. Button taps report an action code and the row's
 * current position to one listener set from outside. Start times are in seconds and are compared
 * against the device clock in milliseconds.
 */
package com.talmedor.superkid.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.ClassInfoBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.utils.StringUtils;
import com.talmedor.superkid.view.CircleImageView;

import java.util.List;

public class ClassInfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder; the two
     * methods must stay in step.
     */
    private static final int VIEW_TYPE_OTHER = 1;
    private static final int VIEW_TYPE_TEST = 2;
    private List<ClassInfoBean> classInfoBeans;
    /**
     * May be null or replaced at any time, because each click handler reads this field when
     * tapped, not when it is created.
     */
    private OnItemBtnClickListener onItemBtnClickListener;

    public ClassInfoListAdapter(Context context, List<ClassInfoBean> classInfoBeans) {
        this.context = context;
        this.classInfoBeans = classInfoBeans;
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Listeners are set here once per holder, not in onBindViewHolder, so a recycled holder
        // does not pile up listeners; the position is read from the holder at tap time so it
        // matches the row shown now.
        if (viewType == VIEW_TYPE_OTHER) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_class_list, parent, false);
            OtherViewHolder holder = new OtherViewHolder(view);
            holder.btnBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemBtnClickListener != null) {
                        // Action codes passed to the listener: 1 book, 2 preview, 3 start class, 4
                        // drop class; the test layout reuses 3 and 4.
                        onItemBtnClickListener.onItemBtnClick(1, holder.getLayoutPosition());
                    }
                }
            });
            holder.btnPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemBtnClickListener != null) {
                        onItemBtnClickListener.onItemBtnClick(2, holder.getLayoutPosition());
                    }
                }
            });
            holder.btnStartClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemBtnClickListener != null) {
                        onItemBtnClickListener.onItemBtnClick(3, holder.getLayoutPosition());
                    }
                }
            });
            holder.btnDropClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemBtnClickListener != null) {
                        onItemBtnClickListener.onItemBtnClick(4, holder.getLayoutPosition());
                    }
                }
            });

            return holder;
        } else if (viewType == VIEW_TYPE_TEST) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_class_list_test, parent, false);
            TestViewHolder holder = new TestViewHolder(view);
            holder.btnStartClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemBtnClickListener != null) {
                        onItemBtnClickListener.onItemBtnClick(3, holder.getLayoutPosition());
                    }
                }
            });
            holder.btnDropClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemBtnClickListener != null) {
                        onItemBtnClickListener.onItemBtnClick(4, holder.getLayoutPosition());
                    }
                }
            });

            return holder;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClassInfoBean bean = getItem(position);
        // The holder's class, fixed by the view type it was created for, selects the filling
        // routine.
        if (holder instanceof ClassInfoListAdapter.TestViewHolder) {
            initTestData((TestViewHolder) holder, bean);
        } else if (holder instanceof OtherViewHolder) {
            initOtherData((OtherViewHolder) holder, bean);
        }
    }

    private void initOtherData(@NonNull OtherViewHolder holder, ClassInfoBean bean) {
        if (bean != null) {
            // The start time is in seconds and is shown as hours and minutes only.
            holder.tvClassTime.setText(DateFormatUtil.formatSecDate(bean.getStartTime(), "HH:mm"));

            if (isClassBegin(bean.getStartTime())) {
                holder.btnStartClass.setEnabled(true);
            } else {
                holder.btnStartClass.setEnabled(false);
            }


            setRichText(bean, holder.tvClassName);

            GlideUtils.getInstance().loadHeaderImage(context, holder.ivTeacherHeader, bean.getTeacherHeader());
            holder.tvTeacherName.setText(bean.getTeacherName());
            // Every visibility is set in both branches, because holders are recycled and would
            // otherwise keep an earlier row's state.
            if (bean.getType() == 7) {
                holder.btnBook.setVisibility(View.GONE);
            } else {
                holder.btnBook.setVisibility(View.VISIBLE);
            }
            // Preview shows only when there is a preview address and the type is neither 5 nor 7.
            if (TextUtils.isEmpty(bean.getPreviewUrl()) || bean.getType() == 5 || bean.getType() == 7) {
                holder.btnPreview.setVisibility(View.GONE);
            } else {
                holder.btnPreview.setVisibility(View.VISIBLE);
            }
            // A cancelable class shows the drop button in place of the start button.
            if (isCancelabel(bean)) {
                holder.btnDropClass.setVisibility(View.VISIBLE);
                holder.btnStartClass.setVisibility(View.GONE);
            } else {
                holder.btnDropClass.setVisibility(View.GONE);

                // Example: a class 30 minutes away is not cancelable and gets state 1, so start is
                // shown and enabled; 90 minutes away gives state 2, shown but disabled; a start
                // already past also gives state 1.
                int startState = getClassState(bean.getStartTime());
                if (startState == 1) {
                    holder.btnStartClass.setVisibility(View.VISIBLE);
                    holder.btnStartClass.setEnabled(true);
                } else if (startState == 2) {
                    holder.btnStartClass.setVisibility(View.VISIBLE);
                    holder.btnStartClass.setEnabled(false);
                }
            }
        }
    }

    private void initTestData(@NonNull TestViewHolder holder, ClassInfoBean bean) {
        if (bean != null) {
            // Follows the same rules as the regular row, without the book and preview buttons.
            holder.tvClassTime.setText(DateFormatUtil.formatSecDate(bean.getStartTime(), "HH:mm"));

            if (isClassBegin(bean.getStartTime())) {
                holder.btnStartClass.setEnabled(true);
            } else {
                holder.btnStartClass.setEnabled(false);
            }

            setRichText(bean, holder.tvClassName);

            GlideUtils.getInstance().loadHeaderImage(context, holder.ivTeacherHeader, bean.getTeacherHeader());
            holder.tvTeacherName.setText(bean.getTeacherName());

            if (isCancelabel(bean)) {
                holder.btnDropClass.setVisibility(View.VISIBLE);
                holder.btnStartClass.setVisibility(View.GONE);
            } else {
                holder.btnDropClass.setVisibility(View.GONE);

                int state = getClassState(bean.getStartTime());
                if (state == 1) {
                    holder.btnStartClass.setVisibility(View.VISIBLE);
                    holder.btnStartClass.setEnabled(true);
                } else if (state == 2) {
                    holder.btnStartClass.setVisibility(View.VISIBLE);
                    holder.btnStartClass.setEnabled(false);
                }
            }
        }
    }

    /**
     * Multiplies seconds by 1000 to compare with the millisecond clock; true only once the start
     * has passed.
     */
    private boolean isClassBegin(long startTime) {
        long currentTime = System.currentTimeMillis();
        return (startTime * 1000) < currentTime;
    }

    /**
     * Types 2, 3 and 7 can never be dropped; other types only while the start is more than
     * 7,200,000 ms (two hours) ahead. Example: 2 h 1 min ahead gives true; exactly 2 h or less
     * gives false.
     */
    private boolean isCancelabel(ClassInfoBean bean) {
        if (bean.getType() == 2 || bean.getType() == 3 || bean.getType() == 7)
            return false;

        long currentTime = System.currentTimeMillis();
        if (((bean.getStartTime() * 1000) > currentTime) && ((bean.getStartTime() * 1000 - currentTime) > 2 * 60 * 60 * 1000)) {
            return true;
        }
        return false;
    }

    /**
     * Returns 1 when the start is less than 3,600,000 ms (one hour) ahead, including any start
     * already past, and 2 otherwise; no other value is returned.
     */
    private int getClassState(long startTime) {
        if ((startTime * 1000 - System.currentTimeMillis()) < (60 * 60 * 1000)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * 设置课程标题
     */
    private void setRichText(ClassInfoBean bean, TextView textView) {
        // Stays null for types without a case here, such as 4, and is passed on unchanged when the
        // title is built.
        Drawable icon = null;
        switch (bean.getType()) {
            case 1:
                icon = context.getResources().getDrawable(R.mipmap.icon_class_type_oto);
                break;
            case 2:
            case 3:
                icon = context.getResources().getDrawable(R.mipmap.icon_class_type_group);
                break;
            case 5:
                icon = context.getResources().getDrawable(R.mipmap.icon_class_type_public);
                break;
            case 6:
                // 体验课
                icon = context.getResources().getDrawable(R.mipmap.icon_class_type_test);
                break;
            case 7:
                icon = context.getResources().getDrawable(R.mipmap.icon_class_type_guide);
                break;
            default:
                break;
        }
        // The title is built from the chapter name, with the type icon as its tag.
        textView.setText(StringUtils.getClassTagSpan(context, icon, bean.getChapterName()));
    }

    @Override
    public int getItemCount() {
        // The count follows the list given at construction; the adapter keeps that list as passed,
        // so callers change the list and then notify the adapter.
        return classInfoBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        ClassInfoBean bean = getItem(position);
        // Only type 7 gets the test layout; type 6 uses the regular layout, even though
        // setRichText draws it with R.mipmap.icon_class_type_test.
        if (bean.getType() == 7) {
            return VIEW_TYPE_TEST;
        } else {
            return VIEW_TYPE_OTHER;
        }
    }

    public ClassInfoBean getItem(int position) {
        // Throws for a position outside the list, as List.get does.
        return classInfoBeans.get(position);
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }


    /**
     * Full row holder; ButterKnife.bind fills the annotated fields through the OtherViewHolder
     * binding class.
     */
    class OtherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.tv_class_time)
        TextView tvClassTime;
        @BindView(R.id.iv_teacher_header)
        CircleImageView ivTeacherHeader;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.btn_book)
        TextView btnBook;
        @BindView(R.id.btn_preview)
        LinearLayout btnPreview;
        @BindView(R.id.btn_start_class)
        TextView btnStartClass;
        @BindView(R.id.btn_drop_class)
        TextView btnDropClass;

        public OtherViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row holder for type 7 classes, with only start and drop buttons; ButterKnife.bind fills it
     * through the TestViewHolder binding class.
     */
    class TestViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.tv_class_time)
        TextView tvClassTime;
        @BindView(R.id.iv_teacher_header)
        CircleImageView ivTeacherHeader;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.btn_start_class)
        TextView btnStartClass;
        @BindView(R.id.btn_drop_class)
        TextView btnDropClass;

        public TestViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
