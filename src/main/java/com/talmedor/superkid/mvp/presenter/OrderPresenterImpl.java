/*
 * Loads orders for the order screens: getOrderList fetches every order and getOrderDetail fetches
 * one order by id. Each builds its request with RequestFactory, sends it through
 * AsyncHttpUtil.loadData, and gives the result to the OrderView passed to the constructor. The
 * view gets a success flag, the server message and the data. Status 200 is the only success, and
 * any other outcome passes null data.
 */
package com.talmedor.superkid.mvp.presenter;

import android.content.Context;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.talmedor.superkid.bean.OrderBean;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.response.OrderResponse;
import com.talmedor.superkid.mvp.OrderContact;

import java.util.List;

public class OrderPresenterImpl extends BasePresenter<OrderContact.OrderView> implements OrderContact.OrderPresenter {

    public OrderPresenterImpl(OrderContact.OrderView view) {
        super(view);
    }

    /**
     * Reads the list through OrderResponse.getOrderBeanList. The cast assumes
     * RequestFactory.getOrderList builds a request whose response is an OrderResponse.
     */
    @Override
    public void getOrderList(Context context) {
        AsyncHttpUtil.loadData(RequestFactory.getOrderList(context), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int status, String msg) {
                if (status == 200) {
                    List<OrderBean> orderList = ((OrderResponse) request.getResponse())
                            .getOrderBeanList();
                    view.onGetOrderList(true, msg, orderList);
                } else
                    view.onGetOrderList(false, msg, null);
            }

            @Override
            public void onLoadFailed(Request request, int status, String msg) {
                // A null view makes the failure a no-op.
                if (view != null)
                    view.onGetOrderList(false, msg, null);
            }
        });
    }

    /**
     * Uses the same OrderResponse type as the list load, but takes the single bean from
     * getOrderBean instead of the list.
     */
    @Override
    public void getOrderDetail(Context context, int orderId) {
        AsyncHttpUtil.loadData(RequestFactory.getOrderDetail(context, orderId), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int status, String msg) {
                if (status == 200) {
                    OrderBean order = ((OrderResponse) request.getResponse())
                            .getOrderBean();
                    view.onGetOrderDetail(true, msg, order);
                } else
                    view.onGetOrderDetail(false, msg, null);
            }

            @Override
            public void onLoadFailed(Request request, int status, String msg) {
                if (view != null)
                    view.onGetOrderDetail(false, msg, null);
            }
        });
    }
}
