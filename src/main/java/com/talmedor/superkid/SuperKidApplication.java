package com.talmedor.superkid;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.hu.berry.baselib.asychttp.AsyncHttpConstant;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.bean.User;
import com.talmedor.superkid.configs.Const;
import com.talmedor.superkid.http.ServerConfig;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.utils.DirectoryBuilder;
import com.talmedor.superkid.utils.LogUtil;

/**
 * The app: holds the signed-in user (kept across starts) and sets up what the rest of the code
 * expects at start.
 */
public class SuperKidApplication extends Application {

    private static final String TAG = "SuperKidApplication";

    // Where the signed-in user is kept, as JSON
    private static final String SP_NAME_USER = "sp_name_user";
    private static final String SP_KEY_USER = "sp_key_user";

    private static SuperKidApplication instance;

    private User user;

    public static SuperKidApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        DirectoryBuilder.init(this);
        restoreServerAddress();
        restoreZoomKeys();
        restoreUser();
    }

    /**
     * The address chosen on the server setting screen, if any.
     */
    private void restoreServerAddress() {
        String address = getSharedPreferences(Const.SP_NAME.SERVER, MODE_PRIVATE)
                .getString(Const.SP_KEY.SERVER_ADDRESS, "");
        if (!TextUtils.isEmpty(address)) {
            ServerConfig.SERVER_ADDRESS = address;
        }
    }

    /**
     * The Zoom keys fetched from the server on an earlier start, if any.
     */
    private void restoreZoomKeys() {
        SharedPreferences sp = getSharedPreferences(Const.SP_NAME.ZOOM, MODE_PRIVATE);
        String appKey = sp.getString(Const.SP_KEY.ZOOM_APP_KEY, "");
        String appSecret = sp.getString(Const.SP_KEY.ZOOM_APP_SECRET, "");
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
            Const.ZOOM.APP_KEY = appKey;
            Const.ZOOM.APP_SECRET = appSecret;
        }
    }

    /**
     * Signs the saved user in again: credentials for the requests, state for the screens.
     */
    private void restoreUser() {
        String json = getSharedPreferences(SP_NAME_USER, MODE_PRIVATE).getString(SP_KEY_USER, "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            user = JSON.parseObject(json, User.class);
        } catch (Exception e) {
            LogUtil.e(TAG, "saved user unreadable: " + e.getMessage());
            user = null;
        }
        if (user == null || TextUtils.isEmpty(user.getToken())) {
            clearSavedUser();
            return;
        }
        AsyncHttpConstant.CHECKID = user.getCheckID();
        AsyncHttpConstant.TOKEN = user.getToken();
        UserStatus.ins().setState(UserStatus.LoginState.REGISTED);
    }

    public User getUser_2() {
        return user;
    }

    /**
     * Keeps the user in memory and on disk. A user without credentials (as the profile request
     * returns it) keeps those of the current session.
     */
    public void setUser(User user) {
        this.user = user;
        if (user == null) {
            clearSavedUser();
            return;
        }
        if (TextUtils.isEmpty(user.getCheckID()) && TextUtils.isEmpty(user.getToken())) {
            user.setCheckID(AsyncHttpConstant.CHECKID);
            user.setToken(AsyncHttpConstant.TOKEN);
        }
        getSharedPreferences(SP_NAME_USER, MODE_PRIVATE).edit()
                .putString(SP_KEY_USER, JSON.toJSONString(user)).apply();
    }

    /**
     * Signs out: forgets the user and the request credentials, and tells the screens.
     */
    public void logOff() {
        user = null;
        clearSavedUser();
        UserStatus.ins().setState(UserStatus.LoginState.DEFAULT);
        AsyncHttpConstant.CHECKID = "";
        AsyncHttpConstant.TOKEN = "";
    }

    /**
     * The server no longer accepts the session (code 1002, e.g. signed in on another device).
     * Called on a worker thread: signs out on the main thread and brings MainActivity up with
     * tag_extra "past", which shows the notice. A logged-out user's requests get 1002 too: no
     * session ended then, so nothing is shown (and a second 1002 shows no second notice).
     */
    public void logonPast() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // AsyncHttpUtil skips the request's own callback on 1002, so its spinner ends here
                DialogFactory.getInstance().dismissLoadingDialog();
                if (!UserStatus.ins().isLogin()) {
                    return;
                }
                logOff();
                Intent intent = new Intent(SuperKidApplication.this, MainActivity.class);
                // A running MainActivity gets the intent in onNewIntent, the screens above it close
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(Const.BUNDLE_KEY.TAG, "past");
                startActivity(intent);
            }
        });
    }

    private void clearSavedUser() {
        getSharedPreferences(SP_NAME_USER, MODE_PRIVATE).edit().remove(SP_KEY_USER).apply();
    }
}
