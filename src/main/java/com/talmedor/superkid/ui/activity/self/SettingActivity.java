/*
 * Runs the settings screen: a notification switch saved to shared preferences, the installed
 * version name, the size of the cache directory, and actions to check for updates, clear the cache
 * and log out. Reading the cache size and clearing the cache both check read storage permission
 * first. When it is missing, each asks for it under its own request code, and
 * onRequestPermissionsResult resumes the matching action. An update check queries the server and
 * offers a dialog for types 2 and 3, then starts a download through Updater. mHandler polls that
 * download's progress every 500 ms until it reports 100 or -1, and onDestroy removes any pending
 * poll.
 */
package com.talmedor.superkid.ui.activity.self;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.talmedor.superkid.R;
import com.talmedor.superkid.SuperKidApplication;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.response.UpdateResponse;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.ui.common.CircleProgressDialog;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.updater.updater.Updater;
import com.talmedor.superkid.updater.updater.UpdaterConfig;
import com.talmedor.superkid.updater.updater.UpdaterUtils;
import com.talmedor.superkid.utils.DirectoryBuilder;
import com.talmedor.superkid.utils.FileCacheUtils;
import com.talmedor.superkid.utils.LogUtil;
import com.talmedor.superkid.utils.SharedPreferencesUtil;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.TitleLayoutView;

import java.io.File;

public class SettingActivity extends UIBarBaseActivity {

