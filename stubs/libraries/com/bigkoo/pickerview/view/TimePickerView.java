/* Stand-in for Android-PickerView 4.x's TimePickerView (library not served): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

/** Year, month and day wheels (1900 to 2100), starting at today; confirming gives that day at 00:00. */
public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        yearWheel = addWheel("年");
        monthWheel = addWheel("月");
        dayWheel = addWheel("日");
        NumberPicker.OnValueChangeListener refreshDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshDays(dayWheel.getValue());
            }
        };
        yearWheel.setOnValueChangedListener(refreshDays);
        monthWheel.setOnValueChangedListener(refreshDays);
        setDate(Calendar.getInstance());
    }

    /** Moves the wheels to this day. */
    private void setDate(Calendar date) {
        String[] years = new String[END_YEAR - START_YEAR + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = withLabel(String.valueOf(START_YEAR + i), "年");
        }
        String[] months = new String[12];
        for (int i = 0; i < months.length; i++) {
            months[i] = withLabel(String.valueOf(i + 1), "月");
        }
        setWheelValues(yearWheel, years, date.get(Calendar.YEAR) - START_YEAR, false);
        setWheelValues(monthWheel, months, date.get(Calendar.MONTH), false);
        refreshDays(date.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private void refreshDays(int dayIndex) {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(START_YEAR + yearWheel.getValue(), monthWheel.getValue(), 1);
        String[] days = new String[month.getActualMaximum(Calendar.DAY_OF_MONTH)];
        for (int i = 0; i < days.length; i++) {
            days[i] = withLabel(String.valueOf(i + 1), "日");
        }
        setWheelValues(dayWheel, days, dayIndex, false);
    }

    /** Calls the listener with the picked day at 00:00. */
    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(START_YEAR + yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue() + 1);
        Date date = picked.getTime();
        mPickerOptions.timeSelectListener.onTimeSelect(date, clickView);
    }
}
