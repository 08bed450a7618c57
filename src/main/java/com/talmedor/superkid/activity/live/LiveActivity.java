/*
 * Hosts the live-broadcast screen. On creation it shows the live layout and registers a receiver
 * for connectivity changes. On Android 6.0 and later it also checks the microphone and camera
 * permissions, and if either is missing it asks for them through a dialog that cannot be
 * dismissed. No presenter is used, so initPresenter returns null to the base activity.
 */
package com.talmedor.superkid.activity.live;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.baseImpl.BaseActivity;

public class LiveActivity extends BaseActivity {

    private LinearLayout btn_back;
    private TextView tv_title;
    private LinearLayout btn_changeCamera;

    private boolean isFirstRunning;

    private NetWorkReceiver netWorkReceiver;
    private IntentFilter filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);

        // The receiver is registered before the permission check, so connectivity broadcasts
        // arrive even while the permission dialog is showing.
        registerReceiver();
        initView();

        getPermisssion();
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    protected void initView() {
    }

    private void getPermisssion() {
        // Below API 23 permissions are granted at install time, so nothing is checked. One missing
        // permission is enough to show the prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED //录音
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { //拍摄
                //提示跳转权限申请
                showPermissionTip();
            }
        }
    }

    private void showPermissionTip() {
        // The dialog cannot be cancelled, so it closes only through its button, which requests
        // both permissions together with request code 0.
        new AlertDialog.Builder(this)
                .setTitle("权限通知")
                .setMessage("直播需要开启录音和拍照权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 申请权限
                        ActivityCompat.requestPermissions(LiveActivity.this, new String[] {Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA}, 0);
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void registerReceiver() {
        filter = new IntentFilter();
        // CONNECTIVITY_ACTION is broadcast whenever network connectivity changes, and the filter
        // listens for nothing else.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkReceiver = new NetWorkReceiver();
        // This call is the Context method that takes a receiver and a filter, which the private
        // no-argument helper of the same name wraps.
        registerReceiver(netWorkReceiver, filter);
    }

    private void hideStateBar() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    private void showStateBar() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    class NetWorkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //获取有个ConnectivityManager对象，用于管理网络类
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Each network the system reports is checked in turn. The handler returns at the first
            // one in the CONNECTED state, and otherwise falls through after the loop.
            if (manager != null) {
                //获取NetworkInfo数组
                NetworkInfo[] info = manager.getAllNetworkInfo();
                if (info != null) {
                    for (NetworkInfo anInfo : info) {
                        NetworkInfo.State state = anInfo.getState();
                        if (NetworkInfo.State.CONNECTED == state) {//当前是网络已连接可用状态
                            return;
                        }
                    }
                }
            }
        }
    }
}
