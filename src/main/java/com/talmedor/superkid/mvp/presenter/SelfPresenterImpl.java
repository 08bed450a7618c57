/*
 * Fetches the user record from the server, stores it on the application-wide SuperKidApplication
 * instance and then reports it to the view. A non-200 code or a failed load reports false with a
 * null user and leaves the stored user as it was.
 */
package com.talmedor.superkid.mvp.presenter;

import android.content.Context;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.talmedor.superkid.SuperKidApplication;
import com.talmedor.superkid.bean.User;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.response.UserResponse;
import com.talmedor.superkid.mvp.SelfContact;

public class SelfPresenterImpl extends BasePresenter<SelfContact.SelfView> implements SelfContact.SelfPresenter {

    public SelfPresenterImpl(SelfContact.SelfView mvpView) {
        super(mvpView);
    }

    @Override
    public void getSelfInfo(Context context) {
        AsyncHttpUtil.loadData(RequestFactory.getUserInfo(context), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String msg) {
                if (code == 200) {
                    final UserResponse response = (UserResponse) request.getResponse();
                    final User user = response.getUser();
                    // The user is stored before the view is told, so code run from onGetSelfInfo
                    // that reads the application's user already sees the new value.
                    SuperKidApplication.getInstance().setUser(user);
                    view.onGetSelfInfo(true, msg, user);
                } else {
                    view.onGetSelfInfo(false, msg, null);
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String msg) {
                if (view != null) {
                    view.onGetSelfInfo(false, msg, null);
                }
            }
        });
    }
}
