/*
 * Shows the student's class timetable as a calendar plus a panel below it for the selected day.
 * Days are marked from the presenter's date-status list, and selecting today or a later day asks
 * the presenter for that day's classes. The result fills the class list, or shows the empty panel
 * or the record panel. List item buttons open course files in a video or PDF viewer, drop a class
 * after confirmation, or enter a classroom. Entering a classroom opens a replay web page or joins
 * a Zoom meeting, and the Zoom SDK may first need keys fetched from the server. The calendar field
 * is shared between selection, the class-list callback and the drop-class callback.
 */
package com.talmedor.superkid.ui.activity.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.R;
import com.talmedor.superkid.SuperKidApplication;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.bean.ClassInfoBean;
import com.talmedor.superkid.bean.DocumentBean;
import com.talmedor.superkid.bean.LiveRoomBean;
import com.talmedor.superkid.calendar.data.CalendarSimpleDate;
import com.talmedor.superkid.calendar.utils.DateUtils;
import com.talmedor.superkid.calendar.view.CalendarLinearLayout;
import com.talmedor.superkid.configs.Const;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.response.ZoomResponse;
import com.talmedor.superkid.mvp.MyClassContact;
import com.talmedor.superkid.mvp.presenter.MyClassPresenterImpl;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.ui.activity.CommonPDFActivity;
import com.talmedor.superkid.ui.activity.CommonWebActivity;
import com.talmedor.superkid.ui.adapter.MyClassListAdapter;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.ui.media.VideoPlayActivity;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.utils.LogUtil;
import com.talmedor.superkid.utils.StringUtils;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.SpaceItemDecoration;
import com.talmedor.superkid.view.TitleLayoutView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * 我的课表界面
 */
public class MyClassActivity extends UIBarBaseActivity<MyClassContact.MyClassPresenter> implements MyClassContact.MyClassView,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener, MeetingServiceListener, ZoomSDKInitializeListener {

