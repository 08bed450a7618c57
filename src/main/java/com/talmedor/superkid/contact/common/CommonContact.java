/*
 * Declares the contract for shared screens: CommonPresenter lists requests for orders, teacher
 * details, assessments, notifications and class reports, and CommonView lists one callback per
 * request. Each request takes a Context first, and each callback gives a success flag and an error
 * message before its payload.
 */
package com.talmedor.superkid.contact.common;

import android.content.Context;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;
import com.talmedor.superkid.bean.AssessBean;
import com.talmedor.superkid.bean.NotifyBean;
import com.talmedor.superkid.bean.OrderBean;
import com.talmedor.superkid.bean.TeacherDetailBean;
import com.talmedor.superkid.bean.ClassReportBean;

import java.util.List;

public class CommonContact {
    public interface CommonPresenter extends IBasePresenter{
        /**
         * status and page choose which orders and which page are asked for; the result returns
         * through onGetOrderList.
         */
        void getOrderList(Context context, int status, int page);
        void getTeacherDetail(Context context, int teacherId, int type);
        void getAssess(Context context, int orderId);
        void getNotifyList(Context context);
        /**
         * Submits three separate star counts plus a free-text advice string for one order and
         * teacher; the outcome comes back through onEventAssessCommit without payload.
         */
        void eventAssessCommit(Context context,int orderId,int teacherId, int starNumber, int starNumber2, int starNumber3,String advice);
        void getClassReport(Context context, int id);
    }
    public interface CommonView extends IBaseView{
        void onGetOrderList(boolean success, String errMsg, List<OrderBean> orderBeans);
        void onGetTeacherDetail(boolean success, String errMsg, TeacherDetailBean detailBean);
        void onGetAssess(boolean success, String errMsg, AssessBean bean);
        void onEventAssessCommit(boolean success, String errMsg);
        void onGetNotifyList(boolean success,String errMsg, List<NotifyBean> notifyBeanList);
        void onGetClassReport(boolean success,String errMsg,ClassReportBean classReportBean);
    }
}
