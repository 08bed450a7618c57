/*
 * Hosts the app's four main tab pages in a ViewPager with a bottom navigation view, and handles
 * everything that arrives at this screen from outside: push extras, Zoom SDK start-up, version
 * updates and app-wide notifications. onCreate and onNewIntent parse the launch extras into
 * pushBean before the pager exists, so initView's posted runnable reads pushBean later to choose
 * the first page. Zoom is started with the configured key; on failure the key is fetched from the
 * server, saved and used for a retry. initDate starts an update check one second after creation.
 * Download progress and the double-back-to-exit window are both driven by delayed messages on one
 * Handler.
 */
package com.talmedor.superkid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.talmedor.calendar.utils.DateUtils;
import com.talmedor.superkid.activity.UIStaticBaseActivity;
import com.talmedor.superkid.activity.common.AssessOfTeacherActivity;
import com.talmedor.superkid.activity.selftab.SelfMyClassActivity;
import com.talmedor.superkid.baselib.asychttp.AsyncHttpUtil;
import com.talmedor.superkid.baselib.asychttp.JsonParserUtil;
import com.talmedor.superkid.baselib.asychttp.OnLoadDataCallBack;
import com.talmedor.superkid.baselib.asychttp.Request;
import com.talmedor.superkid.baselib.mvpbase.BasePresenter;
import com.talmedor.superkid.baselib.utils.ActivityManager;
import com.talmedor.superkid.bean.ClassRecordBean;
import com.talmedor.superkid.bean.PushBean;
import com.talmedor.superkid.configs.Const;
import com.talmedor.superkid.fragment.ClassOrderFragment;
import com.talmedor.superkid.fragment.ClassRecordFragment;
import com.talmedor.superkid.fragment.ClassScheduleFragment;
import com.talmedor.superkid.fragment.SelfFragment;
import com.talmedor.superkid.http.LiveResponse;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.UpdateResponse;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.notify.Observer;
import com.talmedor.superkid.utils.CircleProgressDialog;
import com.talmedor.superkid.utils.ClassInfoDialog;
import com.talmedor.superkid.utils.DialogFactory;
import com.talmedor.superkid.utils.DirectoryBuilder;
import com.talmedor.superkid.utils.LogUtil;
import com.talmedor.superkid.views.TitleLayoutView;
import com.talmedor.superkid.views.navigation.IMainTabFragment;
import com.talmedor.superkid.views.navigation.NavigationView;
import com.talmedor.updater.updater.Updater;
import com.talmedor.updater.updater.UpdaterConfig;
import com.talmedor.updater.updater.UpdaterUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * Acts as the Zoom init callback, the Zoom meeting listener and a NotifyHelper observer; it is
 * registered as the observer in onCreate and unregistered in onDestroy.
 */
public class MainActivity extends UIStaticBaseActivity implements ZoomSDKInitializeListener, MeetingServiceListener, Observer {
    //是否已按过一次返回键，再按一次则退出
    private static Boolean isExit = false;

    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    private List<IMainTabFragment> fragments;
    //4个首页
    private ClassOrderFragment classOrderFragment;
    private ClassScheduleFragment classScheduleFragment;
    private ClassRecordFragment classRecordFragment;
    private SelfFragment selfFragment;
    private NavigationView navigationView;
    private Bundle bundle;
    private PushBean pushBean;