    /**
     * The month and year header is set once in initView and again on each onMonthChange.
     */
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_back_today)
    TextView tvBackToday;
    @BindView(R.id.tv_year)
    TextView tvYear;

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    /**
     * Asks the isScrollTop listener set in initView whether the class list is at its top.
     */
    @BindView(R.id.linearLayout)
    CalendarLinearLayout calendarLinearLayout;

    @BindView(R.id.label_calendar_expand)
    RelativeLayout labelExpand;
    @BindView(R.id.iv_calendar_expand)
    ImageView ivExpand;


    /**
     * Expanded and shrunk by the labelExpand click handler, whose arrow icon must stay in step
     * with onViewChange.
     */
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;

    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.recycler_class)
    RecyclerView recyclerClass;
    /**
     * labelNone, labelRecord and recyclerClass are the three content panels that showContent
     * switches between.
     */
    @BindView(R.id.label_none)
    LinearLayout labelNone;
    @BindView(R.id.btn_record)
    Button btnRecord;
    @BindView(R.id.label_record)
    LinearLayout labelRecord;


    /**
     * Refilled in place by onGetOrderClass, which then calls notifyDataSetChanged.
     */
    private MyClassListAdapter adapter;
    private List<ClassInfoBean> classInfoBeanList;

    /**
     * Set only to the last non-null room passed to onGetLiveRoom.
     */
    private LiveRoomBean liveRoomBean;

    @Override
    protected void initView() {
        // For current year Y, any day from Y-1, January 1 through Y+1, December 31 can be
        // selected.
        calendarView.setRange(DateUtils.getYear() -1, 1, 1,
                DateUtils.getYear()+1 , 12, 31); //日历可选时间范围
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.scrollToCurrent();

        tvBackToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToCurrent();
            }
        });

        //展开收缩日历
        labelExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shrinking shows the up arrow and expanding shows the down arrow, the same icons
                // onViewChange sets, so a tap and a drag leave the same icon.
                if (calendarLayout.isExpand()) {
                    calendarLayout.shrink();
                    ivExpand.setImageResource(R.mipmap.icon_calendar_get_up);
                } else {
                    calendarLayout.expand();
                    ivExpand.setImageResource(R.mipmap.icon_calendar_get_down);
                }
            }
        });

        //日历展开收缩，回调

        calendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                if (isMonthView) {
                    ivExpand.setImageResource(R.mipmap.icon_calendar_get_down);
                } else {
                    ivExpand.setImageResource(R.mipmap.icon_calendar_get_up);
                }
            }
        });

        classInfoBeanList = new ArrayList<>();

        adapter = new MyClassListAdapter(MyClassActivity.this, classInfoBeanList);
        // Button types from the adapter: 1 opens teaching materials, 2 opens pre-class materials,
        // 3 enters the classroom, 4 drops the class.
        adapter.setOnItemBtnClickListener(new OnItemBtnClickListener() {
            @Override
            public void onItemBtnClick(int type, int pos) {
                // If no item is found at pos, the click is ignored.
                final ClassInfoBean classInfoBean = adapter.getItem(pos);
                if (null == classInfoBean) {
                    return;
                }
                switch (type) {
                    case 1://教材资料
                        handleDocuments(classInfoBean.getMaterialUrls(), 1);
                        break;
                    case 2://课前资料
                        handleDocuments(classInfoBean.getPreMaterialUrls(), 2);
                        break;
                    case 3://进入教室
                        // This dialog is dismissed in onGetLiveRoom, or earlier along the replay
                        // and Zoom paths it leads to.
                        showLoadingDialog();
                        presenter.getLiveRoom(MyClassActivity.this,
                                classInfoBean.getChapterId(), classInfoBean.getType());
                        break;
                    case 4://删除课程
                        // Builds "<teacher> 老师 MM月dd日 HH:mm" and inserts it into the drop-class
                        // tip; matcherString then colours that same text in the theme colour.
                        String date = classInfoBean.getTeacherName() + " 老师 "+
                                DateFormatUtil.formatSecDate(classInfoBean.getStartTime(),
                                        "MM月dd日 HH:mm");
                        String tempTips = String.format(getString(R.string.text_drop_class_tips), date);
                        SpannableString contents =
                                StringUtils.matcherString(getResources().getColor(R.color.app_theme_color),tempTips,date);
                        // Only the OK button drops the class; onDropClass then reloads the marks
                        // and the day's classes.
                        DialogFactory.getInstance().createWarningDialog(MyClassActivity.this,
                                contents,
                                false,
                                new DialogFactory.OnDialogListener() {
                            @Override
                            public void onDialogOK() {
                                showLoadingDialog();
                                presenter.dropClass(MyClassActivity.this, classInfoBean.getChapterId());
                            }

                            @Override
                            public void onDialogCancel() {

                            }
                        });
                        break;
                }
            }

            @Override
            public void onItemClick(int pos) {

            }
        });
        recyclerClass.setLayoutManager(new LinearLayoutManager(this));
        // Spaces list items with SpaceItemDecoration, using the arguments 0 and 10.
        recyclerClass.addItemDecoration(new SpaceItemDecoration(this, 0, 10));
        recyclerClass.setAdapter(adapter);

        calendarLinearLayout.setOnScrollTopListener(new CalendarLinearLayout.OnScrollTopListener() {
            @Override
            public boolean isScrollTop() {
                // Reports the top only when the list's vertical scroll offset is exactly 0, which
                // CalendarLinearLayout reads through this listener.
                return recyclerClass.computeVerticalScrollOffset() == 0;
            }
        });

        // This button sits in labelRecord, which showContent makes visible only for a day marked
        // as already attended.
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转录播
                NotifyHelper.getInstance().doNotify(5, null);
                // Sends notify code 5, then finishes this screen.
                finish();
            }
        });
        // Seeds the header from the calendar's current month and year before any month change
        // arrives.
        tvMonth.setText(DateUtils.getConvertMonth(calendarView.getCurMonth() + ""));
        tvYear.setText(calendarView.getCurYear() + "年");
    }

    /**
     * A null or empty list only shows a toast, "no courseware" for type 1 and "no materials"
     * otherwise, since type changes nothing but that text. One file opens directly, and two or
     * more open a chooser dialog whose tapped row is opened.
     */
    void handleDocuments(final List<DocumentBean> documentBeans, int type) {
        if (null == documentBeans || documentBeans.size() <= 0) {
            ToastUtils.init().showToastCenter(this, type == 1 ? "暂无课件" : "暂无资料");
            return;
        }
        if (documentBeans.size() == 1) {
            DocumentBean documentBean = documentBeans.get(0);
            documentDetail(documentBean);
        } else {
            DialogFactory.getInstance().createDocumentDialog(this,
                    false, documentBeans, new OnItemBtnClickListener() {
                        @Override
                        public void onItemBtnClick(int type, int pos) {

                        }

                        @Override
                        public void onItemClick(int pos) {
                            DocumentBean documentBean = documentBeans.get(pos);
                            documentDetail(documentBean);
                        }
                    }).show();
        }
    }

    /**
     * Document types 2 and 3 open the video player. Every other type goes to the PDF viewer with
     * tag_extra 2, and both screens get the URL and title under the same extra keys.
     */
    void documentDetail(DocumentBean documentBean) {
        if (documentBean.getType() == 2 ||
                documentBean.getType() == 3) {
            Intent intent = new Intent(MyClassActivity.this, VideoPlayActivity.class);
            intent.putExtra("url_extra", documentBean.getUrl());
            intent.putExtra("title_extra", documentBean.getTitle());
            startActivity(intent);
        } else//PDF
        {
            Intent intent = new Intent(MyClassActivity.this, CommonPDFActivity.class);
            intent.putExtra("title_extra", documentBean.getTitle());
            intent.putExtra("url_extra", documentBean.getUrl());
            intent.putExtra("tag_extra", 2);
            startActivity(intent);
        }
    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.setTitle("我的课表",0,0);
        titleLayoutView.setHomeBack(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Day marks are loaded only for a user in the REGISTED login state, and the result arrives
        // in onGetDateStatus.
        if(UserStatus.ins().getCurState() == UserStatus.LoginState.REGISTED) {
            presenter.getDateStatus(this);
        }
    }

    @Override
    public MyClassContact.MyClassPresenter initPresenter() {
        return new MyClassPresenterImpl(this);
    }

    @Override
    public void onMonthChange(int year, int month) {
        tvMonth.setText(DateUtils.getConvertMonth(month + ""));
        tvYear.setText(year + "年");
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Holds the last selected day that was today or later; onGetOrderClass and onDropClass read
     * its scheme and date string.
     */
    private Calendar calendar;

    /**
     * Does nothing unless the user is logged in. A past day marked "已上课" (attended) shows the
     * record panel. Today or any later day is stored and its classes requested. Any other past
     * day, for example one marked "已约" (booked), shows the empty panel.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        LogUtil.d(calendar.toString());
        // Fills the day label as "M月D日 " followed by the week-day text from DateUtils.
        tvDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日 " + DateUtils.getWeekString(calendar.getWeek()));
        if (UserStatus.ins().isLogin()) {
            if (null != calendar.getScheme() && calendar.getScheme().equals("已上课") && calendar.isBefore()) {
                showContent(false, false, true);
            } else if (!calendar.isBefore()) {
                this.calendar = calendar;
                showLoadingDialog();
                presenter.getOrderClass(context, calendar.toString());
            } else {
                showContent(false, true, false);
            }
        }
    }

    /**
     * Each flag sets its panel to VISIBLE or GONE; every caller here passes exactly one true.
     */
    void showContent(boolean isListShow, boolean isNoneShow, boolean isRecordShow) {
        recyclerClass.setVisibility(isListShow ? View.VISIBLE : View.GONE);
        labelNone.setVisibility(isNoneShow ? View.VISIBLE : View.GONE);
        labelRecord.setVisibility(isRecordShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetDateStatus(boolean isSuccess, String msg, List<CalendarSimpleDate> list) {
        dismissLoadingDialog();
        // Marks are replaced only on success with a list; a failure leaves the old marks and shows
        // no message.
        if (isSuccess && null != list) {
            calendarView.setSchemeDate(getMarkMap(list));
        }
    }

    @Override
    public void onGetOrderClass(boolean isSuccess, String msg, List<ClassInfoBean> list) {
        dismissLoadingDialog();
        if (isSuccess) {
            // A non-empty list replaces the shown classes. An empty list shows the record panel if
            // the stored day is marked "已上课", else the empty panel, and a failure only shows the
            // server message.
            if (null != list && list.size() > 0) {
                showContent(true, false, false);
                classInfoBeanList.clear();
                classInfoBeanList.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                if ("已上课".equals(calendar.getScheme())) {
                    showContent(false, false, true);
                } else {
                    showContent(false, true, false);
                }
            }
        }else{
            ToastUtils.init().showToastCenter(this,msg);
        }
    }

    @Override
    public void onGetLiveRoom(boolean isSuccess, String msg, LiveRoomBean liveRoomBean) {
        // A null room just closes the dialog. Otherwise the room is kept and routed through
        // checkZoomStatus, and the loading dialog is dismissed at the end either way, without
        // waiting for the meeting to open.
        if (isSuccess) {
            if (liveRoomBean == null) {
                dismissLoadingDialog();
                return;
            }
            this.liveRoomBean = liveRoomBean;
            checkZoomStatus(liveRoomBean);
        } else {
            ToastUtils.init().showToastCenter(this, msg);
        }
        dismissLoadingDialog();
    }

    @Override
    public void onDropClass(boolean isSuccess, String msg) {
        dismissLoadingDialog();
        // On success this shows a toast, sends notify code 2, then requests both the day marks and
        // the stored day's classes again, so the freed slot shows up.
        if (isSuccess) {
            ToastUtils.init().showToastCenter(this, "取消课程成功");
            NotifyHelper.getInstance().doNotify(2, null);
            presenter.getDateStatus(this);
            presenter.getOrderClass(this,calendar.toString());
        } else {
            ToastUtils.init().showToastCenter(this, "取消课程失败");
        }
    }

    /**
     * Converts each server date into a calendar mark keyed by the mark's toString. Days after
     * today get one background colour and all other days another. States 1, 2 and 3 become "已上课"
     * (attended), "已约" (booked) and "可约" (bookable), and any other state gets a colour but no
     * text. Two entries for the same day keep only the later one.
     */
    private Map<String, Calendar> getMarkMap(List<CalendarSimpleDate> list) {
        HashMap<String, Calendar> map = new HashMap<>();
        for (CalendarSimpleDate calendarSimpleDate : list) {
            Calendar calendar = new Calendar();
            calendar.setYear(calendarSimpleDate.getYear());
            calendar.setMonth(calendarSimpleDate.getMonth());
            calendar.setDay(calendarSimpleDate.getDay());
            if (DateUtils.isAfterToday(calendarSimpleDate)) {
                calendar.setSchemeColor(0xFFFFF0D9);
            } else {
                calendar.setSchemeColor(0xFFF8F8F8);
            }
            if (calendarSimpleDate.getState() == 1) {
                calendar.setScheme("已上课");
            } else if (calendarSimpleDate.getState() == 2) {
                calendar.setScheme("已约");
            } else if (calendarSimpleDate.getState() == 3) {
                calendar.setScheme("可约");
            }
            map.put(calendar.toString(), calendar);
        }
        return map;
    }

    /**
     * open the replay page if there is one, otherwise join the zoom live room
     */
    private void checkZoomStatus(LiveRoomBean liveRoomBean) {
        // A non-empty playUrl opens the web page titled "课程回放" (course replay) and closes the
        // dialog here. Otherwise the room ID is joined with an empty token.
        if (!TextUtils.isEmpty(liveRoomBean.getPlayUrl())) {
            String url = liveRoomBean.getPlayUrl();
            Intent intent = new Intent(MyClassActivity.this,CommonWebActivity.class);
            intent.putExtra("url_extra",url);
            intent.putExtra("title_extra","课程回放");
            startActivity(intent);
            dismissLoadingDialog();
        } else {
            startZoomLive(liveRoomBean.getRoomId(), "");
        }
    }

    /**
     * If the SDK is not initialised, this starts initialisation and gives up on this join with a
     * "network error, try again later" toast. With stored keys it initialises straight away; with
     * no keys it fetches them first. The user must tap enter classroom again once initialisation
     * is done.
     */
    public void startZoomLive(String liveRoomId, String tokenStr) {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        if (!zoomSDK.isInitialized()) {
            if (TextUtils.isEmpty(Const.ZOOM.APP_KEY) || TextUtils.isEmpty(Const.ZOOM.APP_SECRET)) {
                getZoomConfig();
            } else {
                //init zoom
                zoomSDK.initialize(this, Const.ZOOM.APP_KEY, Const.ZOOM.APP_SECRET,
                        Const.ZOOM.WEB_DOMAIN, this);
            }
            dismissLoadingDialog();
            ToastUtils.init().showToastCenter(this, "网络异常, 请稍后重试!");
            return;
        }
        // From here the SDK is initialised, so this activity is registered for meeting status
        // callbacks before joining.
        MeetingService meetingService = zoomSDK.getMeetingService();

        meetingService.addListener(this);

        // The join options turn off driving mode, invites, phone dial-in and dial-out, sharing,
        // audio and the end and error messages.
        JoinMeetingOptions opts = new JoinMeetingOptions();

        opts.no_driving_mode = true;
        opts.no_invite= true;
        opts.no_meeting_end_message = true;
        opts.no_dial_in_via_phone = true;
        opts.no_dial_out_to_phone = true;
        opts.no_share = true;
        opts.no_audio = true;
        opts.meeting_views_options = 12;
        opts.no_meeting_error_message = true;
        // The participant is identified by the student's mobile number and shown under the
        // student's nickname.
        opts.participant_id = SuperKidApplication.getInstance().getUser_2().getStuMobile();


        meetingService.joinMeeting(this, liveRoomId,
                SuperKidApplication.getInstance().getUser_2().getStuNickname(),
                tokenStr, opts);

    }

    /**
     * get zoom config info from server
     */
    private void getZoomConfig() {
        // Acts only on the Zoom-config request with code 200. It saves the key and secret to the
        // "sp_name_zoom" preferences and to Const.ZOOM, so later joins skip the fetch, then
        // initialises the SDK if needed. A failure is silently ignored.
        AsyncHttpUtil.loadData(RequestFactory.getZoomConfig(this), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int reqCode, String errMsg) {
                if (request.getId() == RequestFactory.REQUEST_GET_ZOOM_CONFIG && reqCode == 200) {
                    ZoomResponse zoomResponse = (ZoomResponse) request.getResponse();
                    String appKey = zoomResponse.getZoomAppKey();
                    String secret = zoomResponse.getZoomAppSecret();
                    //保存sharedPreferences
                    SharedPreferences preferences = getSharedPreferences("sp_name_zoom", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("sp_key_zoom_app_key", appKey);
                    editor.putString("sp_key_zoom_app_secret", secret);
                    editor.apply();

                    Const.ZOOM.APP_KEY = appKey;
                    Const.ZOOM.APP_SECRET = secret;

                    ZoomSDK zoomSDK = ZoomSDK.getInstance();
                    if (!zoomSDK.isInitialized()) {
                        zoomSDK.initialize(MyClassActivity.this, appKey, secret,
                                Const.ZOOM.WEB_DOMAIN, MyClassActivity.this);
                    }
                }
            }

            @Override
            public void onLoadFailed(Request request, int reqCode, String errMsg) {

            }
        });
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int i, int i1) {
        LogUtil.i(TAG, "code1 = " + meetingStatus + " , " +
                "code2 = " + i + " , code3 = " + i1);
        // Every status change, whatever its codes, closes any loading dialog still shown.
        dismissLoadingDialog();
    }

    @Override
    public void onZoomSDKInitializeResult(int resultCode, int i1) {
        // A result code of 0 means success; either outcome is only logged, with no retry or user
        // message.
        if (resultCode != 0) {
            LogUtil.d(TAG, "Zoom init failed...");
        } else {
            LogUtil.d(TAG, "Zoom init success...");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_class;
    }
}
