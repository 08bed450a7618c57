/*
 * Hosts the app's four main tab pages in a pager kept in step with a bottom navigation bar, and
 * routes push payloads, update checks and Zoom SDK setup from there. initView builds the pages in
 * a posted runnable, while initDate and onNewIntent parse the push extras into pushBean, so both
 * that runnable and handlePush read the shared field to pick a page. One Handler drives two timed
 * jobs: message 0 clears the double-back exit flag and message 1 polls the update download every
 * 500 ms. NotifyHelper notifications also switch pages, between regist in initDate and unRegist in
 * onDestroy.
 */
package com.talmedor.superkid.ui.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.JsonParserUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.hu.berry.baselib.utils.ActivityManager;
import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.ClassRecordBean;
import com.talmedor.superkid.bean.PushBean;
import com.talmedor.superkid.calendar.utils.DateUtils;
import com.talmedor.superkid.configs.Const;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.response.UpdateResponse;
import com.talmedor.superkid.http.response.ZoomResponse;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.notify.Observer;
import com.talmedor.superkid.ui.UIBaseActivity;
import com.talmedor.superkid.ui.activity.record.AssessOfTeacherActivity;
import com.talmedor.superkid.ui.common.CircleProgressDialog;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.ui.fragment.ClassOrderFragment;
import com.talmedor.superkid.ui.fragment.ClassRecordFragment;
import com.talmedor.superkid.ui.fragment.MainFragment;
import com.talmedor.superkid.ui.fragment.SelfFragment;
import com.talmedor.superkid.ui.navigation.IMainTabFragment;
import com.talmedor.superkid.ui.navigation.NavigationView;
import com.talmedor.superkid.updater.updater.Updater;
import com.talmedor.superkid.updater.updater.UpdaterConfig;
import com.talmedor.superkid.updater.updater.UpdaterUtils;
import com.talmedor.superkid.utils.DirectoryBuilder;
import com.talmedor.superkid.utils.LogUtil;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.UnScrollableViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitializeListener;

public class MainActivity extends UIBaseActivity<BasePresenter> implements ZoomSDKInitializeListener, Observer {
	@BindView(R.id.view_pager)
	UnScrollableViewPager viewPager;
	@BindView(R.id.navigation)
	NavigationView navigation;

	private List<IMainTabFragment> fragments;
	private FragmentPagerAdapter pagerAdapter;

	private MainFragment mainFragment;
	private ClassOrderFragment classOrderFragment;
	private ClassRecordFragment classRecordFragment;
	private SelfFragment selfFragment;

	private PushBean pushBean;
	private Bundle bundle;

	/**
	 * Static, so the armed state is shared by every MainActivity instance; the first back press
	 * sets it and handler message 0 clears it one second later.
	 */
	private static Boolean isExit = false;      //双击退出标示

