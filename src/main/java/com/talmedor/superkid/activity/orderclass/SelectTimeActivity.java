/*
 * Lets the user pick a lesson date and time slot with one teacher, then either book it or move on
 * to textbook selection. initDate reads the teacher, order and charge ids from the Intent and asks
 * the presenter for each day's status, which onGetDateStatus turns into calendar marks. Tapping a
 * day that is not past requests that day's slots, and onGetTeacherTime shows them in a picker.
 * Picking a slot triggers a time check, and onEventCheckTime shows a confirmation whose OK either
 * books directly or opens SelectTextbookActivity. A successful booking in onEventOrderClass sends
 * a notification and opens MainActivity.
 */
package com.talmedor.superkid.activity.orderclass;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.talmedor.superkid.calendar.data.CalendarSimpleDate;
import com.talmedor.superkid.calendar.utils.DateUtils;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.order.SelectTextbookActivity;
import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.ClassInfoViewImpl;
import com.talmedor.superkid.bean.TeacherTimeBean;
import com.talmedor.superkid.contact.classInfo.ClassInfoContact;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.utils.StringUtils;
import com.talmedor.superkid.view.TitleLayoutView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectTimeActivity extends ClassInfoViewImpl implements View.OnClickListener,
        CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener {
    private TextView btn_today;
    private CalendarView calendarView;
    private TextView tv_month;
    private TextView tv_year;
    /**
     * Ids read from the Intent extras in initDate; each one is 0 when its extra is missing.
     */
    private int teacherId;
    private int orderId;
    private int chargeId;
    /**
     * Slot chosen in the options picker. The check-time confirmation and its OK handler read it
     * later, so it must be set before eventCheckTime is called.
     */
    private TeacherTimeBean selectTime;
    /**
     * Reused list behind the picker. It is cleared and refilled rather than replaced, so the
     * cached listener below always indexes the current slots.
     */
    private List<TeacherTimeBean> selectTimeList;
    /**
     * Created on the first non-empty slot list and reused by every later picker.
     */
    private OnOptionsSelectListener optionsSelectListener;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_time;
    }

    @Override
    protected void initView() {
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_year = (TextView) findViewById(R.id.tv_year);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        btn_today = (TextView) findViewById(R.id.tv_today);

        btn_today.setOnClickListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        // Fills the month and year labels for the month shown at start-up, without waiting for a
        // change callback.
        onMonthChange(calendarView.getCurYear(), calendarView.getCurMonth());
    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.setTitle("选择上课日期", 0, 0);
        titleLayoutView.setHomeBack(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            teacherId = intent.getIntExtra("teacher_id", 0);
            orderId = intent.getIntExtra("order_id", 0);
            chargeId = intent.getIntExtra("charge_id", 0);

            // onGetDateStatus closes this dialog on success and on failure alike.
            showLoadingDialog();
            presenter.getDateStatus(this, teacherId, orderId);
        }
    }

    @Override
    public void onGetDateStatus(boolean result, String msg, List<CalendarSimpleDate> dateList) {
        // On failure or a null list the calendar stays unmarked and msg is not shown.
        if (result && dateList != null) {
            calendarView.setSchemeDate(getMarkMap(dateList));
        }
        dismissLoadingDialog();
    }

    /**
     * Builds one scheme Calendar per server date and keys it by the Calendar's string form, which
     * setSchemeDate uses to match marks to cells. A later entry for the same day replaces an
     * earlier one.
     */
    private Map<String, Calendar> getMarkMap(List<CalendarSimpleDate> dateList) {
        HashMap<String, Calendar> markDays = new HashMap<>();
        for (CalendarSimpleDate date : dateList) {
            Calendar calendar = new Calendar();
            calendar.setYear(date.getYear());
            calendar.setMonth(date.getMonth());
            calendar.setDay(date.getDay());

            // Dates after today get one scheme colour; today and earlier dates get the other.
            if (DateUtils.isAfterToday(date)) {
                calendar.setSchemeColor(0xFFFFF0D9);
            } else {
                calendar.setSchemeColor(0xFFF8F8F8);
            }

            // The two switches run in order, so a booked or attended state overrides the bookable
            // label. For example, orderState 1 with state 2 ends with the attended label. A date
            // with neither orderState 1 nor state 1 or 2 gets a colour but no scheme text.
            switch (date.getOrderState()) {
                case 1:
                    calendar.setScheme("可约");
                    break;
                default:
                    break;
            }

            switch (date.getState()) {
                case 1:
                    calendar.setScheme("已约");
                    break;
                case 2:
                    calendar.setScheme("已上课");
                    break;
                default:
                    break;
            }

            markDays.put(calendar.toString(), calendar);
        }

        return markDays;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_today:
                calendarView.scrollToCurrent();
                break;
            default:
                break;
        }
    }


    @Override
    public void onGetTeacherTime(boolean result, String msg, List<TeacherTimeBean> timeList) {
        // The result flag is not checked. A null timeList is handled like an empty one and leads
        // to the no-slots toast.
        if (selectTimeList == null) {
            selectTimeList = new ArrayList<>();
        }
        selectTimeList.clear();
        if (timeList != null) {
            selectTimeList.addAll(timeList);
        }

        if (selectTimeList.size() == 0) {
            dismissLoadingDialog();
            ToastUtils.init().showToastCenter(this, "老师当天没有可预约时间!");
        } else {
            if (optionsSelectListener == null) {
                optionsSelectListener = new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the index of the picked row in selectTimeList. An entry with
                        // id 0 is ignored, and no check request is sent for it.
                        selectTime = selectTimeList.get(options1);
                        if (selectTime != null && selectTime.getId() != 0) {
                            ((ClassInfoContact.ClassInfoPresenter) presenter).eventCheckTime(SelectTimeActivity.this,
                                    selectTime.getId());
                        }

                    }
                };
            }

            dismissLoadingDialog();
            DialogFactory.getInstance().createOptionPickerView(this, optionsSelectListener, selectTimeList, null)
                    .show();
        }
    }


    /**
     * Builds the confirmation text from the teacher nickname, date and time, with that tip
     * highlighted in the theme colour. A null selection or an id of 0 yields a fixed error text
     * instead.
     */
    private SpannableString getSelectTimeTip(TeacherTimeBean selectTime) {
        SpannableString string;

        if (selectTime != null && selectTime.getId() != 0) {
            String tip = selectTime.getNickname() + " 老师 " + selectTime.getYmd() + " " + selectTime.getTime();

            String spanStr = String.format(getString(R.string.text_select_time_tips), tip);
            string = StringUtils.matcherString(getResources().getColor(R.color.app_theme_color), spanStr, tip);
        } else {
            string = new SpannableString("时间选择错误");
        }


        return string;
    }

    @Override
    public void onEventOrderClass(boolean result, String msg) {
        if (result) {
            ToastUtils.init().showToastCenter(this, msg);
            //通知预约成功
            NotifyHelper.getInstance().doNotify(1, null);
            // Opens MainActivity only after a successful booking. A failed booking shows msg and
            // stays on this screen.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            ToastUtils.init().showToastCenter(this, msg);
        }
    }

    @Override
    public void onEventCheckTime(boolean result, String msg) {
        if (result) {
            SpannableString span = getSelectTimeTip(selectTime);

            DialogFactory.getInstance().createWarningDialog(this, span, false, new DialogFactory.OnDialogListener() {
                @Override
                public void onDialogOK() {
                    if (selectTime != null && selectTime.getId() != 0) {
                        // Charge type 2 books the slot at once, using the activity's chargeId, the
                        // slot id, the teacher id and the slot's order id, with 0 for the other
                        // two arguments. Any other charge type passes the same ids on to
                        // SelectTextbookActivity.
                        if (selectTime.getChargeid() == 2) {
                            ((ClassInfoContact.ClassInfoPresenter) presenter).eventOrderClass(SelectTimeActivity.this,
                                    chargeId, selectTime.getId(), 0, selectTime.getTid(),
                                    0, selectTime.getOrderid());
                        } else {
                            Intent intent = new Intent(SelectTimeActivity.this, SelectTextbookActivity.class);
                            intent.putExtra("time_id",selectTime.getId());
                            intent.putExtra("teacher_id",selectTime.getTid());
                            // getOrderid returns a String here. parseInt throws
                            // NumberFormatException if it is not a plain decimal integer.
                            intent.putExtra("order_id", Integer.parseInt(selectTime.getOrderid()));
                            intent.putExtra("charge_id",chargeId);

                            startActivity(intent);

                        }
                    }
                }

                @Override
                public void onDialogCancel() {

                }
            });
        } else {
            ToastUtils.init().showToastCenter(this, msg);
        }
    }


    @Override
    public void onMonthChange(int year, int month) {
        tv_month.setText(DateUtils.getConvertMonth("" + month));
        tv_year.setText(year + "");
    }


    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

        // Only user taps are handled, and dates for which isBefore() is true are ignored. The date
        // goes to the presenter as year, month and day joined by hyphens, with no zero padding.
        if (isClick && !calendar.isBefore()) {
            showLoadingDialog();
            presenter.getTeacherTime(this, teacherId, orderId, calendar.getYear() + "-" + calendar.getMonth()
                    + "-" + calendar.getDay());
        }

    }


}
