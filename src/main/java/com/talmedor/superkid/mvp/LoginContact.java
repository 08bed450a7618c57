/*
 * Declares one login request whose arguments hold both a password and an SMS code plus an int
 * login_type, and the view receives the outcome with a User bean.
 */
package com.talmedor.superkid.mvp;

import android.content.Context;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;
import com.talmedor.superkid.bean.User;

public class LoginContact {
    public interface LoginView extends IBaseView{
        void onLogin(boolean success,String msg, User user);
    }
    public interface LoginPresenter extends IBasePresenter{
        void login(String phone_num, String password, int login_type, String sms_code, Context context);
    }
}
