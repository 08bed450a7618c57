/*
 * Home-tab fragment that asks the presenter for banners and public classes, and for today's
 * classes when the user is registered, then shows each result in its own section when the matching
 * onGet callback returns. initView must run before any callback because it creates the backing
 * lists and adapters, which the callbacks then clear and refill in place. Buttons on today's
 * classes open course documents, cancel a class or fetch a live room. A room with a playback URL
 * opens a web page; otherwise the fragment joins a Zoom meeting, first starting the SDK with
 * stored or fetched keys. Login state, NotifyHelper flags and a Handler that moves the banner
 * every four seconds keep the header and lists current.
 */
package com.talmedor.superkid.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.R;
import com.talmedor.superkid.SuperKidApplication;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.bean.BannerBean;
import com.talmedor.superkid.bean.ClassInfoBean;
import com.talmedor.superkid.bean.DocumentBean;
import com.talmedor.superkid.bean.LiveRoomBean;
import com.talmedor.superkid.bean.PublicClassBean;
import com.talmedor.superkid.bean.User;
import com.talmedor.superkid.configs.Const;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.response.ZoomResponse;
import com.talmedor.superkid.mvp.MainContact;
import com.talmedor.superkid.mvp.presenter.MainPresenterImpl;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.notify.Observer;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.ui.activity.CommonPDFActivity;
import com.talmedor.superkid.ui.activity.CommonWebActivity;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.activity.main.AboutActivity;
import com.talmedor.superkid.ui.activity.main.MyClassActivity;
import com.talmedor.superkid.ui.activity.main.PublicListActivity;
import com.talmedor.superkid.ui.activity.self.BaseInfoActivity;
import com.talmedor.superkid.ui.adapter.BannerAdapter;
import com.talmedor.superkid.ui.adapter.ClassInfoListAdapter;
import com.talmedor.superkid.ui.adapter.PublicListAdapter;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.ui.media.VideoPlayActivity;
import com.talmedor.superkid.ui.navigation.IMainTabFragment;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.utils.DipPixUtil;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.utils.LogUtil;
import com.talmedor.superkid.utils.StringUtils;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.CircleImageView;
import com.talmedor.superkid.view.SpaceItemDecorationMain;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * 首页
 */
public class MainFragment extends IMainTabFragment<MainContact.MainPresenter> implements MainContact.MainView, MeetingServiceListener, ZoomSDKInitializeListener, Observer {

    @BindView(R.id.status_bar) View statusBar;
    @BindView(R.id.vp_banner) ViewPager vpBanner; //Banner
    @BindView(R.id.ll_points) LinearLayout llPoints; //Banner点
    @BindView(R.id.recycle_class_today) RecyclerView recycleClassCur; //今日课程
    @BindView(R.id.label_today_class) LinearLayout labelTodayClass; //今日课程View
    @BindView(R.id.recycle_public_list) RecyclerView recyclePublicList; //公开课列表
    @BindView(R.id.iv_header) CircleImageView ivHeader; //头像
    @BindView(R.id.tv_nickname) TextView tvNickname; //昵称
    @BindView(R.id.tv_level) TextView tvLevel; //年级
    @BindView(R.id.label_public_list) LinearLayout labelPublicList; //公开课list
    @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout; //刷新
    @BindView(R.id.label_about) LinearLayout labelAbout;
    @BindView(R.id.label_order) LinearLayout labelOrder;
    @BindView(R.id.label_public) LinearLayout labelPublic;
    @BindView(R.id.label_public_more) LinearLayout labelPublicMore;
    @BindView(R.id.label_record) LinearLayout labelRecord;
    @BindView(R.id.label_schedule) LinearLayout labelSchedule;
    @BindView(R.id.label_self_info) RelativeLayout labelSelfInfo;

    private BannerAdapter bannerAdapter; //Banner适配器
    /**
     * Shared with bannerAdapter and only cleared and refilled, never reassigned after initView, so
     * the adapter always sees the current items.
     */
    private List<BannerBean> banners; //Banner数据

    private PublicListAdapter publicListAdapter; //公开课适配器
    /**
     * Holds at most two entries, because onGetPublic copies only the first two classes it
     * receives.
     */
    private List<PublicClassBean> publicClassBeanList; //公开课数据集合

