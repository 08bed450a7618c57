/*
 * Declares the login contract: LoginPresenter.login takes username, password, a token and a
 * Context, and LoginView.onLogin reports success together with a token and the User.
 */
package com.talmedor.superkid.contact.login;

import android.content.Context;

import com.talmedor.superkid.baselib.mvpbase.BasePresenter;
import com.talmedor.superkid.baselib.mvpbase.BaseView;
import com.talmedor.superkid.bean.User;

public class LoginContact {
    public interface LoginPresenter extends BasePresenter {
        void login(String username, String password, String token, Context context);
    }
    public interface LoginView extends BaseView {
        void onLogin(boolean success, String token, User user);
    }
}
