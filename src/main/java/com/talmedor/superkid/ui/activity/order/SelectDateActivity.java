/*
 * Lets the user pick a day and time slot with one teacher for an order, then either books the
 * lesson directly or passes on to textbook selection. initDate and onNewIntent read the order and
 * teacher ids from the intent and ask the presenter for the teacher's available days, which mark
 * the calendar, and for the teacher's profile. Tapping a day after today requests that day's hours
 * and shows them in a bottom popup. Choosing a slot of type 3 starts a time check, and its success
 * opens a confirmation dialog. The fields selectDay, selectTime and teacher carry state between
 * these asynchronous callbacks, so a day must be picked before a slot is confirmed.
 */
package com.talmedor.superkid.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.CalendarHour;
import com.talmedor.superkid.bean.TeacherDetailBean;
import com.talmedor.superkid.calendar.data.CalendarSimpleDate;
import com.talmedor.superkid.calendar.utils.DateUtils;
import com.talmedor.superkid.calendarlist.CalendarList;
import com.talmedor.superkid.mvp.SelectTimeContact;
import com.talmedor.superkid.mvp.presenter.SelectTimePresenterImpl;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.main.MyClassActivity;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.utils.StringUtils;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.CircleImageView;
import com.talmedor.superkid.view.TitleLayoutView;

import java.util.ArrayList;
import java.util.List;

/**选择上课日期
 * @description : 选择上课日期
 */