    private ClassInfoListAdapter classInfoListAdapter; //今日课程适配器
    private List<ClassInfoBean> classInfoBeanList; //今日课程数据集合

    /**
     * Set by onGetLiveRoom from the last successful reply that carried a non-null room.
     */
    private LiveRoomBean liveRoomBean; //直播间BEAN

    @Override
    public int getLayoutID() {
        return R.layout.fragment_main;
    }

    /**
     * Runs the first data load; visibleToUser runs the same initDate again after a status change.
     */
    @Override
    protected void firstLoad() {
        initDate();
    }

    /**
     * Starts up to three independent presenter requests whose results arrive asynchronously and in
     * any order through onGetBanner, onGetPublic and onGetClass, then fills the header from the
     * cached user. A registered state with no cached User still requests today's classes but shows
     * the login/register prompt in the header.
     */
    private void initDate(){
        presenter.getBanner(getContext()); //获取banner
        presenter.getPublicClass(getContext()); //获取公开课
        // Only the REGISTED state requests today's classes; any other state hides that section at
        // once, and onGetClass checks the state again when results arrive.
        if(UserStatus.ins().getCurState() == UserStatus.LoginState.REGISTED) {
            presenter.getTodayClass(getContext()); //获取今日课程
            //设置头像 昵称等
            User user = SuperKidApplication.getInstance().getUser_2();
            if(user != null){
                tvNickname.setText(user.getStuNickname());
                tvLevel.setText(user.getStuLevel());
                tvLevel.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadHeaderImage(getContext(), ivHeader, user.getStuAvatar());
            }else{
                tvNickname.setText("登录/注册");
                tvLevel.setVisibility(View.GONE);
            }
        } else {
            labelTodayClass.setVisibility(View.GONE);
            tvNickname.setText("登录/注册");
            tvLevel.setVisibility(View.GONE);
        }
    }

