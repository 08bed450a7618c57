/*
 * Hosts, inside a FrameLayout, a seven-column RecyclerView of CalendarSimpleDate items that
 * CalendarUtils builds at construction, driven by CalendarAdapter. init sets up the grid so month
 * headers fill a whole row. It turns adapter clicks into single-item selection plus an
 * OnDateSelected callback, and reports the year and month of the first fully visible item to
 * OnMonthChange while scrolling. The list is shared with the adapter by reference, so setMarkData
 * and selection changes edit the items in place and then call notifyDataSetChanged.
 */
package com.talmedor.superkid.calendarlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.talmedor.superkid.R;
import com.talmedor.superkid.calendar.data.CalendarSimpleDate;
import com.talmedor.superkid.calendar.utils.CalendarUtils;

import java.util.List;

public class CalendarList extends FrameLayout {
    RecyclerView recyclerView;
    CalendarAdapter adapter;
    List<CalendarSimpleDate> calendarSimpleDates;
    OnDateSelected onDateSelected;
    OnMonthChange onMonthChange;
    /**
     * Position of the currently selected item. It starts at 0, and onClick clears the selected
     * flag on whatever item this points to.
     */
    private int selected;
    /**
     * Last item reported to OnMonthChange. It is null until the first report, so the first scroll
     * after a listener is set always fires.
     */
    private CalendarSimpleDate lastDate;

    public CalendarList(Context context) {
        super(context);
        init(context);
    }

    public CalendarList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout must be added before findViewById so that the RecyclerView inside it can be
        // found.
        addView(LayoutInflater.from(context).inflate(R.layout.layout_item_calendarlist, this, false));
        calendarSimpleDates = CalendarUtils.getCalendarListData("","");
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new CalendarAdapter(context, calendarSimpleDates);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        // Headers return 7 and fill all columns, while day cells take 1 each, so a full row holds
        // seven days.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // month headers (type 1) span the whole row
                if (1 == adapter.getItem(position).getType()) {
                    return 7;
                } else {
                    return 1;
                }
            }
        });
        adapter.setOnRecycleViewItemClick((view, pos) -> {
            CalendarSimpleDate date = adapter.getItem(pos);
            // Header rows and blank day-0 cells are ignored.
            if (date.getType() != 1 && date.getDay() != 0) {
                // Fires on every valid click, including a repeat click on the already-selected
                // date.
                if (onDateSelected != null) {
                    onDateSelected.selected(date);
                }
                // onClick runs before selected is updated, because it needs the old value to clear
                // the previous selection.
                if (selected != pos) {
                    onClick(date);
                    selected = pos;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int visibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                CalendarSimpleDate date = adapter.getItem(visibleItemPosition);
                // Only a change of year or month triggers the callback. lastDate is updated only
                // when a listener is set, so nothing is recorded while none is.
                if (lastDate == null || lastDate.getYear() != date.getYear() || lastDate.getMonth() != date.getMonth()) {
                    if (onMonthChange != null) {
                        lastDate = date;
                        onMonthChange.onChanged(date.getYear(), date.getMonth());
                    }
                }
            }
        });
    }

    public void scrollToCur() {
        if (recyclerView != null) {
            // Jumps to position 0, the first item of the generated list, without animation.
            recyclerView.scrollToPosition(0);
        }
    }

    private void onClick(CalendarSimpleDate calendarSimpleDate) {
        calendarSimpleDate.setSelected(true);
        adapter.getItem(selected).setSelected(false);
        // A full refresh rebinds every cell, redrawing both the old and the new selection.
        adapter.notifyDataSetChanged();
    }

    public void setMarkData(List<CalendarSimpleDate> markData) {
        // Each item is compared with every mark using CalendarSimpleDate.equals. If several marks
        // match one date, the last one in markData wins, and items with no match keep their
        // current state.
        for (CalendarSimpleDate date : calendarSimpleDates) {
            for (CalendarSimpleDate mark : markData) {
                if (date.equals(mark)) {
                    date.setState(mark.getState());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnDateSelected(OnDateSelected onDateSelected) {
        this.onDateSelected = onDateSelected;
    }

    public void setOnMonthChange(OnMonthChange onMonthChange) {
        this.onMonthChange = onMonthChange;
    }

    public interface OnDateSelected {
        void selected(CalendarSimpleDate date);
    }

    public interface OnMonthChange {
        void onChanged(int year, int month);
    }
}
