/*
 * Covers choosing a class time: teacher info, a list of CalendarSimpleDate days and a list of
 * CalendarHour hours are each fetched for a sculitam_id and grade, orderClass books a lesson, and
 * checkTime takes an existing book_class_id.
 */
package com.talmedor.superkid.mvp;

import android.content.Context;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;
import com.talmedor.superkid.bean.CalendarHour;
import com.talmedor.superkid.bean.TeacherDetailBean;
import com.talmedor.superkid.calendar.data.CalendarSimpleDate;

import java.util.List;

public class SelectTimeContact {
    public interface SelectTimeView extends IBaseView {
        void onGetTeacherInfo(boolean success, String msg, TeacherDetailBean teacher);
        void onGetTeacherDays(boolean success,String msg,List<CalendarSimpleDate> list);
        void onGetTeacherHours(boolean success,String msg,List<CalendarHour> list);
        void onOrderClass(boolean success,String msg);
        void onCheckTime(boolean success,String msg);
    }
    public interface SelectTimePresenter extends IBasePresenter {
        void getTeacherInfo(Context context, int sculitam_id,int grade);
        /**
         * The days and hours requests take an extra String param whose format this interface does
         * not fix.
         */
        void getTeacherDays(Context context, int sculitam_id,int grade,String param);
        void getTeacherHours(Context context, int sculitam_id,int grade, String param);
        void orderClass(Context context, int sculitam_id,int grade, int text_book_id, int lesson_id);
        void checkTime(Context context, int book_class_id);
    }
}
