/*
 * Gathers six presenter requests and six matching view callbacks: today's classes, public classes
 * and banners load as lists, while ordering a public class and dropping a class report only
 * success and a message.
 */
package com.talmedor.superkid.mvp;

import android.content.Context;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;
import com.talmedor.superkid.bean.BannerBean;
import com.talmedor.superkid.bean.ClassInfoBean;
import com.talmedor.superkid.bean.LiveRoomBean;
import com.talmedor.superkid.bean.PublicClassBean;

import java.util.List;

public class MainContact {
    public interface MainView extends IBaseView{
        void onGetClass(boolean success,String msg, List<ClassInfoBean> list);
        void onGetPublic(boolean success,String msg, List<PublicClassBean> list);
        void onGetBanner(boolean success,String msg, List<BannerBean> list);
        void onOrderPublic(boolean success,String msg);
        void onDropClass(boolean success,String msg);
        void onGetLiveRoom(boolean success,String msg, LiveRoomBean room);
    }
    public interface MainPresenter extends IBasePresenter{
        void getTodayClass(Context context);
        void getPublicClass(Context context);
        void getBanner(Context context);
        /**
         * orderPublic and dropClass each act on a single book_class_id, and getLiveRoom adds an
         * int type, with the same signatures as in PublicContact, MyClassContact and
         * ClassRecordContact.
         */
        void orderPublic(Context context,int book_class_id);
        void dropClass(Context context,int book_class_id);
        void getLiveRoom(Context context,int book_class_id,int type);
    }
}
