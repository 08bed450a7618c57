/*
 * Abstract base for the fragments shown as main-screen tabs: each subclass supplies an icon,
 * label, description and priority as ints, plus the Fragment that holds its content. It also
 * implements the class-info view contract with empty callbacks, so a subclass overrides only the
 * results its presenter delivers. The loading dialog is routed through the DialogFactory
 * singleton.
 */
package com.talmedor.superkid.views.navigation;

import android.support.v4.app.Fragment;

import com.talmedor.calendar.data.CalendarSimpleDate;
import com.talmedor.superkid.baselib.mvpbase.BasePresenter;
import com.talmedor.superkid.baselib.mvpbase.baseImpl.BaseFragment;
import com.talmedor.superkid.bean.ADImageBean;
import com.talmedor.superkid.bean.ClassInfoBean;
import com.talmedor.superkid.bean.ClassRecordBean;
import com.talmedor.superkid.bean.LessonBean;
import com.talmedor.superkid.bean.LiveRoomBean;
import com.talmedor.superkid.bean.OrderClassBean;
import com.talmedor.superkid.bean.PublicCourseBean;
import com.talmedor.superkid.bean.SimpleClassInfoBean;
import com.talmedor.superkid.bean.TeacherBean;
import com.talmedor.superkid.bean.TeacherTimeBean;
import com.talmedor.superkid.bean.TextBookBean;
import com.talmedor.superkid.contact.classInfo.ClassInfoContact;
import com.talmedor.superkid.utils.DialogFactory;

import java.util.List;

/**
 * 主页fragment的接口
 * 定义四个元素：
 *  1. 导航栏图标
 *  2. 导航栏文本
 *  3. 优先级
 *  4. 内容
 */
public abstract class IMainTabFragment<P extends BasePresenter> extends BaseFragment<P> implements ClassInfoContact.ClassInfoView{

    /**
     * Fragments need a public no-argument constructor because the framework re-creates them by
     * reflection after state loss.
     */
    public IMainTabFragment() {
    }


    /**
     * 功能描述:导航图标选中时的图片
     */
    public abstract int getIcon();
    /**
     * 功能描述:导航标签显示文字
     */
    public abstract int getLabel();
    /**
     * 功能描述:说明
     */
    public abstract int getDescription();
    /**
     * 功能描述:排序优先级
     */
    public abstract int getPriority();
    /**
     * 功能描述:导航内容
     */
    public abstract Fragment getFragment();

    @Override
    public void showLoadingDialog() {
        // A new loading dialog is created and shown on each call, built on the hosting activity,
        // so this must run while the fragment is attached; getActivity() returns null otherwise.
        DialogFactory.getInstance().createLoadingDialog(getActivity(),true).show();
    }
    @Override
    public void dismissLoadingDialog() {
        // No dialog reference is kept here; closing it is left to the same factory instance that
        // created it.
        DialogFactory.getInstance().dismissLoadingDialog();
    }
    /**
     * Each callback below reports whether the request succeeded, a message and, for most, the
     * returned data; these defaults do nothing, so results a subclass does not override are
     * silently dropped.
     */
    @Override
    public void onGetADImages(boolean success, String msg, List<ADImageBean> dataList) {

    }

    @Override
    public void onGetOrderedClasses(boolean success, String msg, List<ClassInfoBean> dataList) {

    }

    @Override
    public void onGetClassSelectList(boolean success, String msg, List<OrderClassBean> dataList) {

    }

    @Override
    public void onGetDateStatus(boolean success, String msg, List<CalendarSimpleDate> dataList) {

    }

    @Override
    public void onGetRecordList(boolean success, String msg, List<ClassRecordBean> dataList) {

    }

    @Override
    public void onGetTeacherList(boolean success, String msg, List<TeacherBean> dataList) {

    }

    @Override
    public void onGetTeacherTime(boolean success, String msg, List<TeacherTimeBean> dataList) {

    }

    @Override
    public void onGetTextbookList(boolean success, String msg, List<TextBookBean> dataList) {

    }

    @Override
    public void onGetLessonList(boolean success, String msg, List<LessonBean> dataList) {

    }

    @Override
    public void onGetLiveRoomInfo(boolean success, String msg, LiveRoomBean bean) {

    }

    /**
     * Event callbacks such as this one carry only the success flag and the message.
     */
    @Override
    public void onEventOrderClass(boolean success, String msg) {

    }

    /**
     * Unlike the list callbacks, this one delivers a single int room value instead of a list.
     */
    @Override
    public void onRequestDuoBei(boolean success, String msg, int duoBeiRoom) {

    }

    @Override
    public void onEventDropClass(boolean success, String msg) {

    }

    @Override
    public void onGetPublicList(boolean success, String msg, List<PublicCourseBean> dataList) {

    }

    @Override
    public void onEventOrderPublic(boolean success, String msg) {

    }

    @Override
    public void onEventDropPublic(boolean success, String msg) {

    }

    @Override
    public void onGetClassToday(boolean success, String msg, List<SimpleClassInfoBean> dataList) {

    }

    @Override
    public void onEventCheckTime(boolean success, String msg) {

    }
}