public class SelectDateActivity extends UIBarBaseActivity<SelectTimeContact.SelectTimePresenter>
        implements SelectTimeContact.SelectTimeView ,DialogFactory.OnCalendarHourSelect{
    @BindView(R.id.iv_teacher_header)
    CircleImageView ivTeacherHeader;//老师头像
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;//老师名称
    @BindView(R.id.tv_teacher_sex)
    TextView tvTeacherSex;
    @BindView(R.id.btn_teacher_detail)
    TextView btnTeacherDetail;//老师详情
    @BindView(R.id.tv_select_year)
    TextView tvSelectYear;//年份
    @BindView(R.id.btn_select_today)
    TextView btnSelectToday;//今天
    @BindView(R.id.calendar_select)
    CalendarList calendarSelect;

    /**
     * Both ids come from the "teacher_id" and "order_id" extras and default to 0 when absent. They
     * feed the day, hour, info and booking requests and the intents this screen starts.
     */
    private int teacherId;//老师id
    private int orderId;//订单id

    /**
     * The day last accepted by the calendar listener. getSelectTimeTip reads its month and day, so
     * it must be set before a slot reaches onCheckTime.
     */
    private CalendarSimpleDate selectDay;
    /**
     * Created once in initView and reused. Each non-empty hour response replaces its contents in
     * place before the popup is built from it.
     */
    private List<CalendarHour> calendarHours;
    /**
     * The slot last picked in the popup. The confirm dialog reads it when OK is pressed, not when
     * the dialog is built.
     */
    private CalendarHour selectTime;

    /**
     * Stays null until onGetTeacherInfo succeeds with data. getSelectTimeTip uses an empty name
     * while it is null.
     */
    private TeacherDetailBean teacher;


    //ui抽离,底层回调

    //老师在哪天有时间的返数据
    @Override
    public void onGetTeacherDays(boolean isSuccess, String msg, List<CalendarSimpleDate> datas) {
        dismissLoadingDialog();
        // On failure or an empty list the calendar keeps whatever marks it already had.
        if (isSuccess){
            if (datas != null && datas.size() > 0){
                calendarSelect.setMarkData(datas);
            }
        }
    }

    //老师某天有时间的时间的返数据
    @Override
    public void onGetTeacherHours(boolean isSuccess, String msg, List<CalendarHour> data) {
        dismissLoadingDialog();
        if (isSuccess){
            // No popup is shown here, and calendarHours keeps its previous contents.
            if (data == null || data.size() == 0){
                ToastUtils.init().showToastCenter(this, "老师当天没有可预约时间!");
                return;
            }
            calendarHours.clear();
            calendarHours.addAll(data);
            // The activity is passed as the OnCalendarHourSelect listener, so a pick in the popup
            // returns through onHourSelect.
            PopupWindow pop = DialogFactory.getInstance().createTimeSelector(this,calendarHours,this);
            pop.setOutsideTouchable(true);
            pop.setTouchable(true);
            pop.setAnimationStyle(R.style.pop_animation);
            pop.showAtLocation(mContentLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onGetTeacherInfo(boolean isSuccess, String msg, TeacherDetailBean data) {
        dismissLoadingDialog();
        if (isSuccess){
            // This runs before the null check, so a successful reply with no data clears any
            // earlier teacher, and the tip then falls back to an empty name.
            this.teacher = data;
            if (teacher != null){
                GlideUtils.getInstance().loadHeaderImage(context, ivTeacherHeader, teacher.getTeacherHeader());
                tvTeacherName.setText(teacher.getTeacherName());
                tvTeacherSex.setText(teacher.getSex());
            }
        }
    }
    //正式预约课程
    @Override
    public void onOrderClass(boolean isSuccess, String msg) {
        dismissLoadingDialog();
        if (isSuccess){
            ToastUtils.init().showToastCenter(this, msg);
            // On success the booking screen hands off to MainActivity after signalling
            // NotifyHelper. On failure only the server message is shown.
            NotifyHelper.getInstance().doNotify(1,null);
            startActivity(new Intent(this, MainActivity.class));
        }else {
            ToastUtils.init().showToastCenter(this, msg);
        }
    }

    @Override
    public void onCheckTime(boolean isSuccess_Swimming, String msg) {
        // The reply carries no slot, so the dialog is built from selectTime, which must still hold
        // the slot that was sent to checkTime.
        if (isSuccess_Swimming){
//            选择教材或者直接预约
            final SpannableString tip = getSelectTimeTip(selectTime);
            DialogFactory.getInstance().createWarningDialog(this, tip, false, new DialogFactory.OnDialogListener() {
                @Override
                public void onDialogOK() {
                    int iSReserve = selectTime.getIsReserve();
                    // If isReserve is 1, the slot is booked here with 0 as the last argument. Any
                    // other value hands the slot, teacher and order ids to SelectTextbookActivity,
                    // which finishes the booking.
                    if (iSReserve == 1){
//                       =直接预约
                        showLoadingDialog();
                        presenter.orderClass(SelectDateActivity.this, orderId, teacherId, selectTime.getCalendarId(), 0);
                    }else {
//                      选择教材,预约
                        Intent intent = new Intent(SelectDateActivity.this, SelectTextbookActivity.class);
//                      确定时间的id
                        intent.putExtra("time_id", selectTime.getCalendarId());
                        intent.putExtra("teacher_id", teacherId);
                        intent.putExtra("order_id", orderId);
                        startActivity(intent);
                    }
                }

                @Override
                public void onDialogCancel() {
                }
            }).show();

        }else {
            ToastUtils.init().showToastCenter(context, msg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_date;
    }

    @Override
    protected void initView() {
        btnSelectToday.setOnClickListener(v -> {
            if (calendarSelect != null){
                calendarSelect.scrollToCur();;
            }
        });
        //老师详情
        btnTeacherDetail.setOnClickListener(v -> {
            Intent intent = newIntent(TeacherDetailActivity.class);
            intent.putExtra("teacher_id",teacherId);
            intent.putExtra("order_id",orderId);
            startActivity(intent);
        });
        //calendarSelect回调
        calendarSelect.setOnDateSelected(selectDay -> {
            // Null days and days that are not after today are ignored. Past dates never request
            // hours, and they do not replace selectDay.
            if (selectDay != null && DateUtils.isAfterToday(selectDay)){
                showLoadingDialog();
                presenter.getTeacherHours(this, orderId, teacherId, selectDay.toString());
                this.selectDay = selectDay;
            }
        });
        calendarSelect.setOnMonthChange((year, month) -> {
            // Only the year is shown; the month argument is not used.
            tvSelectYear.setText(year+"年");
        });
        // Must exist before the first onGetTeacherHours, which fills it in place.
        calendarHours = new ArrayList<>();
    }

    @Override
    protected void initTitle(TitleLayoutView titleView) {
        titleView.setHomeBack(this);
        titleView.setTitle("预约课程",0,0);
        titleView.setActionText("课程表", 0);
        // Action index 0 opens the class schedule screen.
        titleView.setActionListener(0, view -> {
            startActivity(newIntent(MyClassActivity.class));
        });
    }

    //数据初始化
    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null){
            orderId = intent.getIntExtra("order_id", 0);
            teacherId = intent.getIntExtra("teacher_id", 0);//老师id
            showLoadingDialog();
            // One loading dialog covers both requests, and each reply dismisses it, so the first
            // reply to arrive closes it.
            presenter.getTeacherDays(this, orderId, teacherId, "");//markData
            presenter.getTeacherInfo(this, teacherId,orderId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads for a reused instance with the new ids. Old calendar marks are replaced only if
        // the new days reply succeeds with a non-empty list.
        super.onNewIntent(intent);
        if (intent != null){
            orderId = intent.getIntExtra("order_id", 0);
            teacherId = intent.getIntExtra("teacher_id", 0);//老师id
            showLoadingDialog();
            presenter.getTeacherDays(this, orderId, teacherId, "");//markData
            presenter.getTeacherInfo(this, teacherId,orderId);
        }
    }

    private SpannableString getSelectTimeTip(CalendarHour calendarHour) {
        // A null slot or a calendarId of 0 gives a fixed error text instead of the formatted tip.
        if (calendarHour == null || calendarHour.getCalendarId() == 0){
            return new SpannableString("时间选择错误");
        }
        // Requires selectDay to be non-null; a missing teacher gives an empty name.
        String sb = (teacher != null ? teacher.getTeacherName() : "") +
                " 老师 " +
                selectDay.getMonth() +
                "月" +
                selectDay.getDay() +
                "日 " +
                calendarHour.toString();
        // Example: for a teacher named N on month 3, day 15, with slot text T, sb is "N 老师 3月15日
        // T". That text is put into text_select_time_tips and passed again, with the theme colour,
        // to matcherString.
        String string = String.format(getString(R.string.text_select_time_tips), sb);
        return StringUtils.matcherString(getResources().getColor(R.color.app_theme_color), string,sb);
    }


    @Override
    public SelectTimeContact.SelectTimePresenter initPresenter() {
        return new SelectTimePresenterImpl(this);
    }

    //老师训练时间选择,预约或者选择教材
    @Override
    public void onHourSelect(CalendarHour calendarHour) {
        // This is assigned before the null check, so a null pick clears the previous slot.
        this.selectTime = calendarHour;
        if (selectTime == null){
            return;
        }
//      选择类型：2已预约，3可预约-->  选择教材or直接预约
        int type = this.selectTime.getType();
        // Type 1 is ignored, type 2 shows a toast, and type 3 starts checkTime; any other type
        // does nothing. No loading dialog is shown for checkTime, and onCheckTime dismisses none.
        if (type == 1){
            return;
        }else if (type == 2){
            ToastUtils.init().showToastCenter(this, "该时段已被预约");
            return;
        }else if (type == 3){
//        检测时间段
            presenter.checkTime(this, calendarHour.getCalendarId());
        }
    }
}
