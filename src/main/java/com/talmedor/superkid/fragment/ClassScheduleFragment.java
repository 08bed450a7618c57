/*
 * Shows a class schedule tab: a rotating banner pager, a month calendar marked with booked and
 * attended days, and a list of today's classes, and opens a class's live room or replay when one
 * is picked. Data comes from the presenter: onViewCreated and pull-to-refresh ask for banners,
 * date marks and today's classes, and each answer arrives in a matching onGet callback that fills
 * a list shared with an adapter or sets the calendar marks. Clicking a date or a class row
 * requests the ordered classes or the live room, and onGetLiveRoomInfo routes the room by charge
 * id, type and status to a toast, a web replay, a code dialog or a Zoom meeting join. A Handler
 * message loop advances the banner every four seconds until onDestroyView removes it.
 */
package com.talmedor.superkid.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.talmedor.superkid.calendar.data.CalendarSimpleDate;
import com.talmedor.superkid.calendar.utils.DateUtils;
import com.talmedor.superkid.R;
import com.talmedor.superkid.SuperKidApplication;
import com.talmedor.superkid.ui.activity.CommonWebActivity;
import com.talmedor.superkid.adapter.main.ClassOfTodayAdapter;
import com.talmedor.superkid.bean.BannerBean;
import com.talmedor.superkid.bean.ClassInfoBean;
import com.talmedor.superkid.bean.LiveRoomBean;
import com.talmedor.superkid.bean.ClassOrderBean;
import com.talmedor.superkid.bean.PublicClassBean;
import com.talmedor.superkid.bean.TeacherBean;
import com.talmedor.superkid.bean.TextBookBean;
import com.talmedor.superkid.bean.ClassRecordBean;
import com.talmedor.superkid.bean.LessonBean;
import com.talmedor.superkid.bean.TeacherTimeBean;
import com.talmedor.superkid.configs.Const;
import com.talmedor.superkid.contact.classInfo.ClassInfoContact;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.presenter.mainfragment.ClassInfoPresenterImpl;
import com.talmedor.superkid.utils.ClassInfoDialog;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.utils.DipPixUtil;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.utils.LogUtil;
import com.talmedor.superkid.ui.navigation.IMainTabFragment;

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

