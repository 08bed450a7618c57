/*
 * Presenter for orders, notifications, teacher details, assessments and class reports. Each method
 * builds a request through RequestFactory, hands it to AsyncHttpUtil.loadData, and in the callback
 * reports a success flag, the server message and any parsed data to the view. A success callback
 * acts only when the request id matches the one expected for that call, and it treats status 200
 * as success. It reads the data by casting the request's attached response object to the matching
 * response class. Failure callbacks always clear the loading indicator and notify the view only
 * while one is attached.
 */
package com.talmedor.superkid.presenter.common;

import android.content.Context;
import android.util.Log;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.talmedor.superkid.bean.AssessBean;
import com.talmedor.superkid.bean.NotifyBean;
import com.talmedor.superkid.bean.OrderBean;
import com.talmedor.superkid.bean.TeacherDetailBean;
import com.talmedor.superkid.bean.ClassReportBean;
import com.talmedor.superkid.contact.common.CommonContact;
import com.talmedor.superkid.http.CourseInfoResponse;
import com.talmedor.superkid.http.NotifyInfoResponse;
import com.talmedor.superkid.http.OrderInfoResponse;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.TeacherInfoResponse;

import java.util.List;

public class CommonPresenterImpl extends BasePresenter<CommonContact.CommonView> implements CommonContact.CommonPresenter {
    public CommonPresenterImpl(CommonContact.CommonView view) {
        super(view);
    }

    /**
     * Fetches orders filtered by class type and status. No loading indicator is shown here, though
     * both callbacks clear one.
     */
    @Override
    public void getOrderList(Context context, int classType,int status) {
        Request request = RequestFactory.obtainGetOrederListRequesr(context,classType,status);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int status, String msg) {
                // An id other than 14 reaches no case, so neither the view nor dismissLoading is
                // called.
                switch (request.getId()) {
                    case 14:
                        // This status is the callback parameter, which hides the order status
                        // argument of the outer method.
                        if (status == 200) {
                            // The list is empty rather than null when the reply had no "data"
                            // array.
                            OrderInfoResponse resp = (OrderInfoResponse) request.getResponse();
                            List<OrderBean> orderList=resp.getOrderList();
                            // On status 200 the view receives true with the list, otherwise false
                            // with null. dismissLoading follows in both branches, so the view is
                            // told before the indicator clears.
                            view.onGetOrderList(true, msg,orderList);
                        } else {
                            view.onGetOrderList(false, msg,null);
                        }
                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int status, String msg) {
                // The indicator is cleared before the view check, so it is removed even when the
                // view has been detached.
                dismissLoading();
                if (view != null) {
                    view.onGetOrderList(false, msg,null);
                }
            }
        });
    }

    /**
     * Follows the same pattern as getOrderList, with request id 11 and no loading indicator shown.
     */
    @Override
    public void getNotifyList(Context context) {
        Request request = RequestFactory.obtainGetNotifyListRequest(context);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int status, String msg) {
                switch (request.getId()) {
                    case 11:
                        if (status == 200) {
                            // The cast relies on the notification request carrying a
                            // NotifyInfoResponse, whose id 11 branch fills the list read here.
                            NotifyInfoResponse resp = (NotifyInfoResponse) request.getResponse();
                            List<NotifyBean> notifies=resp.getNotifyList();
                            view.onGetNotifyList(true, msg,notifies);
                        } else {
                            view.onGetNotifyList(false, msg,null);
                        }
                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request,  int status,String msg) {
                dismissLoading();
                if (view != null) {
                    view.onGetNotifyList(false, msg,null);
                }
            }
        });
    }

    @Override
    public void getTeacherDetail(Context context, int teacherId, int eventId) {
        // Shown before sending; it is cleared by the failure callback or by a success callback for
        // id 6.
        showLoading();
        Request request = RequestFactory.obtainGetTeacherDetailRequest(context,teacherId,eventId);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int status, String msg) {
                switch (request.getId()) {
                    case 6:
                        if (status == 200) {
                            // The id 6 branch of TeacherInfoResponse fills only the detail field,
                            // which is the field read here.
                            TeacherInfoResponse resp = (TeacherInfoResponse) request.getResponse();
                            TeacherDetailBean detailBean=resp.getTeacherDetail();
                            view.onGetTeacherDetail(true, msg,detailBean);
                        } else {
                            view.onGetTeacherDetail(false, msg,null);
                        }
                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request,  int status,String msg) {
                dismissLoading();
                if (view != null) {
                    view.onGetTeacherDetail(false, msg,null);
                }
            }
        });
    }

    @Override
    public void getAssess(Context context, int eventId) {
        showLoading();
        Request request = RequestFactory.obtainGetAssessRequest(context,eventId);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int status, String msg) {
                switch (request.getId()) {
                    case 13:
                        if (status == 200) {
                            CourseInfoResponse resp = (CourseInfoResponse) request.getResponse();
                            AssessBean assessBean=resp.getAssessBean();
                            view.onGetAssess(true, msg,assessBean);
                        } else {
                            view.onGetAssess(false, msg,null);
                        }
                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request,  int status,String msg) {
                dismissLoading();
                if (view != null) {
                    view.onGetAssess(false, msg,null);
                }
            }
        });
    }

    @Override
    public void getClassReport(Context context, int eventID) {
        showLoading();
        Request request = RequestFactory.obtainGetClassReportRequest(context,eventID);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int status, String msg) {
                switch (request.getId()) {
                    case 36:
                        if (status == 200) {
                            CourseInfoResponse resp = (CourseInfoResponse) request.getResponse();
                            ClassReportBean assessBean=resp.getClassReport();
                            view.onGetClassReport(true, msg,assessBean);
                        } else {
                            view.onGetClassReport(false, msg,null);
                        }
                        dismissLoading();
                        break;
                }
                // This is logged on every success callback, whatever the id or status.
                Log.d("REPORT", "onLoadSuccess: ");
            }

            @Override
            public void onLoadFailed(Request request,  int status,String msg) {
                dismissLoading();
                if (view != null) {
                    view.onGetClassReport(false, msg,null);
                    // This is logged only when a view is attached, with the same text as the
                    // success path.
                    Log.d("REPORT", "onLoadSuccess: ");
                }
            }
        });
    }

    /**
     * Submits the event's scores (totalGrade, teachDura, netDqua, teacherServer) and the teacher
     * string. Only a flag and the server message come back, with no parsed data.
     */
    @Override
    public void eventAssessCommit(Context context, int event, int totalGrade, int teachDura, int netDqua,int teacherServer, String teacher) {
        showLoading();
        Request request = RequestFactory.obtainSubmitAssessRequest(context,event,totalGrade,teachDura,netDqua,teacherServer,teacher);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int status, String msg) {
                switch (request.getId()) {
                    case 22:
                        if (status == 200) {
                            // Any status other than 200 counts as a failed submit, even though the
                            // request itself completed.
                            view.onEventAssessCommit(true, msg);
                        } else {
                            view.onEventAssessCommit(false, msg);
                        }
                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request,  int status,String msg) {
                dismissLoading();
                if (view != null) {
                    view.onEventAssessCommit(false, msg);
                }
            }
        });
    }
}
