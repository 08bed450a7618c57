/*
 * Lists teachers with avatar, name, an attention icon and an order button. Three views in each row
 * send a tap to one OnItemBtnClickListener, each with its own code: 1 for attention, 2 for order
 * and 3 for avatar. The holder's current position goes with each code, and the caller turns it
 * into a teacher with getItem. The attention icon only reflects the bean's collection flag at bind
 * time. A tap does not change it until the caller updates the bean and notifies the adapter.
 */
package com.talmedor.superkid.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.TeacherBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.view.CircleImageView;

import java.util.List;

public class TeacherListAdapter extends RecyclerView.Adapter<TeacherListAdapter.ViewHolder> {

    private Context context;
    private List<TeacherBean> teacherBeanList;
    private OnItemBtnClickListener onItemBtnClickListener;

    public TeacherListAdapter(Context context, List<TeacherBean> teacherBeanList) {
        this.context = context;
        this.teacherBeanList = teacherBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent the inflated root gets no layout params from its XML, so RecyclerView
        // gives it default ones when the row is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_teacher_list, null);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.btnTeacherAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClickListener != null) {
                    // Code 1 is the attention button. The position is read at tap time because the
                    // holder is reused for other teachers.
                    onItemBtnClickListener.onItemBtnClick(1, viewHolder.getLayoutPosition());
                }
            }
        });
        viewHolder.btnTeacherOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClickListener != null) {
                    // Code 2 is the order button.
                    onItemBtnClickListener.onItemBtnClick(2, viewHolder.getLayoutPosition());
                }
            }
        });
        viewHolder.ivTeacherHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClickListener != null) {
                    // Code 3 is the avatar.
                    onItemBtnClickListener.onItemBtnClick(3, viewHolder.getLayoutPosition());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding resolves the position through the same getItem that callers use for click
        // positions.
        TeacherBean teacherBean = getItem(position);
        GlideUtils.getInstance().loadHeaderImage(context,holder.ivTeacherHeader, teacherBean.getTeacherImage());
        holder.tvTeacherName.setText(teacherBean.getTeacherName());
        //是否收藏
        if (teacherBean.getIsCollection() == 1) {
            // A flag of 1 shows the remove icon and any other value shows the add icon. Setting it
            // in both branches stops a recycled row from showing the previous teacher's state.
            holder.btnTeacherAttention.setImageResource(R.mipmap.icon_attention_del);
        } else {
            holder.btnTeacherAttention.setImageResource(R.mipmap.icon_attention_add);
        }
    }

    @Override
    public int getItemCount() {
        return teacherBeanList.size();
    }

    public TeacherBean getItem(int position) {
        return teacherBeanList.get(position);
    }

    /**
     * ButterKnife.bind fills the four view fields in the constructor, before the three click
     * listeners are attached to them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_teacher_header)
        CircleImageView ivTeacherHeader;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.btn_teacher_attention)
        ImageView btnTeacherAttention;
        @BindView(R.id.btn_teacher_order)
        TextView btnTeacherOrder;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces any earlier listener, and with null all three row buttons do nothing.
     */
    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }
}
