/*
 * Logs a user in by sending the user name and an MD5 digest of the password. On a 200 answer it
 * saves the auto-login flag, the password and the user name to SharedPreferences, then hands the
 * returned User to the view. Any other outcome reports failure with a null user and saves nothing.
 */
package com.talmedor.superkid.mvp.presenter;

import android.content.Context;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.talmedor.superkid.bean.User;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.response.RegisterResponse;
import com.talmedor.superkid.mvp.LoginContact;
import com.talmedor.superkid.utils.SharedPreferencesUtil;
import com.talmedor.superkid.utils.StringUtils;

public class LoginPresenterImpl extends BasePresenter<LoginContact.LoginView> implements LoginContact
        .LoginPresenter {
    public LoginPresenterImpl(LoginContact.LoginView view) {
        super(view);
    }

    @Override
    public void login(String userName, String userPwd, int loginType, String data, Context context) {
        // Only the digest goes into the request; the plain userPwd stays captured in the callback
        // so it can be saved below.
        Request request = RequestFactory.login(context, userName, StringUtils.md5(userPwd), loginType
                , data);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int stateCode, String msg) {
                if (stateCode == 200) {
                    // The user comes from RegisterResponse and is not null-checked before it is
                    // passed to the view.
                    User user = ((RegisterResponse) request.getResponse()).getUser();
                    // All three values are written under the same preferences name, and all before
                    // view.onLogin, so the view can read them as soon as it is told of success.
                    SharedPreferencesUtil.save("sp_name_login", "sp_key_login_auto",
                            true);
                    SharedPreferencesUtil.save("sp_name_login", "sp_key_login_pwd", userPwd);
                    SharedPreferencesUtil.save("sp_name_login", "sp_key_login_name", userName);
                    view.onLogin(true, msg, user);
                } else {
                    view.onLogin(false, msg, null);
                }
            }

            @Override
            public void onLoadFailed(Request request, int stateCode, String msg) {
                // A transport failure saves nothing and reports false with a null user.
                if (view != null) {
                    view.onLogin(false, msg, null);
                }
            }
        });
    }
}
