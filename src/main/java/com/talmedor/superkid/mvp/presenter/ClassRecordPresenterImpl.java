/*
 * Fetches two things for the class record screen: a page of records for a class and order, and a
 * live room for a subject and age group. Both build a Request via RequestFactory, run it through
 * AsyncHttpUtil.loadData, and call back the view with a success flag, the server message and the
 * result or null. The live room path also treats a 200 answer that carries no room as a failure.
 */
package com.talmedor.superkid.mvp.presenter;

import android.content.Context;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.talmedor.superkid.bean.LiveRoomBean;
import com.talmedor.superkid.bean.PageDataRecords;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.response.ClassRecordResponse;
import com.talmedor.superkid.http.response.ZoomResponse;
import com.talmedor.superkid.mvp.ClassRecordContact;

public class ClassRecordPresenterImpl extends BasePresenter<ClassRecordContact.ClassRecordView>
        implements ClassRecordContact.ClassRecordPresenter {
    public ClassRecordPresenterImpl(ClassRecordContact.ClassRecordView view) {
        super(view);
    }

    @Override
    public void getClassRecords(Context context, int classId, int orderId) {
        // classId and orderId are forwarded to the request unchanged.
        Request request = RequestFactory.getRecordList(context, classId, orderId);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int stateCode, String msg) {
                if (stateCode == 200) {
                    // Records arrive as one PageDataRecords from ClassRecordResponse and are not
                    // null-checked, so a 200 answer without records still reaches the view as
                    // success.
                    PageDataRecords records = ((ClassRecordResponse) request.getResponse())
                            .getPageDataRecords();
                    view.onGetClassRecords(true, msg, records);
                }else{
                    view.onGetClassRecords(false, msg, null);
                }
            }

            @Override
            public void onLoadFailed(Request request, int stateCode, String msg) {
                if (view != null) {
                    view.onGetClassRecords(false, msg, null);
                }
            }
        });
    }

    @Override
    public void getLiveRoom(Context context,int mSubjectId,int mAgeGroupId){
        Request request = RequestFactory.getLiveRoom(context,mSubjectId,mAgeGroupId);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int stateCode, String msg) {
                // 18: live room request
                if (request.getId() == RequestFactory.REQUEST_GET_LIVE_ROOM) {
                    if (stateCode == 200) {
                        LiveRoomBean liveRoomBean = ((ZoomResponse) request.getResponse())
                                .getLiveRoom();
                        // A 200 answer without a room is reported as a failure carrying the server
                        // message, so the view only sees success together with a non-null room.
                        if (liveRoomBean != null) {
                            view.onGetLiveRoom(true, msg, liveRoomBean);
                        } else {
                            view.onGetLiveRoom(false, msg, null);
                        }
                    } else {
                        view.onGetLiveRoom(false, msg, null);
                    }
                }
            }

            @Override
            public void onLoadFailed(Request request, int stateCode, String msg) {
                // dismissLoading runs only on this failure path, not in onLoadSuccess.
                dismissLoading();
                if (view != null) {
                    view.onGetLiveRoom(false, msg, null);
                }
            }
        });
    }
}
