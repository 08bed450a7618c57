/*
 * Shows a list of ClassInfoBean entries in a RecyclerView and picks one of two row layouts by
 * class type. Each row shows the time, status, title, teacher and action buttons. getItemViewType
 * sends type 7 to the test layout and every other type to the other layout. onCreateViewHolder
 * wires button clicks once per holder, and onBindViewHolder hands each bean to initTestData or
 * initOtherData. Status and button states compare the bean's start time, in seconds, with the
 * device clock at bind time, so they change only when a row is rebound. Clicks reach the caller as
 * an action code plus the row position.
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
import android.widget.ImageView;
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

public class MyClassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * These view type codes are returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_OTHER = 1;
    private static final int VIEW_TYPE_TEST = 2;
    private Context context;
    private List<ClassInfoBean> classInfoBeans;
    /**
     * Each click handler reads this field at click time, so the listener can be set or replaced
     * after rows exist. While it is null, clicks do nothing.
     */
    private OnItemBtnClickListener onItemBtnClickListener;

    public MyClassListAdapter(Context context, List<ClassInfoBean> classInfoBeans){
        this.context = context;
        // The list is held by reference; getItemCount and getItem read it live each time.
        this.classInfoBeans = classInfoBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_OTHER){
            // Inflating against the parent with attachToRoot false gives the row the
            // RecyclerView's layout params without adding it; RecyclerView attaches it itself.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_my_class_list, parent, false);
            final OtherViewHolder holder = new OtherViewHolder(view);
            holder.btnBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemBtnClickListener != null){
                        // Action codes sent to the listener are 1 book, 2 preview, 3 start class
                        // and 4 drop class. getLayoutPosition is read at click time, so the
                        // position matches the row's current place rather than where the holder
                        // was first bound.
                        onItemBtnClickListener.onItemBtnClick(1, holder.getLayoutPosition());
                    }
                }
            });
            holder.btnPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemBtnClickListener != null){
                        onItemBtnClickListener.onItemBtnClick(2, holder.getLayoutPosition());
                    }
                }
            });
            holder.btnStartClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemBtnClickListener != null){
                        onItemBtnClickListener.onItemBtnClick(3, holder.getLayoutPosition());
                    }
                }
            });
            holder.btnDropClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemBtnClickListener != null){
                        onItemBtnClickListener.onItemBtnClick(4, holder.getLayoutPosition());
                    }
                }
            });
            return holder;
        }else if(viewType == VIEW_TYPE_TEST){
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_my_class_list_test, parent, false);
            final TestViewHolder holder = new TestViewHolder(view);
            // Test rows have no book or preview buttons, so only codes 3 and 4 come from them.
            holder.btnStartClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemBtnClickListener != null){
                        onItemBtnClickListener.onItemBtnClick(3, holder.getLayoutPosition());
                    }
                }
            });
            holder.btnDropClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemBtnClickListener != null){
                        onItemBtnClickListener.onItemBtnClick(4, holder.getLayoutPosition());
                    }
                }
            });
            return holder;
        }

        // getItemViewType returns only VIEW_TYPE_OTHER or VIEW_TYPE_TEST, so view types produced
        // by this adapter never reach this return.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClassInfoBean classInfoBean = getItem(position);
        // The holder's class, fixed when it was created for its view type, decides which fill
        // method runs.
        if(holder instanceof TestViewHolder){
            initTestData((TestViewHolder)holder, classInfoBean);
        }else if(holder instanceof OtherViewHolder){
            initOtherData((OtherViewHolder)holder, classInfoBean);
        }
    }

    private void initTestData(@NonNull TestViewHolder holder, ClassInfoBean classInfoBean) {
        // With a null bean nothing is set, so the row keeps the values from its previous binding.
        if (classInfoBean != null) {
            holder.tvClassTime.setText(DateFormatUtil.formatSecDate(classInfoBean.getStartTime(), "HH:mm"));
            // After the start time, the row loads icon_class_status_doing_gif through Glide and
            // shows the in-progress text in the theme color. Before it, a static icon and the
            // not-started text appear in gray. Both branches set the icon, text and color, so a
            // recycled row never mixes states.
            if (isClassBegin(classInfoBean.getStartTime())) {
                GlideUtils.getInstance().loadResource(context, holder.ivClassState, R.mipmap.icon_class_status_doing_gif);
                holder.tvClassState.setText("进行中");
                holder.tvClassState.setTextColor(context.getResources().getColor(R.color.app_theme_color));
            } else {
                holder.ivClassState.setImageResource(R.mipmap.icon_class_status_nor);
                holder.tvClassState.setText("未开始");
                holder.tvClassState.setTextColor(context.getResources().getColor(R.color.gray_default_tip));
            }

            setRichText(classInfoBean, holder.tvClassName);

            GlideUtils.getInstance().loadHeaderImage(context, holder.ivTeacherHeader, classInfoBean.getTeacherHeader());

            holder.tvTeacherName.setText(classInfoBean.getTeacherName());

            // A cancelable class shows only the drop button. Otherwise the start button shows,
            // enabled or disabled by getClassState, which returns only 1 or 2, so one branch
            // always runs. Example: a type 1 class starting in 90 minutes is not cancelable, since
            // that is under two hours, and gets state 2, so start appears disabled.
            if (isCancelabel(classInfoBean)) {
                holder.btnDropClass.setVisibility(View.VISIBLE);
                holder.btnStartClass.setVisibility(View.GONE);
            } else {
                holder.btnDropClass.setVisibility(View.GONE);
                int classState = getClassState(classInfoBean.getStartTime());
                if (classState == 1) {
                    holder.btnStartClass.setVisibility(View.VISIBLE);
                    holder.btnStartClass.setEnabled(true);
                } else if (classState == 2) {
                    holder.btnStartClass.setVisibility(View.VISIBLE);
                    holder.btnStartClass.setEnabled(false);
                }
            }
        }
    }

    private void initOtherData(@NonNull OtherViewHolder holder, ClassInfoBean classInfoBean) {
        if (classInfoBean != null) {
            holder.tvClassTime.setText(DateFormatUtil.formatSecDate(classInfoBean.getStartTime(), "HH:mm"));
            if (isClassBegin(classInfoBean.getStartTime())) {
                GlideUtils.getInstance().loadResource(context, holder.ivClassState, R.mipmap.icon_class_status_doing_gif);
                holder.tvClassState.setText("进行中");
                holder.tvClassState.setTextColor(context.getResources().getColor(R.color.app_theme_color));
            } else {
                holder.ivClassState.setImageResource(R.mipmap.icon_class_status_nor);
                holder.tvClassState.setText("未开始");
                holder.tvClassState.setTextColor(context.getResources().getColor(R.color.gray_default_tip));
            }

            setRichText(classInfoBean, holder.tvClassName);

            GlideUtils.getInstance().loadHeaderImage(context, holder.ivTeacherHeader, classInfoBean.getTeacherHeader());

            holder.tvTeacherName.setText(classInfoBean.getTeacherName());

            if(classInfoBean.getType() == 7) {
                holder.btnBook.setVisibility(View.GONE);
            }else{
                holder.btnBook.setVisibility(View.VISIBLE);
            }
            // Preview needs a non-empty previewUrl and a type other than 5 or 7. Each branch here
            // and for the book button sets visibility explicitly, so a reused row does not keep
            // the buttons of the bean it showed before.
            if(!TextUtils.isEmpty(classInfoBean.getPreviewUrl())
                    && classInfoBean.getType() != 5
                    && classInfoBean.getType() != 7) {
                holder.btnPreview.setVisibility(View.VISIBLE);
            }else {
                holder.btnPreview.setVisibility(View.GONE);
            }
            // This uses the same drop and start rule as the test rows.
            if (isCancelabel(classInfoBean)) {
                holder.btnDropClass.setVisibility(View.VISIBLE);
                holder.btnStartClass.setVisibility(View.GONE);
            } else {
                holder.btnDropClass.setVisibility(View.GONE);
                int classState = getClassState(classInfoBean.getStartTime());
                if (classState == 1) {
                    holder.btnStartClass.setVisibility(View.VISIBLE);
                    holder.btnStartClass.setEnabled(true);
                } else if (classState == 2) {
                    holder.btnStartClass.setVisibility(View.VISIBLE);
                    holder.btnStartClass.setEnabled(false);
                }
            }
        }
    }

    /**
     * 课程是否已经开始
     */
    private boolean isClassBegin(long time) {
        // Start times are in seconds, and multiplying by 1000 gives milliseconds to compare with
        // currentTimeMillis. Example: 1,000 s becomes 1,000,000 ms. A start equal to now counts as
        // not begun.
        long classTime = time * 1000;
        long nowTime = System.currentTimeMillis();
        return classTime < nowTime;
    }

    /**
     * 是否可取消（开课前两小时以上）
     */
    private boolean isCancelabel(ClassInfoBean classInfoBean) {
        // Types 2, 3 and 7 can never be dropped, whatever the time.
        if (classInfoBean.getType() == 2 || classInfoBean.getType() == 3 || classInfoBean.getType() == 7) {
            return false;
        }
        long nowTime = System.currentTimeMillis();
        // Dropping needs more than 7,200,000 ms, which is two hours, before start. Example: a
        // start 3 hours away gives 10,800,000 and returns true. Exactly 2 hours gives 7,200,000,
        // which is not greater, so it returns false. A past start fails the first check.
        if (classInfoBean.getStartTime() * 1000L > nowTime) {
            if (classInfoBean.getStartTime() * 1000L - nowTime > 7200000L) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取课程状态
     *
     * @return 1 代表可以上课（距开课不足一小时），2 代表还不能上课
     */
    private int getClassState(long time) {
        // The result starts at 2, cannot start yet, and becomes 1 only under the one-hour
        // threshold.
        int integer = 2;
        long classTime = time * 1000;
        long nowTime = System.currentTimeMillis();
        // Any start under 3,600,000 ms (one hour) away gives 1, including starts already passed,
        // where the difference is negative. Example: 30 minutes away gives 1,800,000, so 1; 90
        // minutes away gives 5,400,000, so 2.
        if (classTime - nowTime < 3600000L) {
            integer = 1;
        }
        return integer;
    }

    /**
     * 设置上课类型， 富文本
     */
    private void setRichText(ClassInfoBean classInfoBean, TextView tvClassName) {
        // An empty chapter name clears the TextView, so a recycled row does not keep its
        // previous title.
        if(TextUtils.isEmpty(classInfoBean.getChapterName())) {
            tvClassName.setText("");
            return;
        }
        // Types 2 and 3 share the group icon. Type 4 and any type not listed leave drawable null,
        // and that null is passed on to getClassTagSpan.
        Drawable drawable = null;
        switch (classInfoBean.getType()) {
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
            default:
                break;
        }
        tvClassName.setText(StringUtils.getClassTagSpan(context, drawable, classInfoBean.getChapterName()));
    }

    @Override
    public int getItemCount() {
        return classInfoBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
       // The bean is read without a null check, so a null list entry throws here, before
       // onBindViewHolder's null check runs.
       ClassInfoBean bean = getItem(position);
       if(bean.getType() == 7){
           return VIEW_TYPE_TEST;
       }else{
           return VIEW_TYPE_OTHER;
       }
    }

    public ClassInfoBean getItem(int position) {
        // An out-of-range position throws from the list itself.
        return classInfoBeans.get(position);
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener listener) {
        this.onItemBtnClickListener = listener;
    }

    /**
     * This holder serves every non-type-7 row; its fields come from layout_item_my_class_list.
     */
    class OtherViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_class_time)
        TextView tvClassTime;
        @BindView(R.id.iv_class_state)
        ImageView ivClassState;
        @BindView(R.id.tv_class_state)
        TextView tvClassState;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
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
            // This runs the generated binding, which throws if any bound id is missing from the
            // inflated row.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This holder serves type 7 rows. It has the same fields as OtherViewHolder except the book
     * and preview buttons, matching layout_item_my_class_list_test.
     */
    class TestViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_class_time)
        TextView tvClassTime;
        @BindView(R.id.iv_class_state)
        ImageView ivClassState;
        @BindView(R.id.tv_class_state)
        TextView tvClassState;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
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
