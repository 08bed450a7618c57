/*
 * Declares the view and presenter pair for editing the user's profile and the parent's details,
 * with each update reporting back only success and a message.
 */
package com.talmedor.superkid.mvp;

import android.content.Context;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;
import com.talmedor.superkid.bean.CityBean;

public class ChangeInfoContact {
    public interface ChangeInfoView extends IBaseView{
        void onUpdateUserInfo(boolean success,String msg);
        void onUpdateParentInfo(boolean success, String msg);
    }
    public interface ChangeInfoPresenter extends IBasePresenter{
        void updateUserInfo(Context context, String nickname, String avatar, int gender, String signature, String app_secret);
        /**
         * Province and city are passed as CityBean nested types rather than as plain ids or names.
         */
        void updateParentInfo(Context context, String name,String phone , CityBean.ProvinceInfo province, CityBean.CityInfo city);
    }
}
