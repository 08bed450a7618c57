/*
 * Drives the public-class screen: getPublicClass loads the list of public classes and orderPublic
 * books one class by its id. Each sends a RequestFactory request through AsyncHttpUtil.loadData
 * and reports back to the PublicView with a success flag and the server message. The load also
 * passes the list. Status 200 is the only success.
 */
package com.talmedor.superkid.mvp.presenter;

import android.content.Context;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.talmedor.superkid.bean.PublicClassBean;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.response.PublicResponse;
import com.talmedor.superkid.mvp.PublicContact;

import java.util.List;

public class PublicPresenterImpl extends BasePresenter<PublicContact.PublicView> implements PublicContact.PublicPresenter {
    public PublicPresenterImpl(PublicContact.PublicView view) {
        super(view);
    }

    @Override
    public void getPublicClass(Context context) {
        // The second argument to getPublicList is always the constant 0 here, and callers cannot
        // change it.
        AsyncHttpUtil.loadData(RequestFactory.getPublicList(context, 0), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int status, String msg) {
                if (status == 200) {
                    // The cast assumes RequestFactory.getPublicList yields a PublicResponse.
                    List<PublicClassBean> publicClassBeanList = ((PublicResponse) request.getResponse())
                            .getPublicList();
                    view.onGetPublic(true, msg, publicClassBeanList);
                } else
                    view.onGetPublic(false, msg, null);
            }

            @Override
            public void onLoadFailed(Request request, int status, String msg) {
                if (view != null)
                    view.onGetPublic(false, msg, null);
            }
        });
    }

    /**
     * onLoadFailed and a non-200 status both reach the view as onOrderPublic(false, msg), so only
     * the message tells them apart.
     */
    @Override
    public void orderPublic(Context context, int classId) {
        AsyncHttpUtil.loadData(RequestFactory.orderPublic(context, classId), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int status, String msg) {
                if (status == 200)
                    view.onOrderPublic(true, msg);
                else
                    view.onOrderPublic(false, msg);
            }

            @Override
            public void onLoadFailed(Request request, int status, String msg) {
                if (view != null)
                    view.onOrderPublic(false, msg);
            }
        });
    }
}
