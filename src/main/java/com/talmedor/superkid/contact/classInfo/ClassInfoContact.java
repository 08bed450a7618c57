/*
 * Declares the contract between the class-booking screens and their presenter: ClassInfoPresenter
 * lists the requests a view can start, and ClassInfoView lists the callbacks through which results
 * come back. Requests and callbacks pair by name, for example getTeacherList with onGetTeacherList
 * and requestDuoBeiRoom with onRequestDuoBei. Every request takes an Android Context first, and
 * every callback reports a success flag and an error message before any list or bean payload.
 */
package com.talmedor.superkid.contact.classInfo;

import android.content.Context;

import com.talmedor.superkid.calendar.data.CalendarSimpleDate;
import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;
import com.talmedor.superkid.bean.BannerBean;
import com.talmedor.superkid.bean.ClassInfoBean;
import com.talmedor.superkid.bean.ClassRecordBean;
import com.talmedor.superkid.bean.LessonBean;
import com.talmedor.superkid.bean.LiveRoomBean;
import com.talmedor.superkid.bean.ClassOrderBean;
import com.talmedor.superkid.bean.PublicClassBean;
import com.talmedor.superkid.bean.TeacherBean;
import com.talmedor.superkid.bean.TeacherTimeBean;
import com.talmedor.superkid.bean.TextBookBean;

import java.util.List;

/**
 * Only groups the two nested interfaces, so callers refer to them as
 * ClassInfoContact.ClassInfoPresenter and ClassInfoContact.ClassInfoView.
 */
public class ClassInfoContact {

    /**
     * Extends IBasePresenter, so an implementation must also provide whatever that base interface
     * declares.
     */
    public interface ClassInfoPresenter extends IBasePresenter{
        void getClassSelectList(Context context);
        /**
         * Booking request carrying the order, charge, teacher and time-slot ids, the isButton
         * state and a time string; its outcome arrives through onEventOrderClass with no payload.
         */
        void eventOrderClass(Context context,int orderId,int chargeId, int teacherId, int timeId, int isButton, String time);
        void getPublicList(Context context, int orderId);
        void eventOrderPublic(Context context,String time,int teacherId);
        void eventDropPublic(Context context,int orderId);
        void getOrderedClasses(Context context,String time);
        void getTextbookList(Context context,int orderId,String grade,int level);
        void getRecordList(Context context,int orderId);
        /**
         * Paged request: pageIndex and pageSize pick the slice and are sent alongside term and
         * type; the page comes back through onGetLessonList.
         */
        void getLessonList(Context context,int orderId,String term,int type, int pageIndex,int pageSize);
        void getTeacherList(Context context, int chargeId,int orderId);
        void getADImages(Context context);
        void getTeacherTime(Context context, int teacherId, int chargeId,String date);
        void getLiveRoomInfo(Context context, int classId);
        /**
         * Takes a ready-made room parameter string rather than ids, and its callback
         * onRequestDuoBei answers with a classId instead of a bean.
         */
        void requestDuoBeiRoom(Context context, String roomParam);
        void eventCheckTime(Context context,int teacherId);
        void eventDropClass(Context context,int classId);
        /**
         * Year and month select one calendar month, whose per-date results come back as
         * CalendarSimpleDate items through onGetDateStatus.
         */
        void getDateStatus(Context context,int year, int month);
        void getClassToday(Context context);
    }

    /**
     * The callbacks mirror the presenter requests; the only one whose name does not match its
     * request exactly is onRequestDuoBei.
     */
    public interface ClassInfoView extends IBaseView{
        void onGetClassSelectList(boolean success, String errMsg, List<ClassOrderBean> list);
        void onEventOrderClass(boolean success, String errMsg);
        void onGetPublicList(boolean success, String errMsg, List<PublicClassBean> list);
        void onEventOrderPublic(boolean success, String errMsg);
        void onEventDropPublic(boolean success, String errMsg);
        void onGetOrderedClasses(boolean success, String errMsg, List<ClassInfoBean> classInfoBeanList);
        void onGetTeacherList(boolean success, String errMsg, List<TeacherBean> list);
        void onGetTextbookList(boolean success, String errMsg, List<TextBookBean> textBookBeanList);
        void onGetRecordList(boolean success, String errMsg, List<ClassRecordBean> classRecordBeanList);
        void onGetLessonList(boolean success, String errMsg, List<LessonBean> lessonList);
        void onGetADImages(boolean success, String errMsg, List<BannerBean> adImageBeanList);
        void onGetTeacherTime(boolean success, String errMsg, List<TeacherTimeBean> list);
        void onGetLiveRoomInfo(boolean success, String errMsg, LiveRoomBean bean);
        void onRequestDuoBei(boolean success, String errMsg, int classId);
        void onEventCheckTime(boolean success, String errMsg);
        void onEventDropClass(boolean success, String errMsg);
        void onGetDateStatus(boolean success, String errMsg, List<CalendarSimpleDate> list);
        void onGetClassToday(boolean success, String errMsg,List<ClassInfoBean> beanList);
    }
}
