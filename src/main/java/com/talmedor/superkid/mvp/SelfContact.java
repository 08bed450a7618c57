/*
 * Fetches the user's own information with a single Context-only request, returning it to the view
 * as a User bean with a success flag and message.
 */
package com.talmedor.superkid.mvp;

import android.content.Context;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;
import com.talmedor.superkid.bean.User;

public class SelfContact {
    public interface SelfView extends IBaseView{
        void onGetSelfInfo(boolean success,String msg, User user);
    }
    public interface SelfPresenter extends IBasePresenter{
        void getSelfInfo(Context context);
    }
}
