/*
 * Backs the main screen with six independent server calls: banners, today's classes, public
 * classes, booking a public class, fetching a live room and dropping a class. Each builds its
 * Request via RequestFactory, runs it through AsyncHttpUtil.loadData and reports once to a
 * matching view callback. That callback gets a success flag, the server message and, for loads,
 * the parsed data or null. Only a state code of 200 counts as success; other codes in
 * onLoadSuccess and every onLoadFailed call report failure. Apart from the view, the calls share
 * no state, so they can be issued in any order.
 */
package com.talmedor.superkid.mvp.presenter;

import android.content.Context;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.talmedor.superkid.bean.BannerBean;
import com.talmedor.superkid.bean.ClassInfoBean;
import com.talmedor.superkid.bean.LiveRoomBean;
import com.talmedor.superkid.bean.PublicClassBean;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.response.ClassInfoResponse;
import com.talmedor.superkid.http.response.MainResponse;
import com.talmedor.superkid.http.response.PublicResponse;
import com.talmedor.superkid.http.response.ZoomResponse;
import com.talmedor.superkid.mvp.MainContact;

import java.util.List;

public class MainPresenterImpl extends BasePresenter<MainContact.MainView> implements MainContact
        .MainPresenter {
    public MainPresenterImpl(MainContact.MainView view) {
        super(view);
    }

    @Override
    public void getBanner(Context context) {
        Request request = RequestFactory.getBanner(context);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int stateCode, String msg) {
                if (stateCode == 200) {
                    // The response is cast to MainResponse, and the banner list is passed on as
                    // is, so an empty list is still a success.
                    List<BannerBean> bannerBeans = ((MainResponse) request.getResponse()).getBanners();
                    view.onGetBanner(true, msg, bannerBeans);
                } else {
                    view.onGetBanner(false, msg, null);
                }
            }

            @Override
            public void onLoadFailed(Request request, int stateCode, String msg) {
                if (view != null) {
                    view.onGetBanner(false, msg, null);
                }
            }
        });
    }

    @Override
    public void getTodayClass(Context context) {
        // Today's classes come from the class list request, and the result is read from
        // ClassInfoResponse below.
        Request request = RequestFactory.getClassList(context,"");
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int stateCode, String msg) {
                if (stateCode == 200) {
                    // The list is passed to onGetClass without a null or empty check.
                    List<ClassInfoBean> classInfoBeans = ((ClassInfoResponse) request.getResponse())
                            .getClassInfoBeans();
                    view.onGetClass(true, msg, classInfoBeans);
                } else {
                    view.onGetClass(false, msg, null);
                }
            }

            @Override
            public void onLoadFailed(Request request, int stateCode, String msg) {
                if (view != null) {
                    view.onGetClass(false, msg, null);
                }
            }
        });
    }

    @Override
    public void getPublicClass(Context context) {
        Request request = RequestFactory.getPublicList(context, 0);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int stateCode, String msg) {
                if (stateCode == 200) {
                    // The public list is read from PublicResponse and passed on unchecked, the
                    // same as banners.
                    List<PublicClassBean> publicClassBeans = ((PublicResponse) request.getResponse())
                            .getPublicList();
                    view.onGetPublic(true, msg, publicClassBeans);
                } else {
                    view.onGetPublic(false, msg, null);
                }
            }

            @Override
            public void onLoadFailed(Request request, int stateCode, String msg) {
                if (view != null) {
                    view.onGetPublic(false, msg, null);
                }
            }
        });
    }

    @Override
    public void orderPublic(Context context, int classId) {
        // Booking returns no data to the view, only the success flag and the server message.
        Request request = RequestFactory.orderPublic(context, classId);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int stateCode, String msg) {
                if (stateCode == 200) {
                    view.onOrderPublic(true, msg);
                } else {
                    view.onOrderPublic(false, msg);
                }
            }

            @Override
            public void onLoadFailed(Request request, int stateCode, String msg) {
                if (view != null) {
                    view.onOrderPublic(false, msg);
                }
            }
        });
    }

    @Override
    public void getLiveRoom(Context context,int subjectId,int ageGroupId) {
        Request request = RequestFactory.getLiveRoom(context,subjectId,ageGroupId);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int stateCode, String msg) {
                // 18: live room request
                if (request.getId() == RequestFactory.REQUEST_GET_LIVE_ROOM) {
                    if (stateCode == 200) {
                        LiveRoomBean liveRoomBean = ((ZoomResponse) request.getResponse()).getLiveRoom();
                        // A 200 answer without a room is still reported as a failure, so success
                        // always comes with a non-null LiveRoomBean.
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
                // As elsewhere, the loading indicator is dismissed only when the request fails,
                // before the view is told.
                dismissLoading();
                if (view != null) {
                    view.onGetLiveRoom(false, msg, null);
                }
            }
        });
    }

    @Override
    public void dropClass(Context context, int classId) {
        // Dropping a class returns only the flag and the message; any refresh of the class list
        // after it is left to the view.
        Request request = RequestFactory.dropClass(context, classId);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int stateCode, String msg) {
                if (stateCode == 200) {
                    view.onDropClass(true, msg);
                } else {
                    view.onDropClass(false, msg);
                }
            }

            @Override
            public void onLoadFailed(Request request, int stateCode, String msg) {
                // A transport failure reports false, the same as a non-200 answer.
                if (view != null) {
                    view.onDropClass(false, msg);
                }
            }
        });
    }
}