    @SuppressLint("HandlerLeak")
    private Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    isExit = false;
                    break;
                case 1:
                    // config is set only by versionUpdate, so polling can begin only after a
                    // download has started; the null check keeps an early message from calling
                    // query.
                    if (!hasDownloadComplete && config != null) {
                        float pro = UpdaterUtils.query(MainActivity.this, config.getmVersion());
                        CircleProgressDialog.getInstance().setProgress(pro);
                        //如果进度到100则说明下载完成，或者返回为-1则下载失败
                        if (pro == 100 || pro == -1) {
                            hasDownloadComplete = true;
                            CircleProgressDialog.getInstance().dismiss();
                        }
                    }
                    // The repost sits outside the config check, so a stray message 1 with no
                    // config keeps polling until a download completes or onDestroy removes message
                    // 1.
                    if (!hasDownloadComplete) {
                        sendEmptyMessageDelayed(1, 500);
                    }
                    break;
            }
        }
    };
    /**
     * Set by versionUpdate. The Handler reads its version to ask the updater for progress on that
     * download.
     */
    private UpdaterConfig config;
    /**
     * False while a download started by versionUpdate is being polled; it becomes true once
     * progress reaches 100 or -1.
     */
    private boolean hasDownloadComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The extras are read before super.onCreate because handlePush must store pushBean before
        // the base class builds the views. At this point viewPager is still null, so only type 3
        // acts at once; types 1 and 2 are applied by the runnable in initView.
        bundle = getIntent().getExtras();
        handlePush();
        super.onCreate(savedInstanceState);
        // Zoom is initialized only on a fresh start. With saved state the SDK is assumed to be
        // running already, so only the meeting listener is attached again.
        if (savedInstanceState == null) {
            ZoomSDK sdk = ZoomSDK.getInstance();
            LogUtil.d(TAG, "Zoom init start...");
            if (!sdk.isInitialized()) {
                // The result comes back through onZoomSDKInitializeResult, which either registers
                // the meeting listener or falls back to getZoomConfig.
                sdk.initialize(this, Const.ZOOM.APP_KEY, Const.ZOOM.APP_SECRET, Const.ZOOM.WEB_DOMAIN, this);
            }
        } else {
            //恢复时不再初始化sdk，只注册会议监听
            registerMeetingServiceListener();
        }

        //注册消息观察者
        NotifyHelper.getInstance().regist(this);
    }

    /**
     * 激活应用第二次进入走这个
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // On a later launch the pager already exists, so handlePush can switch tabs directly
        // instead of relying on initView.
        bundle = intent.getExtras();
        handlePush();
    }

    @Override
    protected void onDestroy() {
        //如果关闭该观察者后，则观察者将不在收到数据更新
        NotifyHelper.getInstance().unRegist(this);
        // Stops the download-progress poll so the Handler does not keep posting after the activity
        // is gone.
        mHandle.removeMessages(1);
        super.onDestroy();
    }

    /**
     * Called after a successful init or on restore. getMeetingService may be null if the SDK is
     * not ready, and in that case no listener is added.
     */
    private void registerMeetingServiceListener() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        MeetingService meetingService = zoomSDK.getMeetingService();
        // 设置 会议的事件监听回调,
        if (meetingService != null) {
            meetingService.addListener(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        navigationView = (NavigationView) findViewById(R.id.nav_main);
        viewPager = (ViewPager) findViewById(R.id.vp_main);
        // The whole pager setup is posted to run after the current message, so the fields it sets
        // are null until then; initTitle and onNotify run against that window.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                classOrderFragment = new ClassOrderFragment();
                classScheduleFragment = new ClassScheduleFragment();
                classRecordFragment = new ClassRecordFragment();
                selfFragment = new SelfFragment();
                fragments = new ArrayList<>();
                fragments.add(classOrderFragment);
                fragments.add(classRecordFragment);
                fragments.add(classScheduleFragment);
                fragments.add(selfFragment);
                // Tab order comes from each fragment's getPriority in ascending order, not from
                // the add order above. The subtraction comparator assumes priorities that cannot
                // overflow an int.
                Collections.sort(fragments, new Comparator<IMainTabFragment>() {
                    @Override
                    public int compare(IMainTabFragment o1, IMainTabFragment o2) {
                        return o1.getPriority() - o2.getPriority();
                    }
                });
                pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return (Fragment) fragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return fragments.size();
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        Object item = super.instantiateItem(container, position);
                        fragments.set(position, (IMainTabFragment) item);
                        if (item instanceof ClassOrderFragment) {
                            classOrderFragment = (ClassOrderFragment) item;
                        } else if (item instanceof ClassScheduleFragment) {
                            classScheduleFragment = (ClassScheduleFragment) item;
                        } else if (item instanceof ClassRecordFragment) {
                            classRecordFragment = (ClassRecordFragment) item;
                        } else if (item instanceof SelfFragment) {
                            selfFragment = (SelfFragment) item;
                        }
                        return item;
                    }

                };
                viewPager.setAdapter(pagerAdapter);
                // A limit of 4 covers every other page of the four-page pager, so no tab's
                // fragment view is destroyed while switching.
                viewPager.setOffscreenPageLimit(4);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        navigationView.setSelected(position);
                        if (titleBarLayout != null) {
                            // The title text always comes from the fragment at the current
                            // position. Which title-bar areas are shown depends only on the
                            // position index, not on which fragment sits there.
                            titleBarLayout.setTitle(fragments.get(viewPager.getCurrentItem()).getDescription());
                            //根据所选页面切换标题栏各区域的显示
                            if (position == 0) {
                                titleBarLayout.showHomeArea();
                                titleBarLayout.showActionArea();
                                titleBarLayout.hideTitleArea();

                            } else if (position == 2) {
                                titleBarLayout.hideHomeArea();
                                titleBarLayout.showActionArea();
                                titleBarLayout.showTitleArea();

                            } else {
                                titleBarLayout.hideHomeArea();
                                titleBarLayout.hideActionArea();
                                titleBarLayout.showTitleArea();
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // Applies a type 1 push that arrived through onCreate, when handlePush could not
                // move the pager yet. Type 2 and no push both fall through to page 0.
                if (pushBean != null && pushBean.getType() == 1) {
                    viewPager.setCurrentItem(1);
                    LogUtil.e("Push", "handlePush type = 1" + "-----onCreate-----");
                } else {
                    viewPager.setCurrentItem(0);
                    // Only the default branch sets the navigation selection explicitly; the type 1
                    // branch relies on onPageSelected firing for the change to page 1.
                    navigationView.setSelected(0);
                }

                navigationView.setOnTabClickListener(new NavigationView.OnTabClickListener() {
                    @Override
                    public void onTabClick(int tab) {
                        viewPager.setCurrentItem(tab);
                    }
                });
                //更换默认标题
                int titleRcs = fragments.get(viewPager.getCurrentItem()).getDescription();
                // Sets the first title here because onPageSelected does not fire when the pager
                // stays on its initial page.
                if (titleBarLayout != null) {
                    titleBarLayout.setTitle(titleRcs);
                }
            }
        });

    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.hideHomeArea();
        titleLayoutView.hideHomeIcon();// 取消左上角的icon图标
        // The action button opens the class list activity. Home and title areas start hidden;
        // onPageSelected later reveals them per page.
        titleLayoutView.setHomeText("课程表", R.dimen.size_home_menu_text);   //设置左上角的文字
        titleLayoutView.setActionText("我的约课");
        titleLayoutView.setActionBG(R.drawable.shape_btn_order_class);
        titleLayoutView.setActionTextColor(getResources().getColor(R.color.color_action_bar));
        titleLayoutView.hideTitleArea();
        titleLayoutView.setActionListener(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SelfMyClassActivity.class);
                startActivity(intent);
            }
        });
        // Usually false on the first call, because the pager is filled in a posted runnable. It
        // matters only if the title is rebuilt after the tabs exist.
        if (fragments != null && viewPager != null) {
            //更换默认标题
            int titleRcs = fragments.get(viewPager.getCurrentItem()).getDescription();
            titleLayoutView.setTitle(titleRcs);
            titleLayoutView.showActionArea();
        }
    }


    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Delays the update check by one second after startup so that any dialog it shows appears
        // after the first screen is set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkUpdate();
            }
        }, 1000);
    }
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        // Any non-zero error code triggers a server fetch of Zoom credentials, which then retries
        // initialization with this same listener.
        if (errorCode != 0) {
            getZoomConfig();
            LogUtil.d(TAG, "Zoom init failed...");
        } else {
            LogUtil.d(TAG, "Zoom init success...");
            registerMeetingServiceListener();
        }
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {

    }

    //判断返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false means the event is not consumed here; the back key is handled only
            // through exitBy2Click.
            exitBy2Click();
        }
        return false;
    }

    //退出程序
    private void exitBy2Click() {
        // The first press arms isExit and schedules message 0 to disarm it after 1000 ms. A second
        // press inside that second exits the app. isExit is static, so its state is shared by all
        // instances.
        if (!isExit) {
            isExit = true; // 准备退出
            DialogFactory.getInstance().showCommonToastCenter(this, "再按一次退出程序");
            mHandle.sendEmptyMessageDelayed(0, 1000);
        } else {
            ActivityManager.getAppInstance().AppExit(this);
        }
    }

    private void getZoomConfig() {
        Request request = RequestFactory.obtainZoomConfigRequest(this);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int status, String errorMsg) {
                //获取 Zoom 配置
                if (request.getId() == 34 && status == 200) {
                    LiveResponse response = (LiveResponse) request.getResponse();
                    String appKey = response.getZoomAppKey();
                    String appSecret = response.getZoomAppSecret();
                    // The key and secret are saved in private preferences and also written to
                    // Const.ZOOM, so later reads of Const in this process use the fetched values.
                    SharedPreferences sp = getSharedPreferences("sp_name_zoom", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("sp_key_zoom_app_key", appKey);
                    editor.putString("sp_key_zoom_app_secret", appSecret);
                    editor.apply();
                    Const.ZOOM.APP_KEY = appKey;
                    Const.ZOOM.APP_SECRET = appSecret;
                    ZoomSDK sdk = ZoomSDK.getInstance();
                    // The isInitialized guard prevents a second initialize call if the SDK came up
                    // in the meantime.
                    if (!sdk.isInitialized()) {
                        sdk.initialize(MainActivity.this, appKey, appSecret, Const.ZOOM.WEB_DOMAIN, MainActivity.this);
                    }
                }
            }

            @Override
            public void onLoadFailed(Request request, int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 检查升级
      */
    public void checkUpdate(){
        // Any exception while reading the package version or building the request is printed and
        // then ignored, so no update prompt is shown.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String curVersion = packageInfo.versionName;
            Request request = RequestFactory.obtainCheckUpdateRequest(context,curVersion);
            AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
                @Override
                public void onLoadSuccess(Request request, int status, String errorMsg) {
                    //获取版本信息
                    if (request.getId() == 27 && status == 200) {
                        final int type = ((UpdateResponse) request.getResponse()).getType();// 3 强制更新 2可选更新
                        final String version = ((UpdateResponse) request.getResponse()).getVersion();// 版本名
                        String description = ((UpdateResponse) request.getResponse()).getDescription();// 描述
                        final String url = ((UpdateResponse) request.getResponse()).getUrl();// 地址
                        // A forced update (type 3) shows its dialog every time the check runs,
                        // with no once-a-day limit.
                        if(type == 3){
                            ClassInfoDialog.getInstance().createUpdate(MainActivity.this, version, description, type,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            versionUpdate(url, version);
                                        }
                                    }).show();
                        }else if(type ==2){
                            // Optional prompts are rate-limited per version: each version name is
                            // a key holding the time that version was last shown. For example, if
                            // version "2.1" was shown earlier today, isToday returns true and
                            // nothing is shown until another day.
                            SharedPreferences sp = getSharedPreferences("sp_name_version", MODE_PRIVATE);
                            long tmpTime = sp.getLong(version, 0);
                            if(tmpTime>0 && DateUtils.isToday(tmpTime)){//今天提醒过
                                return;
                            }
                            ClassInfoDialog.getInstance().createUpdate(MainActivity.this, version, description, type,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            versionUpdate(url, version);
                                        }
                                    }).show();
                            SharedPreferences.Editor editor = sp.edit();
                            // The time is recorded when the dialog is shown, not when the user
                            // acts on it, so dismissing still counts as shown for today.
                            editor.putLong(version, System.currentTimeMillis());
                            editor.apply();
                        }
                    }
                }

                @Override
                public void onLoadFailed(Request request, int errorCode, String errorMsg) {
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * 更新版本
     */
    private void versionUpdate(String url, String version) {
        // Builds the download request for the APK into the app's root directory. The version set
        // here is what the Handler later passes to UpdaterUtils.query.
        config = new UpdaterConfig.Builder(this)
                .setAllowedNetworkTypes(3)
                .setFileUrl(url)
                .setAllowedOverRoaming(true)
                .setIsShowDownloadUI(true)// 配置参数是否显示下载进度
                .setCanMediaScanner(true)
                .setFilename("SuperKID.apk")
                .setDownloadPath(DirectoryBuilder.ROOT_NAME + File.separator)
                .setTitle("SuperKid")
                .setVersion(version)
                .setDescription("版本更新").build();

        Updater.get().download(config);
        // The flag is reset before the first poll is queued, so the Handler loop starts in the
        // not-done state and keeps polling until progress reaches 100 or -1.
        hasDownloadComplete = false;
        CircleProgressDialog.getInstance().create(this).show();
        mHandle.sendEmptyMessageDelayed(1, 500);
    }


    /**
     * 判断是否有非系统选择器的应用处理该 Intent
     */
    public boolean hasPreferredApplication(Context context, Intent intent) {
        final PackageManager manager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY resolves the way a normal startActivity would. If the result belongs
        // to the "android" package, no single app was chosen, so false is returned.
        ResolveInfo info = manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || "android".equals(info.activityInfo.packageName)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean setSwipeMode() {
        return false;
    }


    @Override
    public void onNotify(int type, Bundle params) {
        // Types 1 and 2 reload the schedule and order pages, 3 reloads the self page, and 4
        // switches to page 1. These calls use fragment fields that are filled only after
        // initView's posted runnable has run.
        switch (type) {
            case 1:
            case 2:
                classScheduleFragment.refresh();
                classOrderFragment.refresh();
                break;
            case 3:
                selfFragment.refresh();
                break;
            case 4:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }

    }



    /**
     * 处理 Push 数据
     */
    private void handlePush() {
        // Cleared first so that an intent without push data does not reuse the previous push's
        // type in initView.
        pushBean = null;
        if (bundle != null) {
            String data = bundle.getString("cn.jpush.android.EXTRA");
            // Only a valid JSON object is parsed; a missing or malformed extra leaves pushBean
            // null and changes nothing.
            if (JsonParserUtil.isJsonObject(data)) {
                pushBean = JSON.parseObject(data, PushBean.class);
                switch (pushBean.getType()) {
                    case 1:
                        // getChildCount counts page views that are attached, so tab switching
                        // waits until the pager has built more than two pages. Earlier, a type 1
                        // push is left to initView.
                        if (viewPager != null && viewPager.getChildCount() > 2) {
                            viewPager.setCurrentItem(1);
                            navigationView.setSelected(1);
                            LogUtil.e("Push", "handlePush type = 1");
                        }
                        break;
                    case 2:
                        if (viewPager != null && viewPager.getChildCount() > 2) {
                            viewPager.setCurrentItem(0);
                            navigationView.setSelected(0);
                            LogUtil.e("Push", "handlePush type = 2");
                        }
                        break;
                    case 3:
                        // A type 3 push opens the teacher assessment screen straight away, even
                        // from onCreate. The course name is copied into the lesson name first,
                        // which the screen presumably reads.
                        ClassRecordBean recordBean = pushBean.getRecordBean();
                        if (recordBean != null) {
                            recordBean.setLessonName(recordBean.getCourseName());
                            Intent assessIntent = new Intent(this, AssessOfTeacherActivity.class);
                            assessIntent.putExtra("class_record", recordBean);
                            startActivity(assessIntent);
                            LogUtil.e("Push", "handlePush type = 3");
                        }
                        break;
                }
            }
        }
    }
}
