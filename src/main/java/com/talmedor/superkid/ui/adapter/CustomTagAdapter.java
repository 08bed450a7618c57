/*
 * Feeds teacher options into a flow-layout tag picker. getView inflates one tag view per option
 * and stores its ViewHolder in the view's tag. The flow layout calls onSelected and unSelected;
 * they restyle that view and keep select in step. getSelect exposes the live set, and setSelect
 * replaces its contents.
 */
package com.talmedor.superkid.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.TeacherOptionsBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 标签选择：id 为 0 的选项与其他选项互斥
 */
public class CustomTagAdapter extends TagAdapter<TeacherOptionsBean.OptionLabel.Option> {
    private List<TeacherOptionsBean.OptionLabel.Option> options;
    /**
     * Holds list positions, not item ids; getItem(position) maps a position back to its option.
     */
    private Set<Integer> select;
    private Context context;

    public CustomTagAdapter(Context context, @NonNull List<TeacherOptionsBean.OptionLabel.Option> options) {
        super(options);
        this.options = options;
        this.context = context;
        select = new HashSet<>();
    }

    @Override
    public View getView(FlowLayout parent, int position, TeacherOptionsBean.OptionLabel.Option option) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_pick_tag, null);
        ViewHolder holder = new ViewHolder(itemView);
        holder.tvTag.setText(option.getItemName());
        // Lets onSelected and unSelected reach the holder from the view without another lookup.
        itemView.setTag(holder);
        return itemView;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tvTag.setSelected(true);
        holder.ivTag.setVisibility(View.VISIBLE);

        // Selecting an id-0 option while others are selected empties the set and has the layout
        // mark only this position. For example, {1,3} plus position 0 becomes {0}.
        if (getItem(position).getItemId() == 0) {
            //选择 id 为 0 的选项时，清除其他所有选中状态
            if (select.size() > 0) {
                select.clear();
                setSelectedList(position);
            }
        } else {
            //如果当前只选中了 id 为 0 的选项，清除它的选中状态
            if (select.size() == 1) {
                Iterator<Integer> its = select.iterator();
                int index = its.next();
                if (getItem(index).getItemId() == 0) {
                    select.clear();
                    setSelectedList(position);
                }
            }
        }
        // Reached in every branch, so the chosen position is always recorded.
        select.add(position);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tvTag.setSelected(false);
        holder.ivTag.setVisibility(View.GONE);
        // The int is boxed, so this removes the position by value, not by index.
        select.remove(position);
    }

    /**
     * Returns the live set, not a copy; changes the caller makes to it change the adapter's state.
     */
    public Set<Integer> getSelect() {
        return select;
    }

    /**
     * Copies into the existing set, and null just empties it; no tag views are restyled here.
     */
    public void setSelect(Set<Integer> select) {
        this.select.clear();
        if (select != null) {
            this.select.addAll(select);
        }
    }

    class ViewHolder {
        TextView tvTag;
        ImageView ivTag;

        public ViewHolder(View itemView) {
            tvTag = itemView.findViewById(R.id.tv_tag);
            ivTag = itemView.findViewById(R.id.iv_tag);
        }
    }
}
