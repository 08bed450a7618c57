/*
 * Declares the profile-editing contract: SelfInfoPresenter offers one load request and one update
 * request per field (nickname, age, sex, portrait file, password), and SelfInfoView has one
 * callback for each of these requests.
 */
package com.talmedor.superkid.contact.selftab;

import android.content.Context;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;
import com.talmedor.superkid.bean.User;

import java.io.File;

public class SelfInfoContact {
    public interface SelfInfoPresenter extends IBasePresenter{
        void loadUserData(Context context);
        void updateNickname(Context context,String nickname);
        void updateAge(Context context,int age);
        void updateSex(Context context,int sex);
        void updatePortrait(Context context,File file);
        void updatePassword(Context context,String oldPass,String newPass);

    }

    public interface SelfInfoView extends IBaseView{
        void onLoadUserData(boolean success,String errMsg,User.UserInfo userInfo);
        /**
         * These update callbacks place a value of the field's type between success and errMsg,
         * while the portrait callback carries a String path in place of the File it was sent.
         */
        void onUpdateNickname(boolean success,String nickname,String errMsg);
        void onUpdateAge(boolean success,int age,String errMsg);
        void onUpdateSex(boolean success,int sex,String errMsg);
        void onUpdatePortrait(boolean success,String path, String errMsg);
        void onUpdatePassword(boolean success,String errMsg);
    }

}
