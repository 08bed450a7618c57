/*
 * Registers with phone, password, SMS code and an invite string, or resets a password from phone
 * and password alone, each outcome reaching the view as success and message.
 */
package com.talmedor.superkid.mvp;

import android.content.Context;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;

public class RegisterContact {
    public interface RegisterView extends IBaseView {
        void onRegister(boolean success,String msg);
        void onResetPwd(boolean success,String msg);
    }
    public interface RegisterPresenter extends IBasePresenter{
        void register(Context context, String phone_num, String password, String sms_code,String invite);
        void resetPwd(Context context, String phone_num,  String password);
    }
}
