/*
 * Abstract activity base for the class-info screens. It creates the class-info presenter with
 * itself as the view. It also gives every callback of the view contract an empty body, so a
 * subclass overrides only the results it needs and the rest are dropped. Requests go out through
 * the presenter and results return through the on... methods. Each of these gets a success flag
 * and a message, and most also get the fetched data.
 */
package com.talmedor.superkid.activity;

import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.calendar.data.CalendarSimpleDate;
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
import com.talmedor.superkid.contact.classInfo.ClassInfoContact;
import com.talmedor.superkid.presenter.mainfragment.ClassInfoPresenterImpl;

import java.util.List;

/**
 * 课程模块
 */

public abstract class ClassInfoViewImpl
        extends UIBarBaseActivity<ClassInfoContact.ClassInfoPresenter>
        implements ClassInfoContact.ClassInfoView {

    @Override
    public ClassInfoContact.ClassInfoPresenter initPresenter() {
        // Hands this activity to the presenter so its results can come back through the callbacks
        // below.
        return new ClassInfoPresenterImpl(this);
    }

    /**
     * Empty default, like every callback here: unless a subclass overrides it, the banner result
     * and its message are discarded.
     */
    @Override
    public void onGetADImages(boolean result, String msg, List<BannerBean> data) {
    }

    @Override
    public void onGetOrderedClasses(boolean result, String msg, List<ClassInfoBean> classInfoBeans) {
    }

    @Override
    public void onGetClassSelectList(boolean result, String msg, List<ClassOrderBean> classList) {
    }

    @Override
    public void onGetTeacherList(boolean result, String msg, List<TeacherBean> teacherList) {
    }

    @Override
    public void onGetDateStatus(boolean result, String msg, List<CalendarSimpleDate> dateList) {
    }

    @Override
    public void onGetTeacherTime(boolean result, String msg, List<TeacherTimeBean> timeList) {
    }

    @Override
    public void onGetRecordList(boolean result, String msg, List<ClassRecordBean> recordList) {
    }

    @Override
    public void onGetTextbookList(boolean result, String msg, List<TextBookBean> textbookList) {
    }

    @Override
    public void onGetLessonList(boolean result, String msg, List<LessonBean> lessonList) {
    }

    /**
     * Event callbacks such as this one report only the flag and message, with no payload.
     */
    @Override
    public void onEventOrderClass(boolean result, String msg) {
    }

    @Override
    public void onGetLiveRoomInfo(boolean result, String msg, LiveRoomBean liveRoom) {
    }

    /**
     * The room arrives as a plain int, unlike the other callbacks here, which pass beans or lists.
     */
    @Override
    public void onRequestDuoBei(boolean result, String msg, int duoBeiRoom) {
    }

    @Override
    public void onEventDropClass(boolean result, String msg) {
    }

    @Override
    public void onGetPublicList(boolean result, String msg, List<PublicClassBean> publicCourseList) {
    }

    @Override
    public void onEventOrderPublic(boolean result, String msg) {
    }

    @Override
    public void onEventDropPublic(boolean result, String msg) {
    }

    @Override
    public void onEventCheckTime(boolean result, String msg) {
    }

    @Override
    public void onGetClassToday(boolean result, String msg, List<ClassInfoBean> classInfoToday) {
    }
}