public class ClassScheduleFragment extends IMainTabFragment<ClassInfoContact.ClassInfoPresenter> implements ClassInfoContact.ClassInfoView, View.OnClickListener, MeetingServiceListener, ZoomSDKInitializeListener,
        CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {

    private View view;
    private ViewPager vp_ad;
    private TextView tv_month;
    private TextView tv_year;
    private TextView tv_today;
    private RecyclerView recyclerView;
    private TextView tv_classConut;
    private CalendarView calendarView;
    private LinearLayout labelNone;
    private LinearLayout ll_point;
    private PagerAdapter adImageAdapter;
    /**
     * The same list object is handed to AdImageAdapter, so clearing and refilling it here changes
     * what the pager shows once notifyDataSetChanged is called.
     */
    private List<BannerBean> images;
    private ClassOfTodayAdapter mClassAdapter;
    /**
     * Shared with mClassAdapter in the same way; onGetClassToday refills it in place rather than
     * replacing the reference, so the adapter keeps seeing the current rows.
     */
    private List<ClassInfoBean> mClassToday;
    private Calendar clickDate;
    /**
     * Holds the last room returned by onGetLiveRoomInfo when it was not null.
     */
    private LiveRoomBean liveRoomBean;
    private SwipeRefreshLayout refreshLayout;


    /**
     * Message 1 drives the banner rotation: each time it is handled it moves the pager one page on
     * and queues itself again 4000 ms later, so one message keeps the loop alive until it is
     * removed.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                int cur = vp_ad.getCurrentItem();
                // Wraps round: with 3 banners, page 2 is the last (count - 1 = 2), so the next
                // tick goes back to page 0 instead of 3.
                if (cur == adImageAdapter.getCount() - 1) {
                    vp_ad.setCurrentItem(0);
                } else {
                    vp_ad.setCurrentItem(cur + 1);
                }
                mHandler.sendEmptyMessageDelayed(1, 4000L);
            }
            return true;
        }
    });

    @TargetApi(Build.VERSION_CODES.M)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is what the fragment shows.
        view = inflater.inflate(R.layout.fragmemt_class_schedule, null);

        vp_ad = view.findViewById(R.id.vp_ad);
        ll_point = view.findViewById(R.id.ll_points);
        tv_month = view.findViewById(R.id.tv_month);
        tv_year = view.findViewById(R.id.tv_year);
        tv_today = view.findViewById(R.id.tv_today);
        calendarView = view.findViewById(R.id.calendarView);
        recyclerView = view.findViewById(R.id.recycle_class_cur);
        labelNone = view.findViewById(R.id.label_class_today_none);
        tv_classConut = view.findViewById(R.id.tv_class_count);

        refreshLayout = view.findViewById(R.id.swipe_schedule);
        refreshLayout.setColorSchemeResources(R.color.app_theme_color);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.app_bg_color);
        // A pull issues the same three requests as onViewCreated; the spinner is turned off only
        // in onGetADImages, so the banner answer ends the refresh whether or not it succeeded.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                presenter.getADImages(getActivity());
                presenter.getDateStatus(getActivity(), 0, 0);
                presenter.getClassToday(getActivity());
            }
        });

        tv_today.setOnClickListener(this);

        images = new ArrayList<>();

        adImageAdapter = new AdImageAdapter(getActivity(), images);
        vp_ad.setAdapter(adImageAdapter);
        // Keeps the dot row in step with the banner: the dot whose index equals the selected page
        // is marked selected and every other dot is cleared, which relies on initADPointView
        // having built one dot per banner in page order.
        vp_ad.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < ll_point.getChildCount(); i++) {
                    if (ll_point.getChildAt(i) != null) {
                        if (i == position) {
                            ll_point.getChildAt(i).setSelected(true);
                        } else {
                            ll_point.getChildAt(i).setSelected(false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.getMonthViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Pull-to-refresh is off while the month pager is being dragged, so a horizontal
                // swipe that drifts vertically is not taken as a refresh. It comes back once the
                // pager is no longer being dragged.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    refreshLayout.setEnabled(false);
                } else {
                    refreshLayout.setEnabled(true);
                }
            }
        });
        mClassToday = new ArrayList<>();
        mClassAdapter = new ClassOfTodayAdapter(getActivity(), mClassToday);
        // A button on a today's-class row looks up the class at that position and asks for its
        // live room by chapter id; the answer comes back in onGetLiveRoomInfo.
        mClassAdapter.setOnItemBtnClickListener(new OnItemBtnClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemBtnClick(int clickType, int position) {
                ClassInfoBean classInfoBean = mClassAdapter.getItem(position);
                if(classInfoBean != null){
                    int lessonId = classInfoBean.getChapterId();
                    presenter.getLiveRoomInfo(getActivity(), lessonId);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mClassAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First load: banners, the calendar's date marks and today's classes are requested
        // together, and each result arrives in its own callback in whatever order the presenter
        // returns them.
        presenter.getADImages(getActivity());
        presenter.getDateStatus(getActivity(), 0, 0);
        presenter.getClassToday(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Removes the pending rotation message so the handler does not touch vp_ad after the view
        // is gone.
        mHandler.removeMessages(1);
        super.onDestroyView();
    }

    @Override
    public int getPriority() {
        return 1;
    }

    public int getLabel() {
        return R.string.navigation_class_schedule;
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_nav_class_schedule;
    }

    public int getDescription() {
        return R.string.navigation_class_schedule;
    }

    public Fragment getFragment() {
        return null;
    }

    // The program's tab base (BaseFragment) asks for these; onCreateView and onViewCreated above
    // inflate the layout and load it as version B's tab base did.
    @Override
    public int getLayoutID() {
        return R.layout.fragmemt_class_schedule;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void firstLoad() {
    }

    @Override
    public ClassInfoContact.ClassInfoPresenter initPresenter() {
        return new ClassInfoPresenterImpl(this);
    }

    // The schedule's requests report only to the callbacks above; version B's tab base left these empty.
    @Override
    public void onGetClassSelectList(boolean success, String errMsg, List<ClassOrderBean> list) {
    }

    @Override
    public void onEventOrderClass(boolean success, String errMsg) {
    }

    @Override
    public void onGetPublicList(boolean success, String errMsg, List<PublicClassBean> list) {
    }

    @Override
    public void onEventOrderPublic(boolean success, String errMsg) {
    }

    @Override
    public void onEventDropPublic(boolean success, String errMsg) {
    }

    @Override
    public void onGetTeacherList(boolean success, String errMsg, List<TeacherBean> list) {
    }

    @Override
    public void onGetTextbookList(boolean success, String errMsg, List<TextBookBean> textBookBeanList) {
    }

    @Override
    public void onGetRecordList(boolean success, String errMsg, List<ClassRecordBean> classRecordBeanList) {
    }

    @Override
    public void onGetLessonList(boolean success, String errMsg, List<LessonBean> lessonList) {
    }

    @Override
    public void onGetTeacherTime(boolean success, String errMsg, List<TeacherTimeBean> list) {
    }

    @Override
    public void onRequestDuoBei(boolean success, String errMsg, int classId) {
    }

    @Override
    public void onEventCheckTime(boolean success, String errMsg) {
    }

    @Override
    public void onEventDropClass(boolean success, String errMsg) {
    }

    @Override
    public void onClick(View v) {
        // Only the today label is registered with this listener; it scrolls the calendar back to
        // the current date.
        switch (v.getId()) {
            case R.id.tv_today:
                calendarView.scrollToCurrent();
                break;
        }
    }

    @Override
    public void onGetADImages(boolean result, String msg, List<BannerBean> data) {
        // A failed or null answer leaves the old banners, dots and rotation as they were.
        if (result && data != null) {
            images.clear();
            images.addAll(data);
            // Dots are rebuilt before the adapter is notified, and the pager is put on page 0 to
            // match the dot initADPointView marks selected.
            initADPointView();
            adImageAdapter.notifyDataSetChanged();
            vp_ad.setCurrentItem(0);
            // Any queued rotation message is removed before a new one is sent, so repeated
            // refreshes do not start two loops that would advance the banner twice per period.
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 4000L);
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetOrderedClasses(boolean result, String msg, List<ClassInfoBean> classInfoBeans) {
        if(result){
            // The dialog is built for the date the calendar currently has selected, which is the
            // date onCalendarSelect sent in the request.
            ClassInfoDialog.getInstance().create(getActivity(), calendarView.getSelectedCalendar(), classInfoBeans, new ClassInfoDialog.OnDialogClickListener() {
                @Override
                public void onBtnClick() {
                    NotifyHelper.getInstance().doNotify(4, null);
                }

                @Override
                public void onItemClick(ClassInfoBean classInfoBean) {
                    // Picking a class in the dialog takes the same path as the row button in
                    // today's list: a live room request by chapter id.
                    int lessonId = classInfoBean.getChapterId();
                    presenter.getLiveRoomInfo(getActivity(), lessonId);
                }
            }).show();
        }else{
            ToastUtils.init().showToastCenter(getActivity(), "获取课程信息失败！");
        }
    }

    @Override
    public void onGetClassToday(boolean result, String msg, List<ClassInfoBean> classInfoToday) {
        // On success the list is replaced and either the list or the empty label is shown; zero
        // classes shows the label and sets the count to 0.
        if (result) {
            mClassToday.clear();
            mClassToday.addAll(classInfoToday);
            mClassAdapter.notifyDataSetChanged();
            if (mClassToday.size() <= 0) {
                recyclerView.setVisibility(View.GONE);
                labelNone.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                labelNone.setVisibility(View.GONE);
            }
            tv_classConut.setText("" + mClassToday.size());
        } else {
            // On failure the list is hidden and the count reads 0, while the adapter keeps
            // whatever rows it held before.
            recyclerView.setVisibility(View.GONE);
            labelNone.setVisibility(View.VISIBLE);
            tv_classConut.setText("0");
        }
    }

    @Override
    public void onGetDateStatus(boolean result, String msg, List<CalendarSimpleDate> dateList) {

        // The marks are only replaced on a non-null success; otherwise the calendar keeps its
        // previous marks.
        if (result && dateList != null) {
            calendarView.setSchemeDate(getMarkMap(dateList));
        }
    }

    /**
     * Builds the calendar's mark map, one entry per date keyed by the Calendar's string form, so
     * two entries for the same day leave only the later one. Dates DateUtils.isAfterToday accepts
     * get the warmer tint and all others the grey one; state 1 and state 2 each set their own
     * scheme text, and any other state leaves the day tinted but without scheme text.
     */
    private Map<String, Calendar> getMarkMap(List<CalendarSimpleDate> dateList) {
        HashMap<String, Calendar> markDays = new HashMap<>();
        for (CalendarSimpleDate date : dateList) {
            Calendar calendar = new Calendar();
            calendar.setYear(date.getYear());
            calendar.setMonth(date.getMonth());
            calendar.setDay(date.getDay());
            if (DateUtils.isAfterToday(date)) {
                calendar.setSchemeColor(Color.rgb(255, 240, 217));
            } else {
                calendar.setSchemeColor(Color.rgb(248, 248, 248));
            }
            switch (date.getState()) {
                case 1:
                    calendar.setScheme("已约");
                    break;
                case 2:
                    calendar.setScheme("已上课");
                    break;
            }
            markDays.put(calendar.toString(), calendar);
        }
        return markDays;
    }

    @Override
    public void onGetLiveRoomInfo(boolean result, String msg, LiveRoomBean liveRoom) {
        // A successful answer with a null room does nothing here.
        if (result) {
            if (liveRoom != null) {
                liveRoomBean = liveRoom;
                // Charge id 41 goes to the Zoom path whatever the room type is; other rooms are
                // routed by type.
                if (liveRoom.getChargeid() == 41) {
                    checkZoomStatus(liveRoom);
                } else {
                    if (liveRoom.getType() == 1) {
                        checkBJYStatus(liveRoom);
                    } else if (liveRoom.getType() == 2) {
                        // type 2: nothing to open
                    } else if (liveRoom.getType() == 3) {
                        // Type 3 returns right away because checkZoomStatus dismisses the loading
                        // dialog itself in each case except live, where the dismissal waits for
                        // the meeting callback.
                        checkZoomStatus(liveRoom);
                        return;
                    }
                    // Reached for type 1, type 2 and any other type, so checkBJYStatus, which
                    // never dismisses, is followed by the dismissal here.
                    dismissLoadingDialog();
                }
            }
        } else {
            dismissLoadingDialog();
            ToastUtils.init().showToastCenter(getActivity(), "获取房间信息失败");
        }
    }

    /**
     * Acts on the room status: live rooms are joined through startZoomLive, replays open
     * CommonWebActivity, and the other listed states show a toast. Every case but 2 dismisses the
     * loading dialog at once; a status outside 1 to 6 does nothing and leaves it showing.
     */
    private void checkZoomStatus(LiveRoomBean liveRoom) {
        switch (liveRoom.getStatus()) {
            case 1:
                //未开始
                ToastUtils.init().showToastCenter(getActivity(), "课程未开始，请耐心等待");
                dismissLoadingDialog();
                break;
            case 2:
                //直播中
                String roomId = liveRoom.getRoomId();
                String pwd = liveRoom.getPwd();
                startZoomLive(roomId, pwd);
                break;
            case 3:
                //可回放
                String url = liveRoom.getPlayUrl();
                Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                intent.putExtra("url_extra", url);
                intent.putExtra("title_extra", "课程回放");
                // Unlike the replay in checkBJYStatus, this replay also passes tag_extra 3 to the
                // web screen.
                intent.putExtra("tag_extra", 3);
                startActivity(intent);
                dismissLoadingDialog();
                break;
            case 4:
                //无人参加直播
                ToastUtils.init().showToastCenter(getActivity(), "没有人参加直播");
                dismissLoadingDialog();
                break;
            case 5:
                //回放转化失败
                ToastUtils.init().showToastCenter(getActivity(), "回放转化失败");
                dismissLoadingDialog();
                break;
            case 6:
                //回放转换中
                ToastUtils.init().showToastCenter(getActivity(), "回放转换中，请耐心等待");
                dismissLoadingDialog();
                break;
        }
    }

    /**
     * 检查直播状态
     */
    private void checkBJYStatus(LiveRoomBean liveRoom) {
        // Same status codes as checkZoomStatus, but a live room shows a dialog with the room code
        // instead of joining, and no case dismisses the loading dialog because onGetLiveRoomInfo
        // does it after this returns.
        switch (liveRoom.getStatus()) {
            case 1:
                //未开始
                ToastUtils.init().showToastCenter(getActivity(), "课程未开始，请耐心等待");
                break;
            case 2:
                //直播
                String tip = "教室参加码：" + liveRoom.getCode() +
                        "，请登录云端课堂客户端上课。";
                DialogFactory.getInstance().createWarningDialog(getActivity(), tip, false, null);
                break;
            case 3:
                //可回放
                String url = liveRoom.getPlayUrl();
                Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                intent.putExtra("url_extra", url);
                intent.putExtra("title_extra", "课程回放");
                startActivity(intent);
                break;
            case 4:
                //无人参加直播
                ToastUtils.init().showToastCenter(getActivity(), "没有人参加直播");
                break;
            case 5:
                //回放转化失败
                ToastUtils.init().showToastCenter(getActivity(), "回放转化失败");
                break;
            case 6:
                //回放转换中
                ToastUtils.init().showToastCenter(getActivity(), "回放转换中，请耐心等待");
        }
    }

    /**
     * Builds one banner page per BannerBean from the list the fragment shares with it; a page is
     * the inflated view itself, which is why isViewFromObject compares by identity and destroyItem
     * removes the object as a View.
     */
    class AdImageAdapter extends PagerAdapter {
        private Context context;
        private List<BannerBean> images;
        private LayoutInflater mInflater;
        private ImageView iv_add_image;

        public AdImageAdapter(Context context, List<BannerBean> images) {
            this.images = images;
            this.mInflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = mInflater.inflate(R.layout.layout_item_ad_image, null);
            // The field is overwritten on every page built; only the local view is used
            // afterwards.
            iv_add_image = view.findViewById(R.id.iv_ad_image);
            String imageUrl = images.get(position).getUrl();
            // An empty url leaves the image unloaded but the page and its click handler are still
            // created.
            if (!TextUtils.isEmpty(imageUrl)) {
                GlideUtils.getInstance().loadImage(context, iv_add_image, imageUrl, true);
            }
            iv_add_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the list at click time, so it uses whatever banner is now at
                    // that position; a banner without a redirect url does nothing when tapped.
                    if (!TextUtils.isEmpty(images.get(position).getRedirectUrl())) {
                        Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                        intent.putExtra("title_extra", "推荐");
                        intent.putExtra("url_extra", images.get(position).getRedirectUrl());
                        startActivity(intent);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Rebuilds the dot row with one dot per banner, each padded by 2 dp and the first
     * pre-selected; with an empty list it returns early and the old dots stay.
     */
    private void initADPointView() {
        if (!images.isEmpty()) {
            ll_point.removeAllViews();
            for (int i = 0; i < images.size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setPadding(DipPixUtil.dip2px(context, 2), DipPixUtil.dip2px(context, 2), DipPixUtil.dip2px(context, 2), DipPixUtil.dip2px(context, 2));
                imageView.setImageResource(R.drawable.selector_point);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                //默认显示第一个
                if (i == 0) {
                    imageView.setSelected(true);
                }
                ll_point.addView(imageView, i);
            }
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        Log.d(TAG, "onCalendarOutOfRange: " + calendar.toString());
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        Log.d(TAG, "onCalendarSelect() called with: calendar = [" + calendar + "], isClick = [" + isClick + "]");
        // Only user taps trigger a request; selections made by the calendar itself, such as
        // scrollToCurrent, are just logged.
        if (isClick) {

            //大于今天 或者 小于今天并且 有标记
            if(calendar.isBefore() && !calendar.hasScheme()){
                return;
            }
            showLoadingDialog();
            // The date is sent without zero padding: month 3 and day 5 are written as 3 and 5, not
            // 03 and 05.
            presenter.getOrderedClasses(getActivity(), calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // The month number is converted to text through DateUtils and the year is shown as plain
        // digits.
        tv_month.setText(DateUtils.getConvertMonth(month + ""));
        tv_year.setText(year + "");
    }

    /**
     * Reloads only the calendar's date marks, not banners or today's classes.
     */
    public void refresh() {
        presenter.getDateStatus(context, 0, 0);
    }

    public void startZoomLive(String roomId, String pwd) {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        // When the SDK is not ready, initialization is started with this fragment as listener and
        // the user is told to try again; the join is not retried when initialization finishes,
        // since onZoomSDKInitializeResult only logs.
        if (!zoomSDK.isInitialized()) {
            ZoomSDK zoomSDK1 = ZoomSDK.getInstance();
            zoomSDK1.initialize(getActivity(), Const.ZOOM.APP_KEY, Const.ZOOM.APP_SECRET, Const.ZOOM.WEB_DOMAIN, this);
            dismissLoadingDialog();
            ToastUtils.init().showToastCenter(getActivity(), "网络异常, 请稍后重试!");
        } else {
            MeetingService meetingService = zoomSDK.getMeetingService();
            // This fragment is added as a meeting listener before joining so that
            // onMeetingStatusChanged can dismiss the loading dialog left open by the live case of
            // checkZoomStatus.
            meetingService.addListener(this);
            JoinMeetingOptions opts = new JoinMeetingOptions();

            opts.no_driving_mode = true;
            opts.no_invite = true;

            opts.no_meeting_end_message = true;
            opts.no_dial_in_via_phone = true;
            opts.no_dial_out_to_phone = true;

            opts.no_share = true;
            opts.no_audio = true;

            opts.meeting_views_options = 12;
            opts.no_meeting_error_message = true;
            opts.participant_id = SuperKidApplication.getInstance().getUser_2().getUsername();
            // The nickname is used as the meeting name, falling back to the username when it is
            // empty.
            String displayName = SuperKidApplication.getInstance().getUser_2().getUserInfo().getNickname();
            if (TextUtils.isEmpty(displayName)) {
                displayName = SuperKidApplication.getInstance().getUser_2().getUserInfo().getUsername();
            }

            meetingService.joinMeeting(getActivity(), roomId, displayName, pwd, opts);
        }
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode,
                                       int internalErrorCode) {

        LogUtil.i(TAG, "code1 = " + meetingStatus + " , code2 = " + errorCode + " , code3 = " + internalErrorCode);
        // Any status change, success or error, closes the loading dialog; the codes are only
        // logged.
        dismissLoadingDialog();
    }


    @Override //Zoom SDK初始化
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {

        // Zero means success; either way the result is only logged.
        if (errorCode != 0) {
            LogUtil.d(TAG,"Zoom init failed..." );
        } else {
            LogUtil.d(TAG,"Zoom init success..." );
        }
    }
}