    /**
     * Wires observers, pull-to-refresh, the banner pager and both lists; it must run before the
     * presenter callbacks, since they use the lists and adapters created here.
     */
    @Override
    protected void initView() {
        /**
         * 初始化状态栏
         */
        setStateBar(statusBar);
        // The NotifyHelper registration is undone in onDestroy; onNotify receives the flags sent
        // while registered.
        UserStatus.ins().addLoginObserver(this);  //注册登录监听
        NotifyHelper.getInstance().regist(this); //注册通知
        refreshLayout.setColorSchemeResources(R.color.app_theme_color);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.app_bg_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off only in onGetBanner, so it stops when the banner
                // request completes, whether or not the other two requests have finished.
                refreshLayout.setRefreshing(true);
                refresh();
            }
        });


        /**
         * 初始化Banner本页
         */
        banners = new ArrayList<>();
        bannerAdapter = new BannerAdapter(getActivity(), banners);
        // The 8dp gap is converted to pixels for the current screen density; an offscreen limit of
        // 1 keeps one neighbouring page on each side.
        vpBanner.setPageMargin(DipPixUtil.dip2px(getContext(), 8));
        vpBanner.setOffscreenPageLimit(1);
        vpBanner.setAdapter(bannerAdapter);
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the dots in step with the pager, selecting exactly the dot whose index equals
            // the page; with 3 banners and page 2 selected, dots 0 and 1 are cleared and dot 2 is
            // selected. It relies on initBannerPointView building one dot per banner in page
            // order.
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < llPoints.getChildCount(); i++) {
                    if(llPoints.getChildAt(i) == null){
                        continue;
                    }
                    if(i == position){
                        llPoints.getChildAt(i).setSelected(true);
                    }else{
                        llPoints.getChildAt(i).setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        /**
         * 初始化首页今日课程列表
         */
        classInfoBeanList = new ArrayList<>();
        classInfoListAdapter = new ClassInfoListAdapter(getActivity(), classInfoBeanList);
        classInfoListAdapter.setOnItemBtnClickListener(new OnItemBtnClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            // Looks up the tapped class; a null item ends the handler, and btnType values other
            // than 1 to 4 do nothing.
            @Override
            public void onItemBtnClick(int btnType, int position) {
                final ClassInfoBean classInfoBean = classInfoListAdapter.getItem(position);
                if(classInfoBean == null){
                    return;
                }

                switch (btnType){
                    case 1: //课程课件
                        // Type 1 passes the course material list and type 2 the pre-pushed
                        // material list; the state number only selects which empty-list toast
                        // handleDocuments shows.
                        handleDocuments(classInfoBean.getMaterialUrls(), 1);
                        break;

                    case 2: //预推送资料
                        handleDocuments(classInfoBean.getPreMaterialUrls(), 2);
                        break;

                    case 3: //进入直播间
                        // This loading dialog is dismissed on each failure or early exit in
                        // onGetLiveRoom, checkZoomStatus and startZoomLive; once a meeting join
                        // starts, it stays up until onMeetingStatusChanged.
                        showLoadingDialog();
                        presenter.getLiveRoom(getContext(), classInfoBean.getChapterId(), classInfoBean.getType());
                        break;

                    case 4: //取消课程
                        // Builds the teacher name, then " 老师 ", then the start time in MM月dd日
                        // HH:mm form. That text goes into text_drop_class_tips and is also passed
                        // to matcherString, with the theme colour, as the part of the message to
                        // match.
                        String classInfo = classInfoBean.getTeacherName() + " 老师 " +
                                DateFormatUtil.formatSecDate(classInfoBean.getStartTime(), "MM月dd日 HH:mm");
                        String cancelDesc = String.format(getString(R.string.text_drop_class_tips), classInfo);
                        SpannableString dialogMessage = StringUtils.matcherString(getResources().getColor(R.color.app_theme_color),
                                cancelDesc, classInfo);
                        DialogFactory.getInstance().createWarningDialog(getContext(), dialogMessage, false, new DialogFactory.OnDialogListener() {
                            @Override
                            public void onDialogOK() {
                                // Confirming sends dropClass for the chapter; onDropClass
                                // dismisses the dialog and shows the result.
                                showLoadingDialog();
                                presenter.dropClass(getContext(), classInfoBean.getChapterId());
                            }
                            @Override
                            public void onDialogCancel() {

                            }
                        }).show();
                        break;
                }
            }
        });
        recycleClassCur.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleClassCur.addItemDecoration(new SpaceItemDecorationMain(getContext(), 10));
        recycleClassCur.setAdapter(classInfoListAdapter);

        /**
         * 初始化首页公开课列表
         */
        publicClassBeanList = new ArrayList<>();
        publicListAdapter = new PublicListAdapter(getActivity(), publicClassBeanList);
        publicListAdapter.setOnItemBtnClickListener(new OnItemBtnClickListener() {
            @Override
            public void onItemClick(int position) {}

            @Override
            public void onItemBtnClick(int btnType, int position) {
                // Only btnType 1 is handled. A logged-out user or a missing item goes to the login
                // screen instead of booking.
                final PublicClassBean publicClass = publicListAdapter.getItem(position);
                if(btnType == 1){
                    if(!UserStatus.ins().isLogin() || publicClass == null){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }else{
                        // The dialog text comes from getSelectTimeTip; confirming sends
                        // orderPublic with the product id, and the reply arrives in onOrderPublic.
                        DialogFactory.getInstance().createWarningDialog(
                                getContext(), getSelectTimeTip(publicClass), false, new
                                        DialogFactory.OnDialogListener() {
                                            @Override
                                            public void onDialogOK() {
                                                showLoadingDialog();
                                                presenter.orderPublic(getContext(), publicClass.getProductId());
                                            }
                                            @Override
                                            public void onDialogCancel() {

                                            }
                                        }).show();
                    }
                }
            }
        });
        recyclePublicList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclePublicList.addItemDecoration(new SpaceItemDecorationMain(getContext(), 10));
        recyclePublicList.setAdapter(publicListAdapter);
    }

    /**
     * A null or empty list shows a toast, 暂无课件 for state 1 and 暂无资料 otherwise. A single document
     * opens directly, and two or more show a picker whose tapped index is read back from this same
     * list. The anonymous listener captures documentBeans, so the parameter must stay effectively
     * final.
     */
    void handleDocuments(List<DocumentBean> documentBeans, int state){
        if(documentBeans == null || documentBeans.size() <= 0) {
            ToastUtils.init().showToastCenter(getContext(), state == 1? "暂无课件" : "暂无资料");
        }else if(documentBeans.size() == 1){
            documentDetail(documentBeans.get(0));
        }else{
            DialogFactory.getInstance().createDocumentDialog(getContext(), false, documentBeans, new OnItemBtnClickListener() {
                @Override
                public void onItemClick(int position) {
                    DocumentBean bean = documentBeans.get(position);
                    documentDetail(bean);
                }
                @Override
                public void onItemBtnClick(int btnType, int position) {
                }
            }).show();
        }
    }

    /**
     * 资料详情
     */
    void documentDetail(DocumentBean bean){
        // Types 2 and 3 open the video player; every other type, including unknown values, opens
        // the PDF viewer. Both paths pass the url_extra and title_extra keys.
        if(bean.getType() == 2 || bean.getType() == 3) {
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("url_extra", bean.getUrl());
            intent.putExtra("title_extra", bean.getTitle());
            startActivity(intent);
        }else{ //PDF
            Intent intent = new Intent(getContext(), CommonPDFActivity.class);
            intent.putExtra("title_extra", bean.getTitle());
            intent.putExtra("url_extra", bean.getUrl());
            intent.putExtra("tag_extra", 2);
            startActivity(intent);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void refresh() {
        // Repeats initDate's requests but leaves the header alone; the swipe listener calls it
        // after showing the spinner.
        presenter.getBanner(getContext()); //获取banner
        presenter.getPublicClass(getContext()); //获取公开课
        if(UserStatus.ins().getCurState() == UserStatus.LoginState.REGISTED) {
            presenter.getTodayClass(getContext()); //获取今日课程
        }
    }

    /**
     * 初始化BANNER下面的指示点
     */
    private void initBannerPointView() {
        // The early return keeps the old dots. onGetBanner always adds a placeholder before
        // calling here, so from that path the list is never empty.
        if(banners.isEmpty()){
            return;
        }

        // The dots are rebuilt from scratch with one ImageView per banner, each with 2dp padding
        // and the first selected; 3 banners give 3 dots, with index 0 selected to match page 0.
        llPoints.removeAllViews();
        for (int i = 0; i < banners.size(); i++) {
            ViewGroup.LayoutParams layoutParams;
            // context here is the field inherited from the base fragment, not a local variable.
            ImageView imageView = new ImageView(context);
            imageView.setPadding(DipPixUtil.dip2px(context, 2), DipPixUtil.dip2px(context, 2),
                    DipPixUtil.dip2px(context, 2), DipPixUtil.dip2px(context, 2));
            imageView.setImageResource(R.drawable.selector_point);
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);

            if (i == 0) {
                imageView.setSelected(true);
            }
            llPoints.addView(imageView, i);
        }
    }


    @Override
    public MainContact.MainPresenter initPresenter() {
        return new MainPresenterImpl(this);
    }

    /**
     * 获取Banner图-Callback
     * @param success
     * @param message
     * @param list
     */
    @Override
    public void onGetBanner(boolean success, String message, List<BannerBean> list) {
        // Ends the pull-to-refresh spinner whichever way the banner request turned out.
        refreshLayout.setRefreshing(false); //完成刷新
        if(success){
            banners.clear();
            banners.addAll(list);
            if(banners.size() == 0) { //如果一张图片都没有，则add一个url为""的图片，以此为不能滑动的标准
                BannerBean bannerBean = new BannerBean();
                bannerBean.setUrl("");
                banners.add(bannerBean);
            }
            initBannerPointView();
            bannerAdapter.notifyDataSetChanged();
            // Any pending auto-advance message is cleared before a new one may be queued, so
            // reloading never runs two timers at once.
            mHandler.removeMessages(1);
            // Only more than one banner starts auto-advance. With 3 banners the pager resets to
            // page 0 and the first move comes 4000 ms later, while a single real banner or the
            // placeholder stays still.
            if(banners.size() > 1) {
                vpBanner.setCurrentItem(0);
                mHandler.sendEmptyMessageDelayed(1, 4 * 1000);
            }
        }else{
            // On failure the content becomes the single empty-url placeholder with one dot, and
            // auto-advance stops.
            banners.clear();
            BannerBean bannerBean = new BannerBean();
            bannerBean.setUrl("");
            banners.add(bannerBean);
            initBannerPointView();
            bannerAdapter.notifyDataSetChanged();
            mHandler.removeMessages(1);
        }
    }

    /**
     * 获取课程信息-Callback
     * @param success
     * @param message
     * @param list
     */
    @Override
    public void onGetClass(boolean success, String message, List<ClassInfoBean> list) {
        // Hides the section on failure, a null or empty list, or a user who is no longer
        // registered, since the state can change while the request is in flight. The previous
        // items stay in classInfoBeanList while the section is hidden.
        if(!success || list == null || list.size() == 0 || UserStatus.ins().getCurState() != UserStatus.LoginState.REGISTED){
            labelTodayClass.setVisibility(View.GONE);
        } else {
            labelTodayClass.setVisibility(View.VISIBLE);
            classInfoBeanList.clear();
            classInfoBeanList.addAll(list);
            classInfoListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取公开课信息-Callback
     * @param success
     * @param message
     * @param list
     */
    @Override
    public void onGetPublic(boolean success, String message, List<PublicClassBean> list) {
        if(!success || list == null || list.size() == 0){
            labelPublicList.setVisibility(View.GONE);
        } else {
            labelPublicList.setVisibility(View.VISIBLE);
            publicClassBeanList.clear();
            // Shows no more than two public classes: a list of 5 keeps items 0 and 1, and a list
            // of 1 keeps item 0. The full list is in PublicListActivity.
            if(list.size() > 1) {
                publicClassBeanList.add(list.get(0));
                publicClassBeanList.add(list.get(1));
            }else{
                publicClassBeanList.add(list.get(0));
            }
            publicListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取直播间信息-Callback
     * @param success
     * @param message
     */
    @Override
    public void onGetLiveRoom(boolean success, String message, LiveRoomBean liveRoomBean) {
        // A success with no room only closes the dialog; otherwise the room is stored and
        // checkZoomStatus decides between playback and a live join.
        if(success){
            if(liveRoomBean == null){
                dismissLoadingDialog();
                return;
            }
            this.liveRoomBean = liveRoomBean;
            checkZoomStatus(liveRoomBean);
        }else{
            dismissLoadingDialog();
            ToastUtils.init().showToastCenter(getContext(), message);
        }
    }

    /**
     * 选择课程提示
     */
    private SpannableString getSelectTimeTip(PublicClassBean bean){
        // Parses startTime as yyyy-MM-dd HH:mm and reformats it with the weekday (EEE, which
        // follows the default locale). It appends " 的公开课", inserts the result into
        // text_select_public_tips and passes it to matcherString with the theme colour. A null
        // bean or any exception during parsing or formatting returns null.
        if(bean != null){
            try {
                String timeText = DateFormatUtil.formatDate(DateFormatUtil.parseDate(bean.getStartTime(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd EEE HH:mm") + " 的公开课";
                String message = String.format(getString(R.string.text_select_public_tips), timeText);
                return StringUtils.matcherString(getResources().getColor(R.color.app_theme_color),
                        message, timeText);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * 有回放地址则打开回放页面，否则进入ZOOM直播间
     * @param liveRoomBean
     */
    private void checkZoomStatus(LiveRoomBean liveRoomBean) {
        // A non-empty playUrl opens CommonWebActivity titled 课程回放 and ends the loading dialog;
        // otherwise the room id is joined with an empty password.
        if(!TextUtils.isEmpty(liveRoomBean.getPlayUrl())) {
            String btnUrl = liveRoomBean.getPlayUrl();
            Intent intent = new Intent(getContext(), CommonWebActivity.class);
            intent.putExtra("url_extra", btnUrl);
            intent.putExtra("title_extra", "课程回放");
            startActivity(intent);
            dismissLoadingDialog();
        }else{
            startZoomLive(liveRoomBean.getRoomId(), "");
        }
    }

    /**
     * Has three exits. If the SDK is not initialised, it starts initialisation and stops with a
     * network toast, so the user must tap again once initialisation has finished. With no cached
     * user it opens the login screen. Otherwise it joins the meeting.
     */
    public void startZoomLive(String number, String pwd){
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        if(!zoomSDK.isInitialized()){
            // Keys missing from Const are fetched by getZoomConfig, which stores them and
            // initialises the SDK when the reply arrives.
            if(TextUtils.isEmpty(Const.ZOOM.APP_KEY) || TextUtils.isEmpty(Const.ZOOM.APP_SECRET)){
                getZoomConfig();
            }else {
                // Initialisation results are reported to onZoomSDKInitializeResult on this
                // fragment.
                zoomSDK.initialize(getContext(), Const.ZOOM.APP_KEY, Const.ZOOM.APP_SECRET, Const.ZOOM.WEB_DOMAIN, this);
            }
            dismissLoadingDialog();
            ToastUtils.init().showToastCenter(getContext(), "网络异常, 请稍后重试!");
            return;
        }

        User user = SuperKidApplication.getInstance().getUser_2();
        if(user == null){
            dismissLoadingDialog();
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }

        MeetingService meetingService = zoomSDK.getMeetingService();
        // Registers this fragment so meeting status changes reach onMeetingStatusChanged, which
        // closes the loading dialog.
        meetingService.addListener(this);

        // Join options turn off driving mode, invites, end and error messages, phone dial-in and
        // dial-out, sharing and audio.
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

        // The participant id is the student's mobile number and the display name is the nickname;
        // pwd is passed through unchanged, and checkZoomStatus supplies an empty string.
        opts.participant_id = user.getStuMobile(); //用户手机号
        String nickName = user.getStuNickname(); //用户昵称
        meetingService.joinMeeting(getContext(), number, nickName, pwd, opts);
    }

    /**
     * 获取ZOOM平台需要的APP_KEY与APP——SECRET
     */
    private void getZoomConfig() {
        // Acts only on a success reply whose request id is REQUEST_GET_ZOOM_CONFIG and whose
        // status is 200; onLoadFailed ignores failures, so keys stay missing until a later
        // attempt.
        Request request = RequestFactory.getZoomConfig(getContext());
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int statusCode, String responseJsonStr) {
                if(request.getId() == RequestFactory.REQUEST_GET_ZOOM_CONFIG){
                    if(statusCode == 200){
                        ZoomResponse zoomResponse = (ZoomResponse) request.getResponse();
                        String zoomAppKey = zoomResponse.getZoomAppKey();
                        String zoomAppSecret = zoomResponse.getZoomAppSecret();
                        // The fragment may be detached by the time the reply arrives. With no
                        // context it returns before writing preferences, Const or SDK state, so
                        // the fetched keys are dropped.
                        if(getContext() == null){
                            return;
                        }
                        // Stores both keys in sp_name_zoom with mode 0, which is
                        // Context.MODE_PRIVATE. It also copies them into Const so the next
                        // startZoomLive can initialise without a new request.
                        SharedPreferences sp = getContext().getSharedPreferences("sp_name_zoom", 0);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("sp_key_zoom_app_key", zoomAppKey);
                        editor.putString("sp_key_zoom_app_secret", zoomAppSecret);
                        editor.apply();
                        Const.ZOOM.APP_KEY = zoomAppKey;
                        Const.ZOOM.APP_SECRET = zoomAppSecret;
                        ZoomSDK zoomSDK = ZoomSDK.getInstance();
                        // Checks again because the SDK may have been initialised by another path
                        // while the request was pending.
                        if(!zoomSDK.isInitialized()) {
                            zoomSDK.initialize(getContext(), zoomAppKey, zoomAppSecret, Const.ZOOM.WEB_DOMAIN, MainFragment.this);
                        }
                    }
                }
            }

            @Override
            public void onLoadFailed(Request request, int statusCode, String errorMsg) {
            }
        });
    }

    /**
     * 取消课程-Callback
     * @param success
     * @param message
     */
    @Override
    public void onDropClass(boolean success, String message) {
        // On success it sends flag 2 through NotifyHelper and requests today's classes again; on
        // failure it shows the server message.
        dismissLoadingDialog();
        if(success){
            ToastUtils.init().showToastCenter(getContext(), "取消课程成功");
            NotifyHelper.getInstance().doNotify(2, null); //取消课程后通知我的界面
            presenter.getTodayClass(getContext()); //重新获取今日课程
        }else{
            ToastUtils.init().showToastCenter(getContext(), message);
        }
    }

    /**
     * 订课-Callback
     * @param success
     * @param message
     */
    @Override
    public void onOrderPublic(boolean success, String message) {
        // Same pattern as onDropClass, but the NotifyHelper flag is 1.
        dismissLoadingDialog();
        if(success){
            ToastUtils.init().showToastCenter(getContext(), "报名公开课成功");
            NotifyHelper.getInstance().doNotify(1, null); //报名公开课后通知我的界面
            presenter.getTodayClass(getContext()); //重新获取今日课程
        }else{
            ToastUtils.init().showToastCenter(getContext(), message);
        }
    }


    /**
     * 页面跳转
     * @param view
     */
    @OnClick({R.id.label_self_info, R.id.label_about, R.id.label_public, R.id.label_order, R.id.label_record, R.id.label_schedule, R.id.label_public_more})
    void onClick(View view){
        // The personal info and schedule entries need the REGISTED state and otherwise open the
        // login screen. The order and record entries only send NotifyHelper flags 4 and 5 without
        // navigating from here. Both public-class labels open the same list.
        switch (view.getId()){
            case R.id.label_self_info: //个人信息
                if(UserStatus.ins().getCurState() != UserStatus.LoginState.REGISTED) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }else{
                    startActivity(new Intent(getContext(), BaseInfoActivity.class));
                }
                break;
            case R.id.label_about: //关于我们
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.label_public_more: //公开课列表
            case R.id.label_public: //公开课列表
                startActivity(new Intent(getContext(), PublicListActivity.class));
                break;
            case R.id.label_order: //订课
                NotifyHelper.getInstance().doNotify(4, null);
                break;
            case R.id.label_record: //回看
                NotifyHelper.getInstance().doNotify(5, null);
                break;
            case R.id.label_schedule: //课表
                if(UserStatus.ins().getCurState() != UserStatus.LoginState.REGISTED) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }else{
                    startActivity(new Intent(getContext(), MyClassActivity.class));
                }
                break;
        }
    }

    @Override
    protected void visibleToUser() {
        super.visibleToUser();
        // When the inherited statusChanged flag is set, the full data and header load runs again,
        // and clearing the flag limits it to one reload per change.
        if(statusChanged){
            initDate();
            statusChanged = false;
        }
    }

    /**
     * Moves the banner one page and queues the next message 4000 ms later, so a single
     * self-queuing message keeps the loop running until removeMessages(1) cancels it. With a count
     * of 3, index 2 wraps to page 0 and index 1 moves to page 2. A null vpBanner ends the loop.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 1){
                if(vpBanner == null){
                    mHandler.removeMessages(1);
                    return true;
                }
                int index = vpBanner.getCurrentItem();
                int page;
                if(index == (bannerAdapter.getCount() - 1)){
                    page = 0;
                }else{
                    page = index + 1;
                }
                vpBanner.setCurrentItem(page);
                mHandler.sendEmptyMessageDelayed(1, 4 * 1000);
            }
            return true;
        }
    });

    /**
     * ZoomSDK监听
     * @param code1
     * @param code2
     * @param code3
     */
    @Override
    public void onMeetingStatusChanged(MeetingStatus code1, int code2, int code3) {
        // Any meeting status change, including the first one after a join, closes the loading
        // dialog opened on the live-room tap.
        LogUtil.i(TAG, "code1 = " + code1 + " , code2 = " + code2 + " , code3 = " + code3);
        dismissLoadingDialog();
    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        // The result is only logged; this code treats errorCode 0 as success and any other value
        // as failure.
        if(errorCode != 0){
            LogUtil.d(TAG, "Zoom init failed...");
        }else{
            LogUtil.d(TAG, "Zoom init success...");
        }
    }

    @Override
    public void onNotify(int flag, Bundle extraData) {
        // Flag 3 refreshes the header from the cached user, and flags 1 and 2 request today's
        // classes again; other flags are ignored.
        switch (flag) {
            case 3: //登录后通知，修改头像、昵称
                User user = SuperKidApplication.getInstance().getUser_2();
                if(user != null){
                    tvNickname.setText(user.getStuNickname());
                    tvLevel.setText(user.getStuLevel());
                    tvLevel.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().loadHeaderImage(getContext(), ivHeader, user.getStuAvatar());
                }else{
                    tvNickname.setText("登录/注册");
                    tvLevel.setVisibility(View.GONE);
                }
                break;

            case 1: //报名公开课后通知主界面
            case 2: //取消课程后通知主界面
                presenter.getTodayClass(getContext()); //重新获取今日课程
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from NotifyHelper so no further onNotify calls reach this fragment after it
        // is destroyed.
        NotifyHelper.getInstance().unRegist(this); //取消注册通知
        super.onDestroy();
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_nav_main;
    }
    @Override
    public int getPriority() {
        return 1;
    }
}
