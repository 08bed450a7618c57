/*
 * Drives the teacher screens: loading a page of teachers, one teacher's details, the teacher
 * options, and adding or removing attention on a teacher. Each method sends one request built by
 * RequestFactory through AsyncHttpUtil.loadData and answers through the inherited view field from
 * an anonymous OnLoadDataCallBack. Every answer carries a success flag and the server message,
 * plus a payload. Success means a code of exactly 200; any other code, or a failed load, gives
 * false with a null or zero payload. The presenter holds no state of its own, so each call stands
 * alone.
 */
package com.talmedor.superkid.mvp.presenter;

import android.content.Context;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.talmedor.superkid.bean.TeacherBean;
import com.talmedor.superkid.bean.TeacherDetailBean;
import com.talmedor.superkid.bean.TeacherOptionsBean;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.response.TeacherResponse;
import com.talmedor.superkid.mvp.TeacherContact;

import java.util.List;

public class TeacherPresenterImpl extends BasePresenter<TeacherContact.TeacherView> implements TeacherContact.TeacherPresenter {

    /**
     * The view passed here goes to BasePresenter; the callbacks below report through the inherited
     * view field.
     */
    public TeacherPresenterImpl(TeacherContact.TeacherView mvpView) {
        super(mvpView);
    }

    @Override
    public void getTeacherList(Context context, int classType, int page, String params) {
        // classType, page and params go into the request unchanged; nothing here tracks the page
        // number, so the caller must pass the one it wants each time.
        AsyncHttpUtil.loadData(RequestFactory.getTeacherList(context, classType, page, params), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String msg) {
                if (code == 200) {
                    // The three read methods all cast to TeacherResponse and pull a different part
                    // out of it; if the request yields another response type the cast throws
                    // ClassCastException.
                    TeacherResponse response = (TeacherResponse) request.getResponse();
                    List<TeacherBean> teachers = response.getTeacherList();
                    view.onGetTeacherList(true, msg, teachers);
                } else {
                    view.onGetTeacherList(false, msg, null);
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String msg) {
                if (view != null) {
                    view.onGetTeacherList(false, msg, null);
                }
            }
        });
    }

    @Override
    public void getTeacherDetail(Context context, int teacherId, int classType) {
        // A non-200 code, say 404, gives onGetTeacherDetail(false, msg, null), so the view must
        // handle a null detail.
        AsyncHttpUtil.loadData(RequestFactory.getTeacherDetail(context, teacherId, classType), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String msg) {
                if (code == 200) {
                    TeacherResponse response = (TeacherResponse) request.getResponse();
                    TeacherDetailBean teacherDetail = response.getTeacherDetail();
                    view.onGetTeacherDetail(true, msg, teacherDetail);
                } else {
                    view.onGetTeacherDetail(false, msg, null);
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String msg) {
                if (view != null) {
                    view.onGetTeacherDetail(false, msg, null);
                }
            }
        });
    }

    @Override
    public void getTeacherOptions(Context context) {
        AsyncHttpUtil.loadData(RequestFactory.getTeacherOptions(context), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String msg) {
                if (code == 200) {
                    TeacherResponse response = (TeacherResponse) request.getResponse();
                    TeacherOptionsBean teacherOption = response.getTeacherOptions();
                    view.onGetTeacherOptions(true, msg, teacherOption);
                } else {
                    view.onGetTeacherOptions(false, msg, null);
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String msg) {
                if (view != null) {
                    view.onGetTeacherOptions(false, msg, null);
                }
            }
        });
    }

    @Override
    public void addTeacherAttention(Context context, int teacherId) {
        AsyncHttpUtil.loadData(RequestFactory.addTeacherAttention(context, teacherId), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String msg) {
                if (code == 200) {
                    // teacherId is the method parameter captured by the callback, so the view
                    // learns which teacher the change applies to; for teacherId 42 a 200 reply
                    // calls onAddAttention(true, msg, 42).
                    view.onAddAttention(true, msg, teacherId);
                } else {
                    // 0 is sent in place of the id on both failure paths, here and in
                    // onLoadFailed.
                    view.onAddAttention(false, msg, 0);
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String msg) {
                // The view is checked for null only on this failed-load path.
                if (view != null) {
                    view.onAddAttention(false, msg, 0);
                }
            }
        });
    }

    @Override
    public void delTeacherAttention(Context context, int teacherId) {
        AsyncHttpUtil.loadData(RequestFactory.delTeacherAttention(context, teacherId), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String msg) {
                if (code == 200) {
                    // Mirrors addTeacherAttention: the captured teacherId on success, 0 on a
                    // non-200 code or a failed load, reported through onDellAttention.
                    view.onDellAttention(true, msg, teacherId);
                } else {
                    view.onDellAttention(false, msg, 0);
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String msg) {
                if (view != null) {
                    view.onDellAttention(false, msg, 0);
                }
            }
        });
    }
}
