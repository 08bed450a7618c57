/*
 * Relays three assessment operations to the server: fetching an assessment, fetching a class
 * report and submitting an assessment. Each method builds a Request through RequestFactory, hands
 * it to AsyncHttpUtil.loadData, and answers through one view callback per operation. That callback
 * gets a success flag, the server message and, for fetches, the parsed bean or null. Only a state
 * code of exactly 200 counts as success; any other code that reaches onLoadSuccess is reported as
 * a failure, the same as onLoadFailed. The view held by BasePresenter is the only state the three
 * methods share.
 */
package com.talmedor.superkid.mvp.presenter;

import android.content.Context;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.talmedor.superkid.bean.AssessStudent;
import com.talmedor.superkid.bean.AssessTeacher;
import com.talmedor.superkid.bean.ClassReportBean;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.response.EvaluateResponse;
import com.talmedor.superkid.mvp.AssessContact;

public class AssessPresenterImpl extends BasePresenter<AssessContact.AssessView> implements
        AssessContact.AssessPresenter {
    public AssessPresenterImpl(AssessContact.AssessView view) {
        super(view);
    }

    @Override
    public void getAssess(Context context, int classId, int dailyId) {
        // onLoadSuccess switches on the returned request's id, so one getAssess call can deliver
        // either a teacher or a student assessment through the same onGetAssess callback, as two
        // different object types.
        Request request = RequestFactory.getAssess(context, classId, dailyId);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int stateCode, String msg) {
                // 20: teacher assessment, 21: student assessment
                switch (request.getId()) {
                    // An id that matches neither case leaves the switch without calling the view
                    // at all.
                    case RequestFactory.REQUEST_GET_ASSESS_TEACHER:
                        if (stateCode == 200) {
                            // The response is cast to EvaluateResponse, so the request must carry
                            // that response type; any other type throws ClassCastException here.
                            AssessTeacher assessTeacher = ((EvaluateResponse) request.getResponse())
                                    .getAssessTeacher();
                            view.onGetAssess(true, msg, assessTeacher);
                        } else {
                            view.onGetAssess(false, msg, null);
                        }
                        break;
                    case RequestFactory.REQUEST_GET_ASSESS_STUDENT:
                        if (stateCode == 200) {
                            AssessStudent assessStudent = ((EvaluateResponse) request.getResponse())
                                    .getAssessStudent();
                            view.onGetAssess(true, msg, assessStudent);
                        } else {
                            view.onGetAssess(false, msg, null);
                        }
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int stateCode, String msg) {
                // On a transport failure the loading indicator is dismissed first, and the view is
                // null-checked before it is told of the failure.
                dismissLoading();
                if (view != null) {
                    view.onGetAssess(false, msg, null);
                }
            }
        });
    }

    @Override
    public void getClassReport(Context context,int classRecord) {
        // Only a callback whose request id equals REQUEST_GET_CLASS_REPORT is handled; any other
        // id is ignored without a view callback.
        Request request = RequestFactory.getClassReport(context,classRecord);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int stateCode, String msg) {
                // 22: class report request
                if (request.getId() == RequestFactory.REQUEST_GET_CLASS_REPORT) {
                    if (stateCode == 200) {
                        // Same EvaluateResponse cast as above; the report bean is passed on
                        // without a null check.
                        ClassReportBean classReportBean = ((EvaluateResponse) request.getResponse())
                                .getClassReport();
                        view.onGetClassReport(true, msg, classReportBean);
                    } else {
                        view.onGetClassReport(false, msg, null);
                    }
                }
            }

            @Override
            public void onLoadFailed(Request request, int stateCode, String msg) {
                dismissLoading();
                if (view != null) {
                    view.onGetClassReport(false, msg, null);
                }
            }
        });
    }

    @Override
    public void assessCommit(Context context, int type, int classId, int teachId,
                             int score, int expression, String content) {
        // The score, expression and content values go into the request as given, with no range or
        // emptiness checks in this method.
        Request request = RequestFactory.submitAssess(context, type, classId, teachId,
                score, expression, content);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int stateCode, String msg) {
                if (stateCode == 200) {
                    view.onAssessCommit(true, msg);
                } else {
                    view.onAssessCommit(false, msg);
                }
                // Unlike the two fetches, this success path also calls dismissLoading, after the
                // view has been notified, whether or not the code was 200.
                dismissLoading();
            }

            @Override
            public void onLoadFailed(Request request, int stateCode, String msg) {
                dismissLoading();
                if (view != null) {
                    view.onAssessCommit(false, msg);
                }
            }
        });
    }
}
