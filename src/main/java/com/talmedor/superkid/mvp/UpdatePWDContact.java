/*
 * Changes the password with app_secret and a confirm string, and the view declares no callbacks of
 * its own beyond IBaseView.
 */
package com.talmedor.superkid.mvp;

import android.content.Context;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;

/**
 * 更改密码mvp协议类
 */

public class UpdatePWDContact {
    public interface UpdatePWDView extends IBaseView{

    }
    public interface UpdatePWDPresenter extends IBasePresenter{
        void updatePWD(Context context, String app_secret, String confirm);
    }
}
