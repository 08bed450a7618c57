/*
 * Binds a flat list of CalendarSimpleDate items into a RecyclerView, giving items of type 1 a
 * month header view and items of type 2 a day cell. The item's own type drives both
 * getItemViewType and onCreateViewHolder. onBindViewHolder then picks each cell's text, tag and
 * background from the item's day, state and selected flag. A Calendar captured in the constructor
 * is the reference for isToday and isDateBefore, so "today" stays fixed for the adapter's
 * lifetime. Clicks on day cells go to the OnRecycleViewItemClick listener, which the owning view
 * uses to change the selection and refresh.
 */
package com.talmedor.superkid.calendarlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.calendar.data.CalendarSimpleDate;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CalendarSimpleDate> data;
    /**
     * Set once in the constructor and never refreshed, so both date checks compare against the
     * moment the adapter was created.
     */
    private Calendar calendar;
    /**
     * Indexed directly by CalendarSimpleDate.getState(), so item states are expected to be 0 to 4,
     * each picking one of these five labels.
     */
    String[] tagStrings = {"", "已上课", "已预约", "可约", "约满"};
    /**
     * Null until setOnRecycleViewItemClick is called; the click handler checks for null before
     * forwarding.
     */
    private OnRecycleViewItemClick onRecycleViewItemClick;

    public CalendarAdapter(Context context, List<CalendarSimpleDate> data) {
        this.context = context;
        this.data = data;
        this.calendar = Calendar.getInstance();
        calendar.setTime(new Date());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type doubles as the view type, so the values handled in onCreateViewHolder (1
        // and 2) must match the types held in the data list.
        return data.get(position).getType();
    }

    public CalendarSimpleDate getItem(int position) {
        return data.get(position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 2 = day cell, 1 = month header
        if (viewType == 2) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_calendarlist_day, parent, false);
            final DayViewHolder dayViewHolder = new DayViewHolder(view);
            // The listener is attached to labelDay rather than the whole item view. It reads
            // getLayoutPosition at click time instead of capturing a position, because the holder
            // is recycled for other rows.
            dayViewHolder.labelDay.setOnClickListener(v -> {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onItemClick(v, dayViewHolder.getLayoutPosition());
                }
            });
            return dayViewHolder;
        } else if (viewType == 1) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_calendarlist_month, parent, false);
            return new MonthViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CalendarSimpleDate calendarSimpleDate = data.get(position);
        if (holder instanceof MonthViewHolder) {
            MonthViewHolder viewHolder = (MonthViewHolder) holder;
            viewHolder.tvMonth.setText(calendarSimpleDate.getMonth() + "月");
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.labelMonth.getLayoutParams();
            // The weight falls as weekIndex rises. Example: weekIndex 1 gives 7 - 1 + 1 = 7, and
            // weekIndex 5 gives 3. This sets labelMonth's share within its LinearLayout.
            layoutParams.weight = 7 - calendarSimpleDate.getWeekIndex() + 1;
            viewHolder.labelMonth.setLayoutParams(layoutParams);
        } else {
            DayViewHolder viewHolder = (DayViewHolder) holder;
            // A day of 0 is a blank cell. INVISIBLE keeps its grid slot, so later days stay in
            // their columns, and CalendarList ignores clicks on such cells.
            if (calendarSimpleDate.getDay() == 0) {
                viewHolder.labelDay.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.labelDay.setVisibility(View.VISIBLE);
                if (isToday(calendarSimpleDate)) {
                    // Today's cell shows a fixed marker character in place of its day number.
                    viewHolder.tvDay.setText("今");
                } else {
                    viewHolder.tvDay.setText(data.get(position).getDay() == 0 ? "" : data.get(position).getDay() + "");
                }
                viewHolder.tvTag.setText(tagStrings[calendarSimpleDate.getState()]);

                // Selection takes precedence. A selected cell gets the select background and
                // enabled, selected text whatever its state, even if it lies in the past.
                if (calendarSimpleDate.isSelected()) {
                    //选中
                    viewHolder.labelDay.setBackgroundResource(R.drawable.shape_calendarlist_select);
                    viewHolder.tvDay.setSelected(true);
                    viewHolder.tvTag.setSelected(true);
                    viewHolder.tvDay.setEnabled(true);
                    viewHolder.tvTag.setEnabled(true);
                } else {
                    // Both flags are reset explicitly because a recycled holder may still carry
                    // selected or disabled flags from an earlier binding.
                    viewHolder.tvDay.setSelected(false);
                    viewHolder.tvTag.setSelected(false);
                    // Past days are disabled, and they keep a coloured background only when their
                    // state is nonzero.
                    if (isDateBefore(calendarSimpleDate)) {
                        //不可选-状态背景色处理
                        if (calendarSimpleDate.getState() != 0) {
                            viewHolder.labelDay.setBackgroundResource(R.drawable.shape_calendarlist_enable);
                        } else {
                            viewHolder.labelDay.setBackgroundResource(R.color.white);
                        }
                        viewHolder.tvDay.setEnabled(false);
                        viewHolder.tvTag.setEnabled(false);
                    } else {
                        //可选-状态背景色处理
                        viewHolder.tvDay.setEnabled(true);
                        viewHolder.tvTag.setEnabled(true);
                        switch (calendarSimpleDate.getState()) {
                            //可选-已预约背景色
                            case 2:
                                viewHolder.labelDay.setBackgroundResource(R.drawable.shape_calendarlist_ordered);
                                break;
                            //可选-约满背景色
                            case 4:
                                viewHolder.labelDay.setBackgroundResource(R.drawable.shape_calendarlist_full);
                                break;
                            //可选-可约背景色
                            case 3:
                                viewHolder.labelDay.setBackgroundResource(R.drawable.shape_calendarlist_usable);
                                // Only state 3 also switches the text views to their selected
                                // state, even though the date itself is not the selected one.
                                viewHolder.tvDay.setSelected(true);
                                viewHolder.tvTag.setSelected(true);
                                break;
                            //可选-已上课背景色
                            case 1:
                                viewHolder.labelDay.setBackgroundResource(R.drawable.shape_calendarlist_enable);
                                break;
                            default:
                                viewHolder.labelDay.setBackgroundResource(R.color.white);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks year, then month, then day against the reference Calendar. Calendar.MONTH is
     * zero-based, hence the +1 to match the item's month. Example: with the reference at day 10 of
     * month 6 (MONTH 5), an item at month 6 day 9 returns true, and day 10 returns false.
     */
    private boolean isDateBefore(CalendarSimpleDate calendarSimpleDate) {
        if (calendarSimpleDate.getYear() < calendar.get(Calendar.YEAR)) {
            return true;
        } else if ((calendarSimpleDate.getYear() == calendar.get(Calendar.YEAR))
                && (calendarSimpleDate.getMonth() < (calendar.get(Calendar.MONTH) + 1))) {
            return true;
        } else if ((calendarSimpleDate.getYear() == calendar.get(Calendar.YEAR))
                && (calendarSimpleDate.getMonth() == (calendar.get(Calendar.MONTH) + 1))
                && (calendarSimpleDate.getDay() < (calendar.get(Calendar.DATE)))) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same month shift as isDateBefore, and returns true only when year, month and day
     * all match.
     */
    private boolean isToday(CalendarSimpleDate calendarSimpleDate) {
        if ((calendarSimpleDate.getYear() == calendar.get(Calendar.YEAR))
                && (calendarSimpleDate.getMonth() == (calendar.get(Calendar.MONTH) + 1))
                && (calendarSimpleDate.getDay() == (calendar.get(Calendar.DATE)))) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Header row; binding sets its month text and the layout weight of labelMonth.
     */
    public class MonthViewHolder extends RecyclerView.ViewHolder {
        TextView tvMonth;
        RelativeLayout labelMonth;

        MonthViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMonth = itemView.findViewById(R.id.tv_month);
            labelMonth = itemView.findViewById(R.id.label_month);
        }
    }

    /**
     * Day cell; labelDay is both the click target and the view whose background reflects the
     * item's state.
     */
    public class DayViewHolder extends RecyclerView.ViewHolder {
        TextView tvDay;
        TextView tvTag;
        LinearLayout labelDay;

        DayViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tv_day);
            tvTag = itemView.findViewById(R.id.tv_tag);
            labelDay = itemView.findViewById(R.id.label_day);
        }
    }

    public OnRecycleViewItemClick getOnRecycleViewItemClick() {
        return onRecycleViewItemClick;
    }

    public void setOnRecycleViewItemClick(OnRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    public interface OnRecycleViewItemClick {
        /***
         * viewholder 点击之后的处理触发
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);
    }

}
