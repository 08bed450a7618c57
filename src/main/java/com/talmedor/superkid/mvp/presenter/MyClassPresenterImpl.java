/*
 * Serves the class-schedule screen by loading date statuses, a day's classes and a lesson's live
 * room, and by dropping a lesson. Each public method builds one request with RequestFactory, sends
 * it through AsyncHttpUtil.loadData and returns at once. The result arrives later in an anonymous
 * OnLoadDataCallBack, which passes it to the matching callback on the view held by BasePresenter.
 * Every view callback gets a success flag and the server message. Status 200 is the only status
 * treated as success, and a failure passes null wherever data would go.
 */
package com.talmedor.superkid.mvp.presenter;

import android.content.Context;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.talmedor.superkid.bean.ClassInfoBean;
import com.talmedor.superkid.bean.LiveRoomBean;
import com.talmedor.superkid.calendar.data.CalendarSimpleDate;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.response.ClassInfoResponse;
import com.talmedor.superkid.http.response.DateStatusResponse;
import com.talmedor.superkid.http.response.ZoomResponse;
import com.talmedor.superkid.mvp.MyClassContact;

import java.util.List;

public class MyClassPresenterImpl extends BasePresenter<MyClassContact.MyClassView> implements MyClassContact.MyClassPresenter {

    public MyClassPresenterImpl(MyClassContact.MyClassView view) {
        super(view);
    }

    /**
     * Loads CalendarSimpleDate entries from the request made by RequestFactory.getDateStatus and
     * hands the list to view.onGetDateStatus.
     */
    @Override
    public void getDateStatus(Context context) {
        AsyncHttpUtil.loadData(RequestFactory.getDateStatus(context), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int status, String msg) {
                if (status == 200) {
                    // The cast relies on RequestFactory.getDateStatus producing a request whose
                    // response is a DateStatusResponse; any other type would throw
                    // ClassCastException here.
                    List<CalendarSimpleDate> dateList = ((DateStatusResponse) request.getResponse())
                            .getDateList();
                    view.onGetDateStatus(true, msg, dateList);
                } else
                    view.onGetDateStatus(false, msg, null);
            }

            @Override
            public void onLoadFailed(Request request, int status, String msg) {
                // When view is null the failure is dropped and no callback runs.
                if (view != null)
                    view.onGetDateStatus(false, msg, null);
            }
        });
    }

    /**
     * The date string goes unchanged to RequestFactory.getClassList, and the reply becomes a list
     * of ClassInfoBean.
     */
    @Override
    public void getOrderClass(Context context, String date) {
        AsyncHttpUtil.loadData(RequestFactory.getClassList(context, date), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int status, String msg) {
                if (status == 200) {
                    // Same precondition as the date status load: the response must be a
                    // ClassInfoResponse or the cast throws.
                    List<ClassInfoBean> classInfoBeans = ((ClassInfoResponse) request.getResponse())
                            .getClassInfoBeans();
                    view.onGetOrderClass(true, msg, classInfoBeans);
                } else
                    view.onGetOrderClass(false, msg, null);
            }

            @Override
            public void onLoadFailed(Request request, int status, String msg) {
                if (view != null)
                    view.onGetOrderClass(false, msg, null);
            }
        });
    }

    /**
     * Success needs three checks in order: the request id equals REQUEST_GET_LIVE_ROOM, status is
     * 200, and the ZoomResponse holds a non-null LiveRoomBean. With any other id, neither success
     * nor failure reaches the view.
     */
    @Override
    public void getLiveRoom(Context context, int classId, int lessonId) {
        AsyncHttpUtil.loadData(RequestFactory.getLiveRoom(context, classId, lessonId), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int status, String msg) {
                // only the live room request is handled here
                if (request.getId() == RequestFactory.REQUEST_GET_LIVE_ROOM) {
                    if (status == 200) {
                        LiveRoomBean liveRoom = ((ZoomResponse) request.getResponse())
                                .getLiveRoom();
                        // A 200 reply with no live room is still reported as false, so the view
                        // never gets true with a null room.
                        if (liveRoom != null)
                            view.onGetLiveRoom(true, msg, liveRoom);
                        else
                            view.onGetLiveRoom(false, msg, null);
                    } else
                        view.onGetLiveRoom(false, msg, null);
                }
            }

            @Override
            public void onLoadFailed(Request request, int status, String msg) {
                // dismissLoading from BasePresenter runs before the view check, so it runs even
                // when view is null.
                dismissLoading();
                if (view != null)
                    view.onGetLiveRoom(false, msg, null);
            }
        });
    }

    /**
     * Dropping a lesson returns no data, so the view learns only true or false and the message.
     */
    @Override
    public void dropClass(Context context, int lessonId) {
        AsyncHttpUtil.loadData(RequestFactory.dropClass(context, lessonId), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int status, String msg) {
                if (status == 200)
                    view.onDropClass(true, msg);
                else
                    view.onDropClass(false, msg);
            }

            @Override
            public void onLoadFailed(Request request, int status, String msg) {
                if (view != null)
                    view.onDropClass(false, msg);
            }
        });
    }
}
