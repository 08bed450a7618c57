/*
 * Requests and verifies an SMS code for a phone number, with code_type passed to both calls, and
 * each callback carries only a success flag and message.
 */
package com.talmedor.superkid.mvp;

import android.content.Context;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;

public class RegCodeContact {
    public interface RegCodeView extends IBaseView {
        void onGetCode(boolean success,String msg);
        void onCheckCode(boolean success,String msg);
    }
    public interface RegCodePresenter extends IBasePresenter{
        void getCode(Context context, String phone_num,int code_type);
        void checkCode(Context context, String phone_num, String sms_code,int code_type);
    }
}
