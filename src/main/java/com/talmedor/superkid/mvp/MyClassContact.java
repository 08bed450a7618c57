/*
 * Splits class browsing into two requests: getDateStatus yields a list of CalendarSimpleDate, and
 * getOrderClass loads the classes for one date passed as a String.
 */
package com.talmedor.superkid.mvp;

import android.content.Context;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;
import com.talmedor.superkid.bean.ClassInfoBean;
import com.talmedor.superkid.bean.LiveRoomBean;
import com.talmedor.superkid.calendar.data.CalendarSimpleDate;

import java.util.List;

/**
 * mvp协议类
 */
public class MyClassContact {
    public interface MyClassView extends IBaseView{
        /**
         * Every callback here carries a success flag and message, and dropClass and getLiveRoom
         * take the same arguments as in MainContact.
         */
        void onGetDateStatus(boolean success,String msg, List<CalendarSimpleDate> dateStatus);
        void onGetOrderClass(boolean success,String msg, List<ClassInfoBean> list);
        void onDropClass(boolean success,String msg);
        void onGetLiveRoom(boolean success,String msg, LiveRoomBean room);
    }
    public interface MyClassPresenter extends IBasePresenter{
        void getDateStatus(Context context);
        void getOrderClass(Context context,String date);
        void dropClass(Context context,int book_class_id);
        void getLiveRoom(Context context,int book_class_id,int type);
    }
}
