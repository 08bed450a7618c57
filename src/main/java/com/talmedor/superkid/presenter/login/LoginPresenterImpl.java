/*
 * Sends a login request and turns its asynchronous reply into a view callback plus saved login
 * preferences. For a 200 reply that carries a user, it asks the server to bind the device's push
 * registration ID, tells the view of success and stores the name, password and an auto-login flag.
 * Any other handled reply turns auto-login off and reports failure. Transport failures only report
 * failure to the view.
 */
package com.talmedor.superkid.presenter.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.talmedor.superkid.baselib.asychttp.AsyncHttpUtil;
import com.talmedor.superkid.baselib.asychttp.OnLoadDataCallBack;
import com.talmedor.superkid.baselib.asychttp.Request;
import com.talmedor.superkid.baselib.mvpbase.baseImpl.BasePresenterImpl;
import com.talmedor.superkid.bean.User;
import com.talmedor.superkid.contact.login.LoginContact;
import com.talmedor.superkid.http.LoginResponse;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.utils.LogUtil;

public class LoginPresenterImpl extends BasePresenterImpl<LoginContact.LoginView> implements LoginContact.LoginPresenter {
    /**
     * Holds the user from the latest 200 reply; it is overwritten on each such reply, even with
     * null.
     */
    private User user;
    public LoginPresenterImpl(LoginContact.LoginView view) {
        super(view);
    }
    @Override
    public void login(final String name, final String psw, String code, final Context context) {
        final Request request = RequestFactory.obtainLoginRequest(context, name, psw, code);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String info) {
                // Only replies whose request id is 17 are handled; any other id leaves the switch
                // with no view callback at all.
                switch (request.getId()) {
                    case 17:
                        if (code == 200) {
                            LoginResponse response = ((LoginResponse) request.getResponse());
                            user = response.getUser();
                            if (user != null) {
                                bindingPushId(context);
                                view.onLogin(true, info, user);
                                // Success and failure both write to the same preference file and
                                // keys, so the auto-login flag always reflects the last handled
                                // reply.
                                SharedPreferences loginInfo = context.getSharedPreferences("sp_name_login", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = loginInfo.edit();
                                edit.putString("sp_key_login_name", name);
                                edit.putString("sp_key_login_pwd", psw);
                                edit.putBoolean("sp_key_login_auto", true);
                                edit.apply();
                                // This break leaves the whole switch, so the failure steps below
                                // run only when the code isn't 200 or the response carries no
                                // user.
                                break;
                            }
                        }
                        SharedPreferences loginInfo = context.getSharedPreferences("sp_name_login", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = loginInfo.edit();
                        edit.putBoolean("sp_key_login_auto", false);
                        // A 1001 reply also blanks the saved password, while the saved name is
                        // kept.
                        if (code == 1001) {
                            edit.putString("sp_key_login_pwd", "");
                        }
                        edit.apply();
                        view.onLogin(false, info, null);
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String info) {
                // Unlike the success path, this callback checks for a null view before reporting.
                if (view != null)
                    view.onLogin(false, info, null);
            }
        });
    }

    private void bindingPushId(Context context) {
        String regId = JPushInterface.getRegistrationID(context);
        // Binding is skipped when no registration ID is available yet; its outcome is only logged
        // and never changes the login result.
        if (!TextUtils.isEmpty(regId)) {
            Request req = RequestFactory.obtainPushBindingRequest(context, regId);
            AsyncHttpUtil.loadData(req, new OnLoadDataCallBack() {
                @Override
                public void onLoadSuccess(Request request, int code, String info) {
                    LogUtil.d("JPush", "Binding RegId Success");
                }

                @Override
                public void onLoadFailed(Request request, int code, String info) {
                    LogUtil.d("JPush", "Binding RegId Fail");
                }
            });
        }
    }

}
