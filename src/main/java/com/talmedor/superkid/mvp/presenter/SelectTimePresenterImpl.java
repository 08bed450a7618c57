/*
 * Loads from the server what a time-selection flow needs and submits the order: a teacher's days
 * in a month, the hours on one date, teacher details, a time check and the class order. Each
 * public method builds one request through RequestFactory, hands it to AsyncHttpUtil.loadData and
 * returns at once. The result arrives later in an anonymous OnLoadDataCallBack, which turns the
 * reply into one call on the view field inherited from BasePresenter. That call carries a success
 * flag, the server message and, where there is data, the unpacked payload. No state is kept in
 * this class between calls, so the methods may be called in any order.
 */
package com.talmedor.superkid.mvp.presenter;

import android.content.Context;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.talmedor.superkid.bean.CalendarHour;
import com.talmedor.superkid.bean.TeacherDetailBean;
import com.talmedor.superkid.calendar.data.CalendarSimpleDate;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.response.DateStatusResponse;
import com.talmedor.superkid.http.response.TeacherResponse;
import com.talmedor.superkid.mvp.SelectTimeContact;

import java.util.List;

public class SelectTimePresenterImpl extends BasePresenter<SelectTimeContact.SelectTimeView>
        implements SelectTimeContact.SelectTimePresenter {

    /**
     * The view passed here goes to BasePresenter; the callbacks below report through the inherited
     * view field.
     */
    public SelectTimePresenterImpl(SelectTimeContact.SelectTimeView mvpView) {
        super(mvpView);
    }

    @Override
    public void getTeacherDays(Context context, int year, int month, String teacherId) {
        // year and month go into the request as given; the method returns before any reply, so the
        // days only ever reach the view through onGetTeacherDays.
        AsyncHttpUtil.loadData(RequestFactory.getDateStateTeacher(context, year, month, teacherId), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String msg) {
                // Only a code of exactly 200 counts as success; any other code, for example 500,
                // reaches the view as false with the server message and a null list, so the view
                // must cope with null.
                if (code == 200) {
                    // The cast assumes the request built by getDateStateTeacher yields a
                    // DateStatusResponse; any other response type would throw ClassCastException
                    // here.
                    DateStatusResponse response = (DateStatusResponse) request.getResponse();
                    List<CalendarSimpleDate> teacherDays = response.getTeacherDays();
                    view.onGetTeacherDays(true, msg, teacherDays);
                } else {
                    view.onGetTeacherDays(false, msg, null);
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String msg) {
                // The view is checked for null only on this failed-load path, so a failed load
                // with no view reports nothing.
                if (view != null) {
                    view.onGetTeacherDays(false, msg, null);
                }
            }
        });
    }

    @Override
    public void getTeacherHours(Context context, int teacherId, int minSpace, String date) {
        // minSpace and date are passed to the request unchanged; the hours are read from a
        // TeacherResponse, the same response type used for teacher details below.
        AsyncHttpUtil.loadData(RequestFactory.getTeacherHours(context, teacherId, minSpace, date), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String msg) {
                if (code == 200) {
                    TeacherResponse response = (TeacherResponse) request.getResponse();
                    List<CalendarHour> teacherHours = response.getTeacherHours();
                    view.onGetTeacherHours(true, msg, teacherHours);
                } else {
                    view.onGetTeacherHours(false, msg, null);
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String msg) {
                if (view != null) {
                    view.onGetTeacherHours(false, msg, null);
                }
            }
        });
    }

    @Override
    public void getTeacherInfo(Context context, int courseId, int teacherId) {
        // The request is built with courseId before teacherId, and the detail is read from the
        // TeacherResponse in the same way as the hours above.
        AsyncHttpUtil.loadData(RequestFactory.getTeacherDetail(context, courseId, teacherId), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String msg) {
                if (code == 200) {
                    TeacherResponse response = (TeacherResponse) request.getResponse();
                    TeacherDetailBean teacherDetail = response.getTeacherDetail();
                    view.onGetTeacherInfo(true, msg, teacherDetail);
                } else {
                    view.onGetTeacherInfo(false, msg, null);
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String msg) {
                if (view != null) {
                    view.onGetTeacherInfo(false, msg, null);
                }
            }
        });
    }

    @Override
    public void orderClass(Context context, int teacherId, int courseId, int timeId, int timeType) {
        // teacherId, courseId, timeId and timeType go into the order request as given; the view
        // gets only the flag and the message, with no payload.
        AsyncHttpUtil.loadData(RequestFactory.orderClass(context, teacherId, courseId, timeId, timeType), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String msg) {
                if (code == 200) {
                    view.onOrderClass(true, msg);
                } else {
                    view.onOrderClass(false, msg);
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String msg) {
                if (view != null) {
                    view.onOrderClass(false, msg);
                }
            }
        });
    }

    @Override
    public void checkTime(Context context, int timeId) {
        // Follows the same pattern as orderClass with a single timeId: a code of 200 gives true,
        // anything else or a failed load gives false, always with the server message.
        AsyncHttpUtil.loadData(RequestFactory.checkOrderTime(context, timeId), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String msg) {
                if (code == 200) {
                    view.onCheckTime(true, msg);
                } else {
                    view.onCheckTime(false, msg);
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String msg) {
                if (view != null) {
                    view.onCheckTime(false, msg);
                }
            }
        });
    }
}