    /**
     * Request codes given to requestPermissions; onRequestPermissionsResult switches on them to
     * decide whether a grant shows the cache size (GET) or runs the cache clear (CLEAN), so the
     * two values must differ.
     */
    public static final int STORAGE_PERMISSIONS_REQUEST_CODE_GET = 0x10;
    public static final int STORAGE_PERMISSIONS_REQUEST_CODE_CLEAN = 0x11;
    @BindView(R.id.switch_notify)
    Switch switchNotify;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.label_update)
    RelativeLayout labelUpdate;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.label_cache)
    RelativeLayout labelCache;
    @BindView(R.id.btn_logout)
    TextView btnLogout;

    @Override
    protected void initTitle(TitleLayoutView mTitleView) {
        mTitleView.setHomeBack(this);
        mTitleView.setTitle("系统设置", 0, 0);
    }

    @Override
    protected void initView() {
        // Every change of the switch is written straight to notify_open_state in sp_name_notify;
        // initDate reads the same key back, so both places must keep the same file and key names.
        switchNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferencesUtil.save("sp_name_notify",
                            "notify_open_state", true);
                } else {
                    SharedPreferencesUtil.save("sp_name_notify",
                            "notify_open_state", false);
                }
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Restores the switch from the same preference key the listener writes.
        switchNotify.setChecked(SharedPreferencesUtil.queryBoolean("sp_name_notify",
                "notify_open_state"));
        try {
            // Flag 0 asks for no extra package details. initCacheSize sits inside the same try, so
            // if the package lookup throws, the cache size is not filled in either.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText(version);
            initCacheSize();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Measures DirectoryBuilder.RCS_ROOT only when read storage permission is already held.
     * Otherwise it asks for read and write storage under STORAGE_PERMISSIONS_REQUEST_CODE_GET, and
     * onRequestPermissionsResult fills the label later. An error while measuring is printed, and
     * the label keeps its old text.
     */
    private void initCacheSize() {
        if (ContextCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.
                READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.
                    READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    STORAGE_PERMISSIONS_REQUEST_CODE_GET);
        } else {
            try {
                tvCache.setText(FileCacheUtils.getCacheSize(new File(DirectoryBuilder.RCS_ROOT)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public IBasePresenter initPresenter() {
        // No presenter is used; this screen calls the network and utility classes directly.
        return null;
    }


    /**
     * One handler serves the three clickable views and dispatches on the view id.
     */
    @OnClick({R.id.label_update, R.id.label_cache, R.id.btn_logout})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.label_update:
                checkUpdate();
                break;
            case R.id.label_cache:
                //清除缓存数据
                DialogFactory.getInstance().createWarningDialog(this,
                        "确定清除缓存数据吗?", false, new DialogFactory.OnDialogListener() {
                            @Override
                            public void onDialogOK() {
                                checkPermission();
                            }

                            @Override
                            public void onDialogCancel() {

                            }
                        });
                break;
            case R.id.btn_logout:
                DialogFactory.getInstance().createWarningDialog(this, "确定退出登录吗?", false, new DialogFactory.OnDialogListener() {
                    @Override
                    public void onDialogOK() {
                        // The unbind request is sent without waiting for it, and its callbacks
                        // only log. The auto-login flag is cleared and logOff runs straight away,
                        // whether or not the request succeeds.
                        AsyncHttpUtil.loadData(RequestFactory.pushUnbind(SettingActivity.this), new OnLoadDataCallBack() {
                            @Override
                            public void onLoadSuccess(Request r, int resultCode, String resultMessage) {
                                LogUtil.d("JPush", "Unbind RegId Success");
                            }

                            @Override
                            public void onLoadFailed(final Request r, final int resultCode, final String resultMessage) {
                                LogUtil.d("JPush", "Unbind RegId Fail");
                            }
                        });
                        SharedPreferencesUtil.save("sp_name_login",
                                "sp_key_login_auto", false);
                        SuperKidApplication.getInstance().logOff();
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
                break;
        }
    }


    /**
     * 检查更新
     */
    public void checkUpdate() {
        // The loading dialog is shown before the request is built; both network callbacks dismiss
        // it. The request carries the installed version name so the server can compare it.
        try {
            showLoadingDialog();
            String currVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            AsyncHttpUtil.loadData(RequestFactory.checkUpdate(context, currVersion), new OnLoadDataCallBack() {
                @Override
                public void onLoadSuccess(Request r, int resultCode, String resultMessage) {
                    dismissLoadingDialog();
                    // The response is acted on only when it belongs to REQUEST_EVENT_CHECK_UPDATE
                    // and carries code 200; any other successful load just closes the loading
                    // dialog.
                    if (r.getId() == RequestFactory.REQUEST_EVENT_CHECK_UPDATE && resultCode == 200) {
                        int type = ((UpdateResponse) r.getResponse()).getType();
                        final String remoteVersion = ((UpdateResponse) r.getResponse()).getVersion();
                        String desc = ((UpdateResponse) r.getResponse()).getDescription();
                        final String url = ((UpdateResponse) r.getResponse()).getUrl();
                        // Types 2 and 3 open the update dialog, which also receives the type. Any
                        // other value, for example 0 or 1, shows the already-latest toast instead.
                        // The dialog's button starts versionUpdate with the returned url and
                        // version.
                        if (type == 3 || type == 2) {
                            DialogFactory.getInstance().createUpdate(SettingActivity.this, remoteVersion, desc, type, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    versionUpdate(url, remoteVersion);
                                }
                            }).show();
                        } else {
                            ToastUtils.init().showToastCenter(SettingActivity.this, "当前已是最新版本！");
                        }
                    }
                }

                @Override
                public void onLoadFailed(Request r, int resultCode, String resultMessage) {
                    dismissLoadingDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private UpdaterConfig config;

    /**
     * Builds the download settings for the given url: file SuperKID.apk under
     * DirectoryBuilder.ROOT_NAME, shown in the download UI and allowed over roaming. The config is
     * kept in a field because the poll loop queries progress by its version.
     */
    private void versionUpdate(String downLoadUrl, String version) {
        config = new UpdaterConfig.Builder(this)
                .setAllowedNetworkTypes(3)
                .setFileUrl(downLoadUrl)
                .setAllowedOverRoaming(true)
                .setIsShowDownloadUI(true)
                .setCanMediaScanner(true)
                .setFilename("SuperKID.apk")
                .setDownloadPath(DirectoryBuilder.ROOT_NAME + File.separator)
                .setTitle("SuperKid")
                .setVersion(version)
                .setDescription("版本更新")
                .build();
        Updater.get().download(config);

        CircleProgressDialog.getInstance().create(this).show();
        // The flag is cleared before message 1 is posted so the poll loop runs again for a later
        // download on the same screen.
        hasDownloadComplete = false;
        mHandler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * Set when the query returns 100 or -1. It is cleared again each time a download starts.
     */
    private boolean hasDownloadComplete;
    /**
     * Poll loop for message 1. Each pass queries the progress for config's version, passes it to
     * the progress dialog and reposts itself 500 ms later until the value is exactly 100 or -1.
     * For example, 37.5 reposts, while 100 dismisses the dialog and stops the loop. While config
     * is null, a pass only reposts.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!hasDownloadComplete) {
                    if (config != null) {
                        float p = UpdaterUtils.query(SettingActivity.this, config.getmVersion());
                        CircleProgressDialog.getInstance().setProgress(p);
                        if (p == 100 || p == -1) {
                            hasDownloadComplete = true;
                            CircleProgressDialog.getInstance().dismiss();
                        }
                    }
                }

                // This is the only place that re-arms the timer, so once the flag is set no
                // further query runs.
                if (hasDownloadComplete == false) {
                    mHandler.sendEmptyMessageDelayed(1, 500);
                }
            }
            return true;
        }
    });

    @Override
    protected void onDestroy() {
        // Removing every pending message stops the 500 ms poll so it cannot reach the dialog or
        // this activity after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Uses the same permission test as initCacheSize, but request code CLEAN makes a later grant
     * run cleanCache instead of measuring.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.
                READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.
                    READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    STORAGE_PERMISSIONS_REQUEST_CODE_CLEAN);
        } else {
            cleanCache();
        }
    }

    /**
     * Deletes the files under RCS_ROOT. Only when the delete reports success does it show a toast
     * and measure the cache again through initCacheSize; a false result shows nothing.
     */
    private void cleanCache() {
        if (FileCacheUtils.deleteFilesByDirectory(new File(DirectoryBuilder.RCS_ROOT))) {
            ToastUtils.init().showToastCenter(this, "清除成功");
            initCacheSize();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case STORAGE_PERMISSIONS_REQUEST_CODE_GET:
                // Only the first result is checked, which belongs to read storage, the first entry
                // in the requested array. An empty array, as when the request is interrupted,
                // counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        tvCache.setText(FileCacheUtils.getCacheSize(new File(DirectoryBuilder.RCS_ROOT)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case STORAGE_PERMISSIONS_REQUEST_CODE_CLEAN:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cleanCache();
                } else {
                    ToastUtils.init().showToastCenter(this, "请允许或设置应用权限后重试！");
                }
                break;
        }
    }
}
