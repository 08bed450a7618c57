/*
 * Loads the list of class orders and passes it to the view: the list from ClassOrderResponse on a
 * 200 state code, or a failure flag and a null list otherwise.
 */
package com.talmedor.superkid.mvp.presenter;

import android.content.Context;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.talmedor.superkid.bean.ClassOrderBean;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.response.ClassOrderResponse;
import com.talmedor.superkid.mvp.ClassOrderContact;

import java.util.List;

public class ClassOrderPresenterImpl extends BasePresenter<ClassOrderContact.ClassOrderView> implements
        ClassOrderContact.ClassOrderPresenter {

    public ClassOrderPresenterImpl(ClassOrderContact.ClassOrderView view) {
        super(view);
    }

    @Override
    public void getClassOrder(Context context) {
        Request request = RequestFactory.getClassOrderList(context);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int stateCode, String msg) {
                if (stateCode == 200) {
                    // The response is cast to ClassOrderResponse, and the list is passed on
                    // without a null or empty check, so an empty list still counts as success.
                    List<ClassOrderBean> classOrderBeans = ((ClassOrderResponse) request.getResponse())
                            .getClassOrders();
                    view.onGetClassOrder(true, msg, classOrderBeans);
                }else{
                    view.onGetClassOrder(false, msg, null);
                }
            }
            @Override
            public void onLoadFailed(Request request, int stateCode, String msg) {
                // A transport failure reports false with a null list, the same as a non-200
                // answer.
                if (view != null) {
                    view.onGetClassOrder(false, msg, null);
                }
            }
        });
    }
}