	/**
	 * Set by versionUpdate and read by handler message 1, which skips the progress query while it
	 * is null.
	 */
	private UpdaterConfig config;               //自动下载更新配置
	/**
	 * Becomes true once polling reads 100 or -1; while it stays false, message 1 reschedules
	 * itself.
	 */
	private boolean hasDownloadComplete;


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 账号在其它设备登录时弹出提示
		if (intent != null) {
			String extra = intent.getStringExtra("tag_extra");
			// Only the exact value "past" triggers the notice; other or missing values go straight
			// on to push handling.
			if ("past".equals(extra)) {
				DialogFactory.getInstance().createSystemDialog(this, "您的账号已在其它设备登录！", false, null);
			}
			// An opened push reaches the running (singleTask) activity here, not in initDate
			bundle = intent.getExtras();
			// handlePush clears pushBean first, so a new intent without a push payload leaves no
			// earlier type behind.
			handlePush();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void initView() {

		// Building the pages in a posted runnable delays it to a later pass of the main loop, so
		// until then the pager has no adapter; the runnable itself reads pushBean to choose the
		// start page.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				mainFragment = new MainFragment();
				classOrderFragment = new ClassOrderFragment();
				classRecordFragment = new ClassRecordFragment();
				selfFragment = new SelfFragment();

				fragments = new ArrayList<>();
				fragments.add(mainFragment);
				fragments.add(classOrderFragment);
				fragments.add(classRecordFragment);
				fragments.add(selfFragment);

				// 根据优先级排序
				Collections.sort(fragments, new Comparator<IMainTabFragment>() {
					@Override
					public int compare(IMainTabFragment first, IMainTabFragment second) {
						// Subtraction is negative when first has the lower priority, e.g. 1 - 3 =
						// -2 puts priority 1 ahead of priority 3.
						return first.getPriority() - second.getPriority();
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
				};
				viewPager.setAdapter(pagerAdapter);
				// A limit of 4 keeps all four pages attached, since at most three lie off screen
				// from any selected page.
				viewPager.setOffscreenPageLimit(4);
				viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageSelected(int position) {
						// Page changes made by setCurrentItem elsewhere in the class reach the bar
						// through this listener.
						navigation.setSelected(position);
					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				});

				// Only a type 1 push opens page 1 at start-up; any other or absent push starts on
				// page 0 and selects the bar's first tab directly.
				if (pushBean != null && pushBean.getType() == 1) {
					viewPager.setCurrentItem(1);
					LogUtil.e("Push", "handlePush type = 1-----onCreate-----");
				} else {
					viewPager.setCurrentItem(0);
					navigation.setSelected(0);
				}
				navigation.setOnTabClickListener(new NavigationView.OnTabClickListener() {
					@Override
					public void onTabClick(int position) {
						viewPager.setCurrentItem(position);
					}
				});
			}
		});

	}

	@Override
	protected void initDate(Bundle savedInstanceState) {

		// On a cold start the push content arrives as launch intent extras; onNewIntent covers a
		// running activity.
		bundle = getIntent().getExtras();       // 获取消息推送内容
		handlePush();

		// Zoom setup runs only on a first creation, not when the activity is recreated from saved
		// state.
		if (savedInstanceState == null) {
			//Zoom sdk初始化
			ZoomSDK sdk = ZoomSDK.getInstance();
			if (!sdk.isInitialized()) {
				// An empty key or secret in Const sends it to getZoomConfig, which fetches them,
				// stores them and then initializes the SDK itself.
				if (TextUtils.isEmpty(Const.ZOOM.APP_KEY) || TextUtils.isEmpty(Const.ZOOM.APP_SECRET)) {
					getZoomConfig();
				} else {
					sdk.initialize(this, Const.ZOOM.APP_KEY, Const.ZOOM.APP_SECRET, Const.ZOOM.WEB_DOMAIN, this);
					LogUtil.d(TAG, "Zoom init start...");
				}
			}
		}

		// The update check is deferred one second after setup.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				checkUpdate();
			}
		}, 1000);

		// Paired with unRegist in onDestroy; onNotify receives the notifications.
		NotifyHelper.getInstance().regist(this);

	}

	/**
	 * Sends the installed versionName to the update endpoint and, on a 200 reply, shows an update
	 * dialog according to the returned type; other types, failures and exceptions show nothing.
	 */
	public void checkUpdate() {
		try {
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			AsyncHttpUtil.loadData(RequestFactory.checkUpdate(context, version), new OnLoadDataCallBack() {
				@Override
				public void onLoadSuccess(Request request, int code, String msg) {
					if (request.getId() == RequestFactory.REQUEST_EVENT_CHECK_UPDATE && code == 200) {
						final int type = ((UpdateResponse) request.getResponse()).getType();
						final String version = ((UpdateResponse) request.getResponse()).getVersion();
						final String desc = ((UpdateResponse) request.getResponse()).getDescription();//描述
						final String url = ((UpdateResponse) request.getResponse()).getUrl();
						// Type 3 shows the dialog on every check; type 2 is limited below.
						if (type == 3) {
							DialogFactory.getInstance().createUpdate(MainActivity.this, version, desc, type, new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									versionUpdate(url, version);
								}
							}).show();
						} else if (type == 2) {
							// 同一版本每天最多提示一次
							SharedPreferences sp = getSharedPreferences("sp_name_version", MODE_PRIVATE);
							// Keyed by the offered version string, holding when its dialog was
							// last shown; the default 0 means never, so a version's first offer
							// always shows.
							long time = sp.getLong(version, 0);
							// E.g. a dialog shown this morning suppresses the same version until
							// the date changes; one shown yesterday passes the check.
							if (time > 0 && DateUtils.isToday(time)) {
								return;
							}
							DialogFactory.getInstance().createUpdate(MainActivity.this, version, desc, type, new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									versionUpdate(url, version);
								}
							}).show();
							// The timestamp is written right after show, so the day counts as used
							// whether or not the user accepts.
							SharedPreferences.Editor edit = sp.edit();
							edit.putLong(version, System.currentTimeMillis());
							edit.apply();
						}
					}
				}

				@Override
				public void onLoadFailed(Request request, int code, String msg) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//版本更新
	private void versionUpdate(String url, String version) {
		//权限判断
		if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			new AppSettingsDialog.Builder(MainActivity.this)
					.setTitle("权限被拒绝")
					.setRationale("此功能需要存储权限，否则无法正常使用，请开启权限后重启应用。")
					.setPositiveButton("前往设置")
					.setNegativeButton("取消")
					.build()
					.show();
			return;
		}

		// Allows both Wi-Fi and mobile data, and roaming, so network type does not hold the
		// download back.
		config = new UpdaterConfig.Builder(MainActivity.this)
				.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
				.setFileUrl(url)
				.setAllowedOverRoaming(true)
				.setIsShowDownloadUI(true)
				.setCanMediaScanner(true)
				.setFilename("SuperKID.apk")
				.setDownloadPath(DirectoryBuilder.ROOT_NAME + File.separator)
				.setTitle("SuperKid")
				.setVersion(version)
				.setDescription("版本更新")
				.build();

		// Starts the download before resetting the flag and polling; polls then look up progress
		// by config's version.
		Updater.get().download(config);
		hasDownloadComplete = false;

		CircleProgressDialog.getInstance().create(this).show();
		// Starts the polling loop that mHandler runs as message 1.
		mHandler.sendEmptyMessageDelayed(1, 500);
	}

	/**
	 * Fetches the Zoom key and secret from the server, saves them in preferences and Const, then
	 * initializes the SDK if it is still uninitialized; a non-200 reply or a failure only logs.
	 */
	private void getZoomConfig() {
		AsyncHttpUtil.loadData(RequestFactory.getZoomConfig(MainActivity.this), new OnLoadDataCallBack() {
			@Override
			public void onLoadSuccess(Request request, int code, String msg) {
				switch (request.getId()) {
					case RequestFactory.REQUEST_GET_ZOOM_CONFIG:
						if (code == 200) {
							ZoomResponse response = (ZoomResponse) request.getResponse();
							String appKey = response.getZoomAppKey();
							String appSecret = response.getZoomAppSecret();
							SharedPreferences.Editor edit = getSharedPreferences("sp_name_zoom", MODE_PRIVATE).edit();
							edit.putString("sp_key_zoom_app_key", appKey);
							edit.putString("sp_key_zoom_app_secret", appSecret);
							edit.apply();

							Const.ZOOM.APP_KEY = appKey;
							Const.ZOOM.APP_SECRET = appSecret;

							ZoomSDK sdk = ZoomSDK.getInstance();
							if (!sdk.isInitialized()) {
								sdk.initialize(MainActivity.this, appKey, appSecret, Const.ZOOM.WEB_DOMAIN, MainActivity.this);
							}
						} else {
							LogUtil.d("GET Zoom config fail----" + msg);
						}
						break;
				}
			}

			@Override
			public void onLoadFailed(Request request, int code, String msg) {
				LogUtil.d("GET Zoom config fail----" + msg);
			}
		});

	}

	//消息推送
	private void handlePush() {
		// Reset first so the pager runnable and later calls never act on a push from a previous
		// intent.
		pushBean = null;
		if (bundle != null) {
			String data = bundle.getString("cn.jpush.android.EXTRA");

			// A missing or non-JSON payload leaves pushBean null.
			if (JsonParserUtil.isJsonObject(data)) {
				pushBean = JSON.parseObject(data, PushBean.class);
				switch (pushBean.getType()) {
					case 1:
						//课程页
						if (viewPager != null && viewPager.getChildCount() > 2) {
							viewPager.setCurrentItem(1);
							navigation.setSelected(1);
							LogUtil.e("Push", "handlePush type = 1");
						}
						break;
					case 2:
						//首页
						if (viewPager != null && viewPager.getChildCount() > 2) {
							viewPager.setCurrentItem(0);
							navigation.setSelected(0);
							LogUtil.e("Push", "handlePush type = 2");
						}
						break;
					// Opens the teacher assessment screen for the pushed record, first copying its
					// class name into the chapter name; a missing record does nothing.
					case 3:
						ClassRecordBean listBean = pushBean.getRecordBean();
						if (listBean != null) {
							listBean.setChapterName(listBean.getClassName());
							Intent assessIntent = new Intent(this, AssessOfTeacherActivity.class);
							assessIntent.putExtra("class_record", listBean);
							startActivity(assessIntent);
							LogUtil.e("Push", "handlePush type = 3");
						}
						break;
				}
			}
		}
	}

	@Override
	public void onZoomSDKInitializeResult(int i, int i1) {

	}

	@Override
	public void onNotify(int type, Bundle args) {
		// Types 4 and 5 switch to pages 1 and 2, and the page listener then updates the bar; other
		// types are ignored.
		if (type == 4) {
			if (viewPager != null) {
				viewPager.setCurrentItem(1);
			}
		} else if (type == 5) {
			if (viewPager != null) {
				viewPager.setCurrentItem(2);
			}
		}
	}

	@Override
	protected void onDestroy() {
		NotifyHelper.getInstance().unRegist(this);
		// Stops the download polling loop once the activity is being destroyed.
		mHandler.removeMessages(1);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();      //调用双击退出函数
		}
		return false;
	}

	/**
	 * 双击退出函数
	 */
	private void exitBy2Click() {
		// The first press arms exit and schedules message 0 to disarm after 1000 ms; a second
		// press inside that window exits the app.
		if (!isExit) {
			isExit = true; // 准备退出
			ToastUtils.init().showToastCenter(this, "再按一次退出程序");
			mHandler.sendEmptyMessageDelayed(0, 1000);
		} else {
			ToastUtils.cancel();
			ActivityManager.getAppInstance().AppExit(this);
		}
	}

	/**
	 * Created as an activity field on the main thread, so both messages are handled there.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					isExit = false;
					break;
				case 1:
					// 轮询下载进度
					if (!hasDownloadComplete && config != null) {
						// The queried value goes straight to the progress dialog; a result of 100
						// or -1 ends polling and closes the dialog.
						float p = UpdaterUtils.query(MainActivity.this, config.getmVersion());
						CircleProgressDialog.getInstance().setProgress(p);
						if(p == 100.0f||p==-1.0f){
							hasDownloadComplete = true;
							CircleProgressDialog.getInstance().dismiss();
						}
					}

					// Reschedules every 500 ms until done; while config is null the loop continues
					// without querying.
					if (!hasDownloadComplete) {
						mHandler.sendEmptyMessageDelayed(1, 500);
					}
					break;

			}
			return true;
		}
	});
}
