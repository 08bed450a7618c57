/*
 * Displays hour slots as a RecyclerView of CalendarHour rows. Each row's enabled and selected
 * flags and its tag text come from the slot type. A tap on a row passes that slot to the
 * DialogFactory.OnCalendarHourSelect set by setOnCalendarHourSelect. setData replaces the contents
 * in place and refreshes all rows.
 */
package com.talmedor.superkid.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.CalendarHour;
import com.talmedor.superkid.ui.common.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class SelectHourAdapter extends RecyclerView.Adapter<SelectHourAdapter.ViewHolder> {

    private Context context;
    /**
     * Shared with whoever passed it in, since setData clears and refills this same list.
     */
    private List<CalendarHour> hours;

    private DialogFactory.OnCalendarHourSelect onCalendarHourSelect;

    public SelectHourAdapter(Context context, List<CalendarHour> hours) {
        this.context = context;
        this.hours = hours;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so no layout params from the RecyclerView are applied to
        // the row's root.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_hour, null);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCalendarHourSelect != null) {
                    // The slot is looked up from the holder's layout position when the tap
                    // happens.
                    onCalendarHourSelect.onHourSelect(getItem(viewHolder.getLayoutPosition()));
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CalendarHour calendarHour = getItem(position);
        holder.tvTime.setText(calendarHour.getTimeString());

        //可选项
        boolean enabled;
        //可预约（高亮）
        boolean select;
        // Types 0, 1 and 4 disable the row, and only type 3 selects it. For example, type 2 gives
        // enabled but not selected, and type 3 gives enabled and selected.
        switch (calendarHour.getType()) {
            case 0:
            case 1:
            case 4:
                enabled = false;
                break;
            default:
                enabled = true;
                break;
        }
        switch (calendarHour.getType()) {
            case 3:
                select = true;
                break;
            default:
                select = false;
        }
        // Both branches apply the same two flags to all three views, so each bind overwrites
        // whatever a recycled row carried.
        if (select) {
            holder.tvTag.setSelected(select);
            holder.tvTime.setSelected(select);
            holder.labelSelectHour.setSelected(select);

            holder.tvTag.setEnabled(enabled);
            holder.tvTime.setEnabled(enabled);
            holder.labelSelectHour.setEnabled(enabled);
        } else {
            holder.tvTag.setSelected(select);
            holder.tvTime.setSelected(select);
            holder.labelSelectHour.setSelected(select);

            holder.tvTag.setEnabled(enabled);
            holder.tvTime.setEnabled(enabled);
            holder.labelSelectHour.setEnabled(enabled);
        }
        // Type 0 hides the tag, and types 1 to 4 show it with their own label.
        switch (calendarHour.getType()) {
            case 0:
                holder.tvTag.setVisibility(View.GONE);
                break;
            case 1:
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvTag.setText("已上课");
                break;
            case 2:
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvTag.setText("已预约");
                break;
            case 3:
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvTag.setText("可预约");
                break;
            case 4:
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvTag.setText("约满");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return hours.size();
    }

    public CalendarHour getItem(int position) {
        return hours.get(position);
    }

    public void setOnCalendarHourSelect(DialogFactory.OnCalendarHourSelect onCalendarHourSelect) {
        this.onCalendarHourSelect = onCalendarHourSelect;
    }

    /**
     * Copies the given slots into the held list and redraws every row. A null calendarHourList
     * throws NullPointerException from addAll.
     */
    public void setData(List<CalendarHour> calendarHourList) {
        if (hours != null) {
            hours.clear();
            hours.addAll(calendarHourList);
            notifyDataSetChanged();
        } else {
            // A new list is created only when the constructor was given null.
            hours = new ArrayList<>();
            hours.addAll(calendarHourList);
            notifyDataSetChanged();
        }
    }

    /**
     * The fields are filled by ButterKnife.bind through SelectHourAdapter$ViewHolder_ViewBinding,
     * so all three ids must exist in layout_item_hour.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.label_select_hour)
        View labelSelectHour;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
